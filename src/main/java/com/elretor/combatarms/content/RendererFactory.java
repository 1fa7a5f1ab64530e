/*
 * Makes IRenderer objects that do no work until render is called: raster assets decode through
 * BitmapFactory, PDF assets render their first page through PdfManager. Each PDF URI handed out is
 * recorded so releaseResources can close those documents later. The set is guarded by its own
 * monitor, so recording and releasing on different threads do not race on the HashSet.
 */
package com.elretor.combatarms.content;

import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;

import com.elretor.combatarms.foliomodel.PdfAsset;
import com.elretor.combatarms.foliomodel.RasterAsset;
import com.elretor.combatarms.image.BitmapFactory;
import com.elretor.combatarms.model.Article;
import com.elretor.combatarms.pdf.PdfManager;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Builds the renderers of assets and releases what they hold.
 */
@Singleton
public class RendererFactory {
    /**
     * A viewport render uses scale 2 and every other render 1, so a viewport bitmap is twice as
     * wide and twice as tall.
     */
    private static final float VIEWPORT_SCALE = 2f;

    private final BitmapFactory _bitmapFactory;
    private final PdfManager _pdfManager;
    private final Set<Uri> _pdfDocuments = new HashSet<Uri>();

    @Inject
    public RendererFactory(BitmapFactory bitmapFactory, PdfManager pdfManager) {
        _bitmapFactory = bitmapFactory;
        _pdfManager = pdfManager;
    }

    public IRenderer rendererForAsset(Article article, final RasterAsset asset) {
        // Decoding waits until render runs, on whichever thread calls it.
        return new IRenderer() {
            @Override
            public Bitmap render() throws IOException {
                return _bitmapFactory.decode(asset.uri);
            }
        };
    }

    /**
     * Renders the first page of the PDF, for printing or for display, and at twice the resolution for the viewport.
     */
    public IRenderer rendererForPdfAsset(Article article, final PdfAsset asset, final boolean renderForPrint,
                                         final boolean viewport) {
        synchronized (_pdfDocuments) {
            // A Set, so asking twice for the same PDF records one URI and leads to one close
            // later.
            _pdfDocuments.add(asset.uri);
        }
        return new IRenderer() {
            @Override
            public Bitmap render() throws IOException {
                // Page index 0 is the first page; for example viewport true with renderForPrint
                // true renders at scale 2 in print mode.
                return _pdfManager.renderPage(asset.uri, 0, viewport ? VIEWPORT_SCALE : 1f,
                        renderForPrint ? PdfRenderer.Page.RENDER_MODE_FOR_PRINT
                                : PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            }
        };
    }

    /**
     * Forgets the renderers built so far and closes their documents.
     */
    public void releaseResources() {
        synchronized (_pdfDocuments) {
            for (Uri uri : _pdfDocuments) {
                _pdfManager.closeDocument(uri);
            }
            // Clearing after the loop means a second call finds nothing left to close.
            _pdfDocuments.clear();
        }
    }
}
