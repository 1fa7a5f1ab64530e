/*
 * Renders single PDF pages to bitmaps with the platform PdfRenderer, opening a document on its
 * first render and keeping it in a Uri-keyed map until closeDocument. Both methods are
 * synchronized, so a document is never closed while one of its pages renders.
 */
package com.elretor.combatarms.pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Renders pages of PDF documents, keeping each document open until it is closed.
 */
@Singleton
public class PdfManager {
    private final Context _context;
    private final Map<Uri, PdfRenderer> _documents = new HashMap<Uri, PdfRenderer>();

    @Inject
    public PdfManager(Context context) {
        _context = context;
    }

    /**
     * Renders the page on white at the page's size times the scale.
     */
    public synchronized Bitmap renderPage(Uri uri, int pageIndex, float scale, int renderMode) throws IOException {
        // A failing openFileDescriptor or PdfRenderer constructor throws before the put, so
        // nothing is cached for that Uri.
        PdfRenderer document = _documents.get(uri);
        if (document == null) {
            document = new PdfRenderer(_context.getContentResolver().openFileDescriptor(uri, "r"));
            _documents.put(uri, document);
        }
        final PdfRenderer.Page page = document.openPage(pageIndex);
        try {
            // Math.round of page points times scale: a 612 by 792 page at scale 1.5 gives 918 by
            // 1188 pixels.
            final Bitmap bitmap = Bitmap.createBitmap(Math.round(page.getWidth() * scale),
                    Math.round(page.getHeight() * scale), Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, renderMode);
            return bitmap;
        } finally {
            // PdfRenderer allows one open page at a time, so a page left open would make the next
            // openPage throw.
            page.close();
        }
    }

    public synchronized void closeDocument(Uri uri) {
        final PdfRenderer document = _documents.remove(uri);
        if (document != null) {
            document.close();
        }
    }
}
