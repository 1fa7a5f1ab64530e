/*
 * Opens folios in FolioActivity and checks the whole visible path. That path runs from the intent
 * extras through the view model's current folio to the tiles in the article view. The tests cover
 * where a folio opens, its orientation, the inputs that end the activity, and saving to and
 * reopening from the library. Also covered are the table of contents and back menu, the HUD
 * toggled by single taps, the about dialog and closing when the folio's storage is unmounted. Most
 * checks wait with await on tilesShown, because articles are loaded asynchronously.
 */
package com.elretor.combatarms.folioview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.elretor.combatarms.AppTestCase;
import com.elretor.combatarms.ApplicationModule;
import com.elretor.combatarms.LibraryActivity;
import com.elretor.combatarms.MainApplication;
import com.elretor.combatarms.R;
import com.elretor.combatarms.foliomodel.parser.FolioReaderException;
import com.elretor.combatarms.folioview.model.FolioViewModel;
import com.elretor.combatarms.folioview.view.FolioDrawerLayout;
import com.elretor.combatarms.library.model.LibraryModel;
import com.elretor.combatarms.model.Article;
import com.elretor.combatarms.model.ContentImpl;
import com.elretor.combatarms.model.Folio;
import com.elretor.combatarms.model.ScrollPosition;
import com.elretor.combatarms.utils.ModificationKey;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import dagger.ObjectGraph;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class FolioActivityTest extends AppTestCase {
    /**
     * Read from the application graph's view model each time, so it always reflects the folio the
     * activity has currently set.
     */
    private static Folio currentFolio() {
        return graph().get(FolioViewModel.class).getCurrentFolio();
    }

    /**
     * All three must hold: the article's tiles are parsed, the article view has one child per
     * tile, and focus is on this article. For example, focus on article 2 while article 0's tiles
     * are still displayed gives false.
     */
    private static boolean tilesShown(FolioActivity activity, int articleIndex) {
        final Article article = currentFolio().getArticles().get(articleIndex);
        return article.getTiles() != null && articleView(activity).getChildCount() == article.getTiles().size()
                && currentFolio().getScrollPosition().getFocusIndex() == articleIndex;
    }

    /**
     * Runs only onCreate, which is enough for the cases where the activity finishes during
     * creation.
     */
    private static FolioActivity created(Intent intent) {
        return Robolectric.buildActivity(FolioActivity.class, intent).create().get();
    }

    @Test
    public void opensAFolioFolderAtItsFirstArticle() throws Exception {
        final FolioActivity activity = openFolio(folioIntent(folio(FOLIO_XML)));
        final Folio folio = currentFolio();
        assertTrue(folio.isInstalled());
        assertTrue(folio.isViewable());
        assertEquals("internal", folio.getVolumeId());
        assertTrue(folio.getArticles().get(2).isInstalled());
        assertEquals("Sample", activity.getActionBar().getTitle());
        // A left-bound folio opens at article 0.
        await(() -> tilesShown(activity, 0));
        await(() -> articleView(activity).getVisibility() == View.VISIBLE);
        // The image fades in over its thumbnail
        await(() -> ((ViewGroup) articleView(activity).getChildAt(0)).getChildAt(1).getAlpha() == 1f);

        // Changing the binding to right opens the same folio at its last article, index 2.
        final FolioActivity rightBound = openFolio(folioIntent(folio(FOLIO_XML.replace("'left'", "'right'"))));
        await(() -> tilesShown(rightBound, 2));
    }

    @Test
    public void leavesAFolioAfterAPdfPage() throws Exception {
        // Right-bound, the sample opens at its last article, a PDF page
        final ActivityController<FolioActivity> controller = Robolectric.buildActivity(FolioActivity.class,
                folioIntent(folio(FOLIO_XML.replace("'left'", "'right'")))).setup();
        await(() -> tilesShown(controller.get(), 2) && articleView(controller.get()).getVisibility() == View.VISIBLE);
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        // Leaving the folio and destroying the activity leaves the view model without a current
        // folio.
        assertNull(currentFolio());
    }

    @Test
    public void recreatesOnceTheDisplayTurnsToTheFoliosOrientation() throws Exception {
        RuntimeEnvironment.setQualifiers("land");
        final ActivityController<FolioActivity> controller =
                Robolectric.buildActivity(FolioActivity.class, folioIntent(folio(FOLIO_XML))).create();
        // The display is landscape but the folio asks for portrait, so the activity requests
        // portrait and builds no views yet.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, controller.get().getRequestedOrientation());
        assertEquals(0, ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildCount());
        // The host turns the display as asked
        RuntimeEnvironment.setQualifiers("port");
        // Once the display matches, the activity builds its views and shows article 0.
        controller.start().resume();
        await(() -> ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildCount() > 0
                && tilesShown(controller.get(), 0));
    }

    @Test
    public void badInputFinishesTheActivity() throws Exception {
        // Each of the following cases ends the activity in onCreate: no extras, a folder that does
        // not exist, a manifest name the folder does not contain, truncated folio XML, and an
        // unknown folioId.
        final Intent noExtras = new Intent(MainApplication.getAppContext(), FolioActivity.class);
        assertTrue(created(noExtras).isFinishing());
        assertTrue(created(folioIntent(new File(temporaryFolder.getRoot(), "missing"))).isFinishing());
        assertTrue(created(folioIntent(folio(FOLIO_XML)).putExtra("folio_manifest", "Other.xml")).isFinishing());
        assertTrue(created(folioIntent(folio("<folio id='f1'"))).isFinishing());
        // The truncated XML is logged under FOLIO_VIEW together with the FolioReaderException that
        // was thrown.
        assertTrue(ShadowLog.getLogsForTag("FOLIO_VIEW").stream()
                .anyMatch(log -> log.throwable instanceof FolioReaderException));
        assertTrue(created(new Intent(noExtras).putExtra("folioId", "unknown")).isFinishing());

        // An orientation value the parser does not know also finishes the activity, and the toast
        // only appears after the main looper runs.
        final FolioActivity noOrientation = created(folioIntent(folio(FOLIO_XML.replace("portrait", "upright"))));
        assertTrue(noOrientation.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(noOrientation.getString(R.string.error_folio_view_not_acceptable_format),
                ShadowToast.getTextOfLatestToast());

        // Resetting the toasts means the next assertion can only pass on a toast raised by the
        // broken article.
        ShadowToast.reset();
        final File brokenArticle = folio(FOLIO_XML);
        write(brokenArticle, "a1/Article.xml", "<article><tile");
        // A broken Article.xml does not stop the folio from opening; the activity finishes later,
        // when that article is read.
        final FolioActivity broken = openFolio(folioIntent(brokenArticle));
        await(broken::isFinishing);
        assertEquals(broken.getString(R.string.error_folio_view_not_acceptable_format),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void opensALibraryFolioAtItsSavedPositionAndSavesItOnPause() throws Exception {
        final ActivityController<FolioActivity> controller =
                Robolectric.buildActivity(FolioActivity.class, folioIntent(folio(FOLIO_XML))).setup();
        currentFolio().setScrollPosition(new ScrollPosition(2));
        // Pausing saves the scroll position; the await below covers the folio joining the library
        // asynchronously.
        controller.pause();
        // A folio stored for the first time joins the library
        final LibraryModel library = graph().get(LibraryModel.class);
        await(() -> library.getFolios().containsKey("f1"));
        // A second graph reads the library fresh, so the saved position is checked as stored, not
        // as held in memory.
        final ObjectGraph newGraph = ObjectGraph.create(new ApplicationModule(MainApplication.getApplication()));
        try {
            final Folio stored = newGraph.get(LibraryModel.class).getFolios().get("f1");
            assertEquals(2, stored.getScrollPosition().getFocusIndex());
        } finally {
            // Kept in a finally block so that one use of the shared ORMLite helper is released
            // even when the assertion fails.
            OpenHelperManager.releaseHelper();
        }
        controller.stop().destroy();

        // Reopening by folioId alone uses the library's folio instance and starts at the saved
        // article, 2.
        final FolioActivity reopened = openFolio(new Intent(MainApplication.getAppContext(), FolioActivity.class)
                .putExtra("folioId", "f1"));
        assertEquals(library.getFolios().get("f1"), currentFolio());
        await(() -> tilesShown(reopened, 2));
    }

    @Test
    public void tableOfContentsMenuAndBackNavigation() throws Exception {
        final FolioActivity activity = openFolio(folioIntent(folio(FOLIO_XML)));
        final FolioDrawerLayout drawer =
                (FolioDrawerLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        shadowOf(activity).clickMenuItem(R.id.mitem_toggle_toc);
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
        // The menu key closes the drawer that the menu item opened.
        activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertFalse(drawer.isDrawerOpen(Gravity.LEFT));

        final MenuItem back = shadowOf(activity).getOptionsMenu().findItem(R.id.mitem_go_back);
        assertFalse(back.isVisible());
        drawer.openDrawer(Gravity.LEFT);
        final ListView toc = (ListView) drawer.getChildAt(1);
        // Entry 2 of the table of contents is the sample's third article, titled "Back".
        assertEquals("Back", toc.getAdapter().getItem(2));
        // Clicking an entry closes the drawer and moves to that article, after which the go-back
        // item becomes visible.
        toc.performItemClick(null, 2, 2);
        assertFalse(drawer.isDrawerOpen(Gravity.LEFT));
        await(() -> tilesShown(activity, 2));
        assertTrue(back.isVisible());

        shadowOf(activity).clickMenuItem(R.id.mitem_go_back);
        // Going back returns to article 0 and hides the item again.
        await(() -> tilesShown(activity, 0));
        assertFalse(back.isVisible());

        // The home button starts the library activity.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertEquals(LibraryActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void singleTapsShowAndHideTheHud() throws Exception {
        final FolioActivity activity = openFolio(folioIntent(folio(FOLIO_XML)));
        assertFalse(activity.getActionBar().isShowing());
        // The first single tap shows the action bar and the second hides it.
        for (boolean showing : new boolean[] { true, false }) {
            final long downTime = SystemClock.uptimeMillis();
            activity.onTouchEvent(MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, 10, 10, 0));
            activity.onTouchEvent(MotionEvent.obtain(downTime, downTime + 10, MotionEvent.ACTION_UP, 10, 10, 0));
            // Advances the main looper clock by a second so that delayed work from the tap runs
            // before the check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(showing, activity.getActionBar().isShowing());
        }
    }

    @Test
    public void aboutShowsTheLocalStorageIds() throws Exception {
        final FolioActivity activity = openFolio(folioIntent(folio(FOLIO_XML)));
        shadowOf(activity).clickMenuItem(R.id.mitem_about);
        // The article id is formed as the folio id, a slash and the article id.
        assertEquals("Folio ID: f1\nArticle ID: f1/a1",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void finishesWhenTheFoliosStorageGoesAway() throws Exception {
        final FolioActivity activity = openFolio(folioIntent(folio(FOLIO_XML)));
        // The folio is on internal storage, so an unmount broadcast leaves the activity open.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        final Intent unmounted = new Intent(Intent.ACTION_MEDIA_UNMOUNTED, Uri.parse("file:///sdcard"));
        activity.sendBroadcast(unmounted);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        // setVolumeId needs the folio's private modification key, so the key is read by
        // reflection.
        final Field key = ContentImpl.class.getDeclaredField("modificationKey");
        key.setAccessible(true);
        currentFolio().setVolumeId((ModificationKey) key.get(currentFolio()), "external");
        // Once the folio is on the external volume, the same broadcast finishes the activity.
        activity.sendBroadcast(unmounted);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
