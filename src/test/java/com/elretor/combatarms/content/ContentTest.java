/*
 * Checks the views that ContentFactory builds for each kind of tile in the sample folio: image
 * tiles, PDF tiles and HTML tiles. It also checks when each view reports itself ready, and that an
 * article is shown only once all its tiles are ready. The last test drives ContentReadyHandler
 * directly with stub contents whose ready state the test sets. Each factory test parses the folio
 * and one article's XML through contentForArticlesTile, which also records the article for later
 * use.
 */
package com.elretor.combatarms.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.elretor.combatarms.AppTestCase;
import com.elretor.combatarms.MainApplication;
import com.elretor.combatarms.content.delegates.ContentLifecycleDelegate;
import com.elretor.combatarms.content.delegates.IContentLifecycle.ReadyState;
import com.elretor.combatarms.foliomodel.Asset;
import com.elretor.combatarms.foliomodel.Tile;
import com.elretor.combatarms.foliomodel.parser.FolioXmlReader;
import com.elretor.combatarms.folioview.FolioActivity;
import com.elretor.combatarms.folioview.controller.NavigationController;
import com.elretor.combatarms.model.Article;
import com.elretor.combatarms.model.Folio;
import com.elretor.combatarms.signal.SignalFactory;
import com.elretor.combatarms.utils.concurrent.ThreadUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ContentTest extends AppTestCase {
    /**
     * Set as a side effect of contentForArticlesTile; any test that reads it must call that method
     * first.
     */
    private Article _article;

    /**
     * Reads the folder's top-level Folio.xml, then picks the article by index and reads the
     * Article.xml in the subfolder named by that article's id. Only the first tile is passed to
     * the factory. Judging by the casts in the tests, index 0 gives an image tile, index 1 an HTML
     * tile and index 2 a PDF tile.
     */
    private IContent contentForArticlesTile(int articleIndex) throws Exception {
        final File folder = folio(FOLIO_XML);
        final FolioXmlReader reader = graph().get(FolioXmlReader.class);
        final Folio folio = reader.readTopLevelFolioXml(new FileInputStream(new File(folder, "Folio.xml")),
                Uri.fromFile(folder));
        _article = folio.getArticles().get(articleIndex);
        final File articleFolder = new File(folder, _article.getId());
        final Tile tile = reader.readArticleXml(new FileInputStream(new File(articleFolder, "Article.xml")),
                Uri.fromFile(articleFolder)).get(0);
        return graph().get(ContentFactory.class).contentForTile(_article, tile, MainApplication.getAppContext());
    }

    private static int bitmapWidth(View assetView) {
        // Throws ClassCastException if the child is not an AssetView showing a BitmapDrawable,
        // which would fail the test.
        return ((BitmapDrawable) ((AssetView) assetView).getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void imageTileStacksTheImageOverItsThumbnail() throws Exception {
        final CrossfadeView view = (CrossfadeView) contentForArticlesTile(0);
        assertEquals(2, view.getChildCount());
        // The full image, child 1, starts fully transparent over the thumbnail, which is child 0.
        assertEquals(0f, view.getChildAt(1).getAlpha(), 0f);
        await(() -> view.getLifecycleDelegate().getReadyState() == ReadyState.READY);
        // The fixture images differ in size: the thumbnail decodes 2 px wide and the full image 4
        // px wide.
        assertEquals(2, bitmapWidth(view.getChildAt(0)));
        assertEquals(4, bitmapWidth(view.getChildAt(1)));
    }

    @Test
    public void pdfTileAddsTheViewportAtTwiceTheResolution() throws Exception {
        final CrossfadeView view = (CrossfadeView) contentForArticlesTile(2);
        assertEquals(3, view.getChildCount());
        // Both the viewport child and the whole crossfade view must be ready before their bitmaps
        // are compared.
        await(() -> ((AssetView) view.getChildAt(2)).getLifecycleDelegate().getReadyState() == ReadyState.READY
                && view.getLifecycleDelegate().getReadyState() == ReadyState.READY);
        // If the page at child 1 decodes w pixels wide, the viewport at child 2 must be 2w wide;
        // for example, 3 becomes 6.
        assertEquals(2 * bitmapWidth(view.getChildAt(1)), bitmapWidth(view.getChildAt(2)));
    }

    @Test
    public void htmlTileLoadsThePageAndIsReadyWhenItFinishes() throws Exception {
        final HtmlAssetView view = (HtmlAssetView) contentForArticlesTile(1);
        final String url = shadowOf(view).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/a2/index.html"));
        assertTrue(view.getSettings().getJavaScriptEnabled());
        // Robolectric loads no page, so the view stays not ready until the test calls the client's
        // onPageFinished itself.
        assertEquals(ReadyState.NOT_READY, view.getLifecycleDelegate().getReadyState());
        shadowOf(view).getWebViewClient().onPageFinished(view, url);
        assertEquals(ReadyState.READY, view.getLifecycleDelegate().getReadyState());
    }

    @Test
    public void noContentForANullTileOrAnUnknownAsset() throws Exception {
        // Called only to set _article for the two calls below.
        contentForArticlesTile(0);
        final ContentFactory factory = graph().get(ContentFactory.class);
        assertNull(factory.contentForTile(_article, null, MainApplication.getAppContext()));
        final Tile tile = new Tile();
        // A tile whose content is a bare Asset has no kind the factory knows, so no view is made.
        tile.content = new Asset();
        assertNull(factory.contentForTile(_article, tile, MainApplication.getAppContext()));
    }

    @Test
    public void articleIsShownOnlyWhenAllItsTilesAreReady() throws Exception {
        final FolioActivity activity = openFolio(folioIntent(folio(FOLIO_XML)));
        graph().get(NavigationController.class).goToArticle(1);
        // Article 1 holds a single HTML tile; waiting until it is the only child means the article
        // view has been rebuilt.
        await(() -> articleView(activity).getChildCount() == 1
                && articleView(activity).getChildAt(0) instanceof HtmlAssetView);
        final WebView page = (WebView) articleView(activity).getChildAt(0);
        // Runs any posted work first, so the invisible check below shows that nothing but the
        // page's finish makes the article visible.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, articleView(activity).getVisibility());
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        assertEquals(View.VISIBLE, articleView(activity).getVisibility());
    }

    /**
     * A bare content whose lifecycle delegate the test sets directly, with no view behind it.
     */
    private static class TestContent implements IContent {
        final ContentLifecycleDelegate _delegate = new ContentLifecycleDelegate(this, new SignalFactory());

        @Override
        public ContentLifecycleDelegate getLifecycleDelegate() {
            return _delegate;
        }
    }

    @Test
    public void readyHandlerShowsWhenNothingIsPending() throws Exception {
        final List<String> calls = new ArrayList<String>();
        final ContentReadyHandler.ContentReadyListener listener = new ContentReadyHandler.ContentReadyListener() {
            @Override
            public void onShowContent(Object key) {
                calls.add("show " + key);
            }

            @Override
            public void onHideContent(Object key) {
                calls.add("hide " + key);
            }
        };
        final ThreadUtils threadUtils = graph().get(ThreadUtils.class);
        // With an empty list nothing is pending, so the constructor calls show at once.
        new ContentReadyHandler("empty", new ArrayList<IContent>(), listener, ReadyState.READY, threadUtils);
        assertEquals("[show empty]", calls.toString());

        calls.clear();
        final TestContent ready = new TestContent();
        final TestContent pending = new TestContent();
        ready._delegate.setReadyState(ReadyState.READY);
        final ContentReadyHandler handler = new ContentReadyHandler("tiles",
                Arrays.<IContent>asList(ready, pending), listener, ReadyState.READY, threadUtils);
        // One of the two contents is still pending, so nothing has been shown yet.
        assertTrue(calls.isEmpty());
        final Thread background = new Thread(() -> pending._delegate.setReadyState(ReadyState.READY));
        background.start();
        background.join();
        // A change made off the main thread is not reported at once; it reaches the listener only
        // when the main looper runs.
        assertTrue(calls.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[show tiles]", calls.toString());
        // This call happens on the main thread, and a content falling back to not ready hides the
        // group right away.
        ready._delegate.setReadyState(ReadyState.NOT_READY);
        assertEquals("[show tiles, hide tiles]", calls.toString());

        handler.setEnabled(false);
        ready._delegate.setReadyState(ReadyState.READY);
        pending._delegate.setReadyState(ReadyState.NOT_READY);
        pending._delegate.setReadyState(ReadyState.READY);
        // While the handler is disabled, state changes call the listener neither way, so the two
        // earlier calls are still the only ones.
        assertEquals(2, calls.size());
        handler.setEnabled(true);
        // Enabling the handler again checks the states at once; both contents are ready, so show
        // is called a second time.
        assertEquals("[show tiles, hide tiles, show tiles]", calls.toString());
        assertSame(ReadyState.READY, pending.getLifecycleDelegate().getReadyState());
    }
}
