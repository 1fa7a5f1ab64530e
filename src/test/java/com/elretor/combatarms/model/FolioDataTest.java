/*
 * Checks that folio XML becomes Folio, Article and Tile objects, that persisting adds a folio to
 * the library once and that it loads again, that setters taking a key refuse a foreign one, and
 * that FolioParse reads articles in the background. Each test takes its collaborators from the
 * test case's dependency graph and reads either the shared FOLIO_XML or inline XML. FolioParse
 * runs on a BackgroundExecutor, so that test records the work-done signal and waits for it before
 * checking any results.
 */
package com.elretor.combatarms.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.elretor.combatarms.AppTestCase;
import com.elretor.combatarms.ApplicationModule;
import com.elretor.combatarms.MainApplication;
import com.elretor.combatarms.foliomodel.HtmlAsset;
import com.elretor.combatarms.foliomodel.PdfAsset;
import com.elretor.combatarms.foliomodel.RasterAsset;
import com.elretor.combatarms.foliomodel.SupportedOrientations;
import com.elretor.combatarms.foliomodel.Tile;
import com.elretor.combatarms.foliomodel.parser.FolioReaderException;
import com.elretor.combatarms.foliomodel.parser.FolioXmlReader;
import com.elretor.combatarms.library.model.LibraryModel;
import com.elretor.combatarms.library.operation.FolioParse;
import com.elretor.combatarms.library.operation.Operation;
import com.elretor.combatarms.library.operation.OperationFactory;
import com.elretor.combatarms.utils.ModificationKey;
import com.elretor.combatarms.utils.concurrent.BackgroundExecutor;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import dagger.ObjectGraph;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class FolioDataTest extends AppTestCase {
    @Test
    public void readsTheFolioXml() throws Exception {
        final Folio folio = readFolio(FOLIO_XML);
        assertEquals("f1", folio.getId());
        assertEquals("Sample", folio.getTitle());
        assertEquals(SupportedOrientations.PORTRAIT_ONLY, folio.getSupportedOrientations());
        assertFalse(folio.isRightBinding());
        assertEquals(Uri.parse("file:///folio"), folio.getRootUri());
        // The key order a1, a2, a3 shows the parts map keeps the articles in document order.
        assertEquals("[a1, a2, a3]", folio.getPartsMap().keySet().toString());
        // The local storage id joins the folio id and the article id with a slash, so article a2
        // of folio f1 gives f1/a2.
        assertEquals("f1/a2", folio.getArticles().get(1).getLocalStorageId());
        assertTrue(folio.getArticles().get(1).isTrustedContent());
        assertFalse(folio.getArticles().get(0).isTrustedContent());
        // A folio that has just been read has no saved position, so it starts at the beginning.
        assertEquals(ScrollPosition.BEGINNING, folio.getScrollPosition());

        // A folio with no orientation attribute reads as NONE, and bindingDirection='right' turns
        // on right binding.
        final Folio other = readFolio("<folio id='f2' title='Other' bindingDirection='right'/>");
        assertEquals(SupportedOrientations.NONE, other.getSupportedOrientations());
        assertTrue(other.isRightBinding());
        assertEquals(SupportedOrientations.BOTH, readFolio("<folio id='f3' orientation='both'/>")
                .getSupportedOrientations());

        // Both truncated and empty input must come out as FolioReaderException, not as a raw
        // parser error.
        assertThrows(FolioReaderException.class, () -> readFolio("<folio id='f1'"));
        assertThrows(FolioReaderException.class, () -> readFolio(""));
    }

    @Test
    public void typesTilesByFileEnding() throws Exception {
        final List<Tile> tiles = graph().get(FolioXmlReader.class).readArticleXml(new ByteArrayInputStream((
                "<article><tile content='p1.PNG' thumbnail='t1.jpg'/><tile content='p2.pdf'/>"
                        + "<tile content='web/a.html'/><tile content='b.htm'/></article>")
                .getBytes(StandardCharsets.UTF_8)), Uri.parse("file:///folio/a1"));
        assertEquals(4, tiles.size());
        assertTrue(tiles.get(0).content instanceof RasterAsset);
        assertEquals(Uri.parse("file:///folio/a1/p1.PNG"), tiles.get(0).content.uri);
        assertTrue(tiles.get(0).browseThumbnail instanceof RasterAsset);
        assertTrue(tiles.get(1).content instanceof PdfAsset);
        // A tile with no thumbnail attribute leaves browseThumbnail null.
        assertNull(tiles.get(1).browseThumbnail);
        assertTrue(tiles.get(2).content instanceof HtmlAsset);
        assertEquals(Uri.parse("file:///folio/a1/web/a.html"), tiles.get(2).content.uri);
        // The .htm ending is typed as HTML, the same as .html.
        assertTrue(tiles.get(3).content instanceof HtmlAsset);
    }

    @Test
    public void persistingStoresOnceAndJoinsTheLibrary() throws Exception {
        final LibraryModel library = graph().get(LibraryModel.class);
        final List<List<Folio>> added = new ArrayList<List<Folio>>();
        // Records each batch of folios the library announces, so a second announcement would show
        // up as a second entry.
        library.getFolios().getAddSignal().add(added::add);

        final Folio folio = readFolio(FOLIO_XML);
        folio.persist();
        folio.setScrollPosition(new ScrollPosition(2));
        folio.persist();
        // The second persist, after the scroll change, updates the stored folio without adding it
        // to the library again.
        assertEquals(1, added.size());
        assertSame(folio, added.get(0).get(0));
        assertSame(folio, library.getFolios().get("f1"));

        // A new graph builds a new LibraryModel, so the folio can only come from what was stored,
        // including the scroll position of 2 saved by the second persist.
        final ObjectGraph newGraph = ObjectGraph.create(new ApplicationModule(MainApplication.getApplication()));
        try {
            final Folio loaded = newGraph.get(LibraryModel.class).getFolios().get("f1");
            assertEquals(1, newGraph.get(LibraryModel.class).getFolios().size());
            assertEquals("Sample", loaded.getTitle());
            assertEquals(2, loaded.getScrollPosition().getFocusIndex());
            assertEquals(3, loaded.getArticles().size());
            assertEquals("[a1, a2, a3]", loaded.getPartsMap().keySet().toString());
            assertTrue(loaded.getArticles().get(1).isTrustedContent());
        } finally {
            // Runs even when an assertion fails, so the OrmLite helper count is released before
            // the next test.
            OpenHelperManager.releaseHelper();
        }
    }

    @Test
    public void keyedSettersRefuseAnotherContentsKey() throws Exception {
        final Folio folio = readFolio(FOLIO_XML);
        // A new ModificationKey is never the folio's contents key, so both setters throw and
        // viewable stays false.
        assertThrows(IllegalArgumentException.class, () -> folio.setViewable(new ModificationKey(), true));
        assertThrows(IllegalArgumentException.class,
                () -> folio.getArticles().get(0).setInstalled(new ModificationKey(), true));
        assertFalse(folio.isViewable());
    }

    @Test
    public void folioParseReadsTheStartingArticleFirst() throws Exception {
        final File folder = folio(FOLIO_XML);
        final Folio folio = graph().get(FolioXmlReader.class).readTopLevelFolioXml(
                new FileInputStream(new File(folder, "Folio.xml")), Uri.fromFile(folder));
        final List<String> parsed = new ArrayList<String>();
        for (Article article : folio.getArticles()) {
            // Records article ids in the order their changed signals fire, which is the order in
            // which they were parsed.
            article.getChangedSignal().add(content -> parsed.add(content.getId()));
        }
        // With a start index of 1, a2 is parsed first and then the rest in order, giving a2, a1,
        // a3.
        final FolioParse parse = graph().get(OperationFactory.class).createFolioParse(folio, 1);
        final List<Operation<FolioParse.Progress>> done = new ArrayList<Operation<FolioParse.Progress>>();
        parse.getWorkDoneSignal().add(done::add);
        parse.start(graph().get(BackgroundExecutor.class));
        // start returns before the work is done, so the test waits for the work-done signal.
        await(() -> !done.isEmpty());
        assertEquals("[a2, a1, a3]", parsed.toString());
        assertNull(parse.getThrowable());
        assertTrue(folio.getArticles().get(1).getTiles().get(0).content instanceof HtmlAsset);
        // An operation may be started only once, even after it has finished.
        assertThrows(Operation.DoubleStartException.class, () -> parse.start(graph().get(BackgroundExecutor.class)));

        write(folder, "a3/Article.xml", "<article><tile");
        folio.getArticles().get(2).setTiles(null);
        // Starts from index 0 this time, so the parse reaches a3, whose Article.xml is now
        // truncated.
        final FolioParse failing = graph().get(OperationFactory.class).createFolioParse(folio, 0);
        failing.getWorkDoneSignal().add(done::add);
        failing.start(graph().get(BackgroundExecutor.class));
        // done already holds the first parse, so a size of 2 means the failing one has finished.
        await(() -> done.size() == 2);
        // The read error is kept on the operation and returned by getThrowable, not thrown from
        // start.
        assertTrue(failing.getThrowable() instanceof FolioReaderException);
    }
}
