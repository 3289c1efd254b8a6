/*
 * Image view whose height is forced to its measured width times the height_width_ratio attribute.
 */
package com.zallalio.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class AdapterHeightImageView extends ImageView {
    private float ratio; //默认比例

    public AdapterHeightImageView(Context context) {
        super(context);
    }

    public AdapterHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ratio=attrs.getAttributeFloatValue(null,"height_width_ratio",0f); //获取自定义属性值
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: width 301 and ratio 0.5 give 150.5, truncated to an exact 150. With the
        // one-argument constructor, ratio stays 0, so height is 0.
        int height=View.MeasureSpec.makeMeasureSpec((int)(View.MeasureSpec.getSize(widthMeasureSpec)*ratio), View.MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, height);
    }
}
