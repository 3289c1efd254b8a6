package com.zallalio.android.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import com.zallalio.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** One side of the ratio views follows the other by the layout's ratio attribute. */
@RunWith(RobolectricTestRunner.class)
public class RatioViewsTest {

	static View inflate(int layout, int width) {
		Application app = RuntimeEnvironment.getApplication();
		View root = LayoutInflater.from(app).inflate(layout, null);
		root.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		return root;
	}

	@Test
	public void sideFollowsRatioFromLayout() {
		// height_width_ratio="0.4" on the home slide container
		View slide = ((ViewGroup) inflate(R.layout.view_home_slide_container, 500)).getChildAt(0);
		assertEquals(500, slide.getMeasuredWidth());
		assertEquals(200, slide.getMeasuredHeight());

		// height_width_ratio="1.0" on the nav item's picture (row padding 4dp)
		View nav = inflate(R.layout.list_item_home_first_position_nav, 408).findViewById(R.id.iv);
		assertEquals(nav.getMeasuredWidth(), nav.getMeasuredHeight());
		assertEquals(400, nav.getMeasuredWidth());

		// width_height_ratio="1.0" on the shop row's picture, 64dp high
		View pic = inflate(R.layout.list_item_guobi_shop, 480).findViewById(R.id.pic_img);
		int height = Math.round(64 * RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density);
		assertEquals(height, pic.getMeasuredHeight());
		assertEquals(height, pic.getMeasuredWidth());
	}
}
