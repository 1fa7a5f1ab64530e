/*
 * Base for Robolectric tests that work through the application's object graph: it parses folio
 * XML, writes sample folio folders into a rule-managed temporary folder, opens FolioActivity on
 * them, finds the article view and waits for asynchronous work. After every test it releases the
 * ORMLite helper.
 */
package com.elretor.combatarms;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;

import com.elretor.combatarms.foliomodel.parser.FolioReaderException;
import com.elretor.combatarms.foliomodel.parser.FolioXmlReader;
import com.elretor.combatarms.folioview.FolioActivity;
import com.elretor.combatarms.model.Folio;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import dagger.ObjectGraph;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs a test in the app as Robolectric starts it, with folio folders written into a temporary folder.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /**
     * Article a1 has an image tile with a thumbnail, a2 an HTML page and a3 a PDF page.
     */
    public static final String FOLIO_XML = "<folio id='f1' title='Sample' orientation='portrait'"
            + " bindingDirection='left'><article id='a1' title='Cover'/><article id='a2' title='Story'"
            + " trusted='true'/><article id='a3' title='Back'/></folio>";

    /**
     * A JUnit rule, so each test gets a new folder that is deleted after it.
     */
    @Rule
    public TemporaryFolder temporaryFolder = new TemporaryFolder();

    @After
    public void releaseDatabase() {
        // The graph holds the use-counted database helper, which outlives the test's application
        OpenHelperManager.releaseHelper();
    }

    public static ObjectGraph graph() {
        return MainApplication.getApplication().getApplicationGraph();
    }

    public static Folio readFolio(String folioXml) throws FolioReaderException {
        return graph().get(FolioXmlReader.class).readTopLevelFolioXml(
                new ByteArrayInputStream(folioXml.getBytes(StandardCharsets.UTF_8)), Uri.parse("file:///folio"));
    }

    /**
     * A folio folder with the given Folio.xml and the sample's articles and files.
     */
    public File folio(String folioXml) throws Exception {
        // Each call makes a new folder, so one test can write several folios.
        final File folder = temporaryFolder.newFolder();
        write(folder, "Folio.xml", folioXml);
        write(folder, "a1/Article.xml", "<article><tile content='page1.png' thumbnail='thumb1.png'/></article>");
        write(folder, "a2/Article.xml", "<article><tile content='index.html'/></article>");
        // a3's thumbnail points up into a1, so the folder layout, not just each article, must stay
        // as written.
        write(folder, "a3/Article.xml", "<article><tile content='page3.pdf' thumbnail='../a1/thumb1.png'/></article>");
        write(folder, "a2/index.html", "<html><body>Story</body></html>");
        write(folder, "a3/page3.pdf", "%PDF-1.4");
        // TYPE_INT_RGB images start black; page1.png is 4 by 6 pixels and thumb1.png 2 by 3.
        ImageIO.write(new BufferedImage(4, 6, BufferedImage.TYPE_INT_RGB), "png", new File(folder, "a1/page1.png"));
        ImageIO.write(new BufferedImage(2, 3, BufferedImage.TYPE_INT_RGB), "png", new File(folder, "a1/thumb1.png"));
        return folder;
    }

    public static void write(File folder, String path, String text) throws Exception {
        final File file = new File(folder, path);
        // Makes parent folders such as a1 first; an existing file is overwritten.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    public static FolioActivity openFolio(Intent intent) {
        // setup() runs create, start, post-create, resume and visible, so the activity is on
        // screen when returned.
        return Robolectric.buildActivity(FolioActivity.class, intent).setup().get();
    }

    public static Intent folioIntent(File folder) {
        // The folder travels as an absolute path in the folio_dir extra.
        return new Intent(MainApplication.getAppContext(), FolioActivity.class)
                .putExtra("folio_dir", folder.getAbsolutePath());
    }

    /**
     * The activity's content: the drawer layout, whose first child scrolls the article view.
     */
    public static ViewGroup articleView(FolioActivity activity) {
        // Each step takes child 0 and casts it, so a change in the layout's nesting fails here
        // with a ClassCastException or NullPointerException.
        final ViewGroup drawer = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return (ViewGroup) ((ViewGroup) drawer.getChildAt(0)).getChildAt(0);
    }

    /**
     * Runs the main looper, its clock moving, until the condition holds, while background work goes on.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Ten seconds of wall time, not looper time.
        final long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            // The sleep gives background threads real time, and idleFor moves the main looper's
            // clock 10 ms, firing posts that fall due; a 500 ms post needs about 50 turns.
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }
}
