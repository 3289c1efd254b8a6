/*
 * Shows one picture article. initView hides the right title-bar view and loads the News for the
 * ad's mapping id, and setResult puts its title, content and picture on screen.
 */
package com.zallalio.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zallalio.android.util.ImageLoaderFactory;
import com.zallalio.android.R;
import com.zallalio.android.api.ApiUrls;
import com.zallalio.android.model.News;
import com.zallalio.android.view.WebTextView;

public class PicArticDetailActivity extends BaseADCommonActivity {

	@InjectView(R.id.picarticle_detail_pic_iv)
	ImageView picarticle_detail_pic_iv = null;

	@InjectView(R.id.picarticle_detail_content_tv)
	WebTextView picarticle_detail_content_tv = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_picartic_detail);

		ButterKnife.inject(this);
		initView();
	}

	@Override
	public Class<News> getGenericClass() {
		return News.class;
	}
 
	@Override
	public String getUrl() {
		// Without adData the request uses mapping id 0.
		int mapping_id = adData == null ? 0 : adData.getMapping_id();
		return ApiUrls.newsDetailUrl(this, mapping_id); 
	}
 
	@Override
	public void setResult(Object result) {
		News news = (News) result;
		// A null result changes nothing. The picture is loaded through the image loader, with
		// icon4 given in the display options.
		if (news != null) {
			titleView.setText(news.getNews_title());
			picarticle_detail_content_tv.setText(news.getNews_content());
			
			ImageLoaderFactory.initImageLoader(this).displayImage(news.getNews_pic(), 
					picarticle_detail_pic_iv, ImageLoaderFactory.createOptions(R.drawable.icon4));
		}
	}
  
	@Override
	public void initView() {
		rightView.setVisibility(View.GONE);
		this.loadData();
	}
 
	
}
