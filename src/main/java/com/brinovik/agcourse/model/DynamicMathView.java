/*
 * Bundles a TextView and a KatexView into one object so that both can be passed around and fetched
 * together. The constructor is the only method that assigns them, and there are no setters.
 */
package com.brinovik.agcourse.model;

import android.widget.TextView;

import com.brinovik.agcourse.customviews.KatexView;

public class DynamicMathView {
    TextView        math_view_loader;
    KatexView       math_view_katex_text;

    public DynamicMathView(TextView math_view_loader, KatexView math_view_katex_text) {
        this.math_view_loader = math_view_loader;
        this.math_view_katex_text = math_view_katex_text;
    }

    public TextView getMath_view_loader() {
        return math_view_loader;
    }

    public KatexView getMath_view_katex_text() {
        return math_view_katex_text;
    }
}
