/*
 * Image view whose width is forced to its given height times the width_height_ratio attribute.
 */
package com.zallalio.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 根据图片高度调整图片宽度进行等比例缩放
 */
public class AdapterWidthImageView extends ImageView {
    private float ratio; //默认比例

    public AdapterWidthImageView(Context context) {
        super(context);
    }

    public AdapterWidthImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ratio=attrs.getAttributeFloatValue(null,"width_height_ratio",0f); //获取自定义属性值
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: height 200 and ratio 1.5 give an exact width of 300. The fraction is truncated,
        // and a missing attribute leaves width 0.
        int width= MeasureSpec.makeMeasureSpec((int)(MeasureSpec.getSize(heightMeasureSpec)*ratio), MeasureSpec.EXACTLY);
        super.onMeasure(width, heightMeasureSpec);
    }
}
