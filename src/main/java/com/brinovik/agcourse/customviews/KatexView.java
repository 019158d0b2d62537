package com.brinovik.agcourse.customviews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.webkit.WebView;

// Shows a slide's maths/HTML text in a WebView, typeset by KaTeX (assets katex/, copied from Debian's libjs-katex
// by build-res.sh): its auto-render typesets the maths between \( \) (inline) and $$ $$ (display).
public class KatexView extends WebView {

    public KatexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Transparent so the slide behind shows through the page.
        setBackgroundColor(Color.TRANSPARENT);
        // KaTeX and its auto-render script need JavaScript.
        getSettings().setJavaScriptEnabled(true);
    }

    public void setDisplayText(String text) {
        show(text, "left");
    }

    public void setDisplayTextAlignCenter(String text) {
        show(text, "center");
    }

    /**
     * align becomes the CSS text-align of the body, for example "left" or "center".
     */
    private void show(String text, String align) {
        // The asset base URL makes the relative katex/ paths resolve to files in the app's assets.
        // Rendering runs on body load, after the head scripts have loaded.
        loadDataWithBaseURL("file:///android_asset/", "<html><head><link rel=\"stylesheet\" href=\"katex/katex.min.css\">"
                + "<script src=\"katex/katex.min.js\"></script><script src=\"katex/auto-render.js\"></script></head>"
                + "<body style=\"margin:0;text-align:" + align + "\" onload=\"renderMathInElement(document.body)\">"
                + text + "</body></html>", "text/html", "utf-8", null);
    }
}
