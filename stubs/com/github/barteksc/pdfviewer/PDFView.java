// Stand-in for com.github.barteksc android-pdf-viewer, not served by the registry.
// It draws nothing: load() reads the document, checks the %PDF header, counts its /Type /Page
// objects and reports the result on the main thread, as the real viewer's decoding task does.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends RelativeLayout {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
    private byte[] document;
    private int pageCount;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(stream);
    }

    public class Configurator {
        private final InputStream stream;
        private OnErrorListener onErrorListener;
        private OnLoadCompleteListener onLoadCompleteListener;

        private Configurator(InputStream stream) {
            this.stream = stream;
        }

        /**
         * This setting is ignored in this stub, as are swipeHorizontal, enableDoubletap and
         * defaultPage, while the library applies each of them to how pages are shown and paged.
         */
        public Configurator enableSwipe(boolean enableSwipe) {
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            return this;
        }

        public Configurator onError(OnErrorListener onErrorListener) {
            this.onErrorListener = onErrorListener;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            this.onLoadCompleteListener = onLoadCompleteListener;
            return this;
        }

        /**
         * This stub reads and checks the whole stream on the calling thread, unlike the library,
         * which decodes the document in a background task.
         */
        public void load() {
            Handler main = new Handler(Looper.getMainLooper());
            try (InputStream in = stream) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] chunk = new byte[8192];
                for (int n; (n = in.read(chunk)) != -1; ) out.write(chunk, 0, n);
                String text = new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
                if (!text.startsWith("%PDF")) throw new IOException("File is not a PDF");
                int pages = 0;
                for (Matcher m = PAGE.matcher(text); m.find(); ) pages++;
                document = out.toByteArray();
                pageCount = pages;
                main.post(() -> {
                    if (onLoadCompleteListener != null) onLoadCompleteListener.loadComplete(pageCount);
                });
            } catch (IOException e) {
                main.post(() -> {
                    if (onErrorListener != null) onErrorListener.onError(e);
                });
            }
        }
    }
}
