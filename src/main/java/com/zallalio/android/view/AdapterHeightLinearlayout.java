/*
 * Linear layout measured at its given width, with its height fixed to that width times the
 * height_width_ratio attribute.
 */
package com.zallalio.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AdapterHeightLinearlayout extends LinearLayout {
    private float ratio; //默认比例

    public AdapterHeightLinearlayout(Context context) {
        super(context);
    }

    public AdapterHeightLinearlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ratio=attrs.getAttributeFloatValue(null,"height_width_ratio",0f); //获取自定义属性值
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The attribute is read with no namespace and defaults to 0, which gives zero height.
        // Width 400 and ratio 0.75 give 300.
        int height= MeasureSpec.makeMeasureSpec((int)(MeasureSpec.getSize(widthMeasureSpec)*ratio), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, height);
    }
}
