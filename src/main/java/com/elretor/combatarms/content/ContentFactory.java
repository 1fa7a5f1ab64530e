/*
 * Builds the displayable content for one tile of an article, choosing the view type from the
 * runtime class of the tile's content asset. Raster and PDF tiles become a CrossfadeView that
 * layers an optional browse-thumbnail background under a foreground AssetView; PDF tiles also get
 * a viewport AssetView. Each AssetView gets its renderer from the injected RendererFactory. HTML
 * tiles become an HtmlAssetView instead. The single shared instance gets its collaborators through
 * field injection, so contentForTile works only after the members have been injected.
 */
package com.elretor.combatarms.content;

import android.content.Context;

import com.elretor.combatarms.debug.log.DpsLog;
import com.elretor.combatarms.debug.log.DpsLogCategory;
import com.elretor.combatarms.foliomodel.HtmlAsset;
import com.elretor.combatarms.foliomodel.PdfAsset;
import com.elretor.combatarms.foliomodel.RasterAsset;
import com.elretor.combatarms.foliomodel.Tile;
import com.elretor.combatarms.folioview.controller.FolioViewUtils;
import com.elretor.combatarms.folioview.model.FolioViewModel;
import com.elretor.combatarms.image.BitmapFactory;
import com.elretor.combatarms.model.Article;
import com.elretor.combatarms.pdf.PdfManager;
import com.elretor.combatarms.signal.SignalFactory;
import com.elretor.combatarms.utils.ActivityLifecycleService;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ContentFactory {

    @Inject
    RendererFactory _rendererFactory;

    @Inject
    FolioViewUtils _folioViewUtils;

    @Inject
    BitmapFactory _bitmapFactory;

    @Inject
    PdfManager _pdfManager;

    @Inject
    FolioViewModel _folioViewModel;

    @Inject
    SignalFactory _signalFactory;

    @Inject
    ActivityLifecycleService _activityLifecycleService;

    @Inject
    public ContentFactory() {
    }

    /**
     * Returns null when the tile is null or its content is none of RasterAsset, PdfAsset or
     * HtmlAsset, so callers must handle a missing view.
     */
    public IContent contentForTile(Article article, Tile tile, Context context) {
        IContent content = null;
        if (tile != null) {
            RasterAsset browseThumbnail = null;
            // A browse thumbnail of any type other than RasterAsset is ignored and treated like no
            // thumbnail, which leaves the crossfade without a background.
            if (tile.browseThumbnail instanceof RasterAsset)
                browseThumbnail = (RasterAsset) tile.browseThumbnail;

            if (tile.content instanceof RasterAsset) {
                content = contentForRasterAsset(article, (RasterAsset) tile.content, browseThumbnail, context);
            } else if (tile.content instanceof PdfAsset) {
                content = contentForPdfAsset(article, (PdfAsset) tile.content, browseThumbnail, context);
            } else if (tile.content instanceof HtmlAsset) {
                content = contentForHtmlAsset(article, (HtmlAsset) tile.content, browseThumbnail, context);
            }
        }
        return content;
    }


    /**
     * Raster tiles pass no viewport, so the CrossfadeView gets null there. A missing thumbnail
     * also leaves background null.
     */
    private CrossfadeView contentForRasterAsset(Article article, RasterAsset rasterAsset, RasterAsset browseThumbnail, Context context) {
        AssetView background = null;
        if (browseThumbnail != null)
            background = new AssetView(context, browseThumbnail, _rendererFactory.rendererForAsset(article, browseThumbnail), LoadPriority.ContentType.TILE_BACKGROUND, _signalFactory);
        AssetView foreground = new AssetView(context, rasterAsset, _rendererFactory.rendererForAsset(article, rasterAsset), LoadPriority.ContentType.TILE_FOREGROUND, _signalFactory);
        AssetView viewport = null;
        // The CrossfadeView itself is given the TILE_BACKGROUND content type, while its foreground
        // child carries TILE_FOREGROUND.
        return new CrossfadeView(context, LoadPriority.ContentType.TILE_BACKGROUND, background, foreground, viewport, _signalFactory, -1);
    }

    private CrossfadeView contentForPdfAsset(Article article, PdfAsset pdfAsset, RasterAsset browseThumbnail, Context context) {
        // The null check guards only the thumbnail; pdfAsset.uri is dereferenced unconditionally,
        // so a PdfAsset with a null uri throws here.
        DpsLog.d(DpsLogCategory.FOLIO_VIEW, "%s -- %s", pdfAsset.uri.toString(), browseThumbnail == null ? null : browseThumbnail.uri.toString());

        AssetView background = null;
        if (browseThumbnail != null)
            background = new AssetView(context, browseThumbnail, _rendererFactory.rendererForAsset(article, browseThumbnail), LoadPriority.ContentType.TILE_BACKGROUND, _signalFactory);
        // Foreground and viewport render the same PdfAsset through two separate renderers that
        // differ only in the last boolean (false here, true for the viewport). They load under
        // different content types.
        AssetView foreground = new AssetView(context, pdfAsset, _rendererFactory.rendererForPdfAsset(article, pdfAsset, false, false), LoadPriority.ContentType.TILE_FOREGROUND, _signalFactory);
        AssetView viewport = new AssetView(context, pdfAsset, _rendererFactory.rendererForPdfAsset(article, pdfAsset, false, true), LoadPriority.ContentType.TILE_VIEWPORT, _signalFactory);
        return new CrossfadeView(context, LoadPriority.ContentType.TILE_BACKGROUND, background, foreground, viewport, _signalFactory, -1);
    }

    private IContent contentForHtmlAsset(Article article, HtmlAsset asset, RasterAsset browseThumbnail, Context context) {
        DpsLog.v(DpsLogCategory.HTML, "contentForHtmlAsset");
        // The browse thumbnail is not used for HTML content. The article's named anchor is read
        // through getAndResetNamedAnchor each time an HtmlAssetView is created, and the article's
        // trusted flag is passed through to the view.
        return new HtmlAssetView(context, asset, LoadPriority.ContentType.TILE_FOREGROUND, article.getAndResetNamedAnchor(), article.isTrustedContent(), _signalFactory, _activityLifecycleService);
    }
}
