package com.zallalio.android.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that shows the HTML text it is given (tags rendered by Html.fromHtml).
 */
public class WebTextView extends TextView {

    public WebTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(String html) {
        super.setText(Html.fromHtml(html));
    }
}
