package com.brinovik.agcourse.customviews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.webkit.WebView;

// Shows a slide's maths/HTML text in a WebView.
public class KatexView extends WebView {

    public KatexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.TRANSPARENT);
    }

    public void setDisplayText(String text) {
        show(text, "left");
    }

    public void setDisplayTextAlignCenter(String text) {
        show(text, "center");
    }

    private void show(String text, String align) {
        loadDataWithBaseURL(null, "<html><body style=\"margin:0;text-align:" + align + "\">" + text + "</body></html>",
                "text/html", "utf-8", null);
    }
}
