// Stand-in for com.github.barteksc android-pdf-viewer, not served by the registry: loading failed.
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
    void onError(Throwable t);
}
