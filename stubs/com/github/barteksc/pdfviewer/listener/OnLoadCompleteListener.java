// Stand-in for com.github.barteksc android-pdf-viewer, not served by the registry: document loaded.
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
