/*
 * Drives the app's two screens by hand under Robolectric and prints what a user would see. The
 * library activity is built first. The test then plays the page's side of the bridge handshake, so
 * the mediator sends the library into the page, and prints that as the page's last loaded URL. If
 * a folio folder is named, the folio activity goes through its lifecycle one step at a time. The
 * main looper is then pumped until the focused article has tiles or the activity finishes. Last
 * come the action bar title, the focused article and the table-of-contents entries.
 */
package com.elretor.combatarms;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.elretor.combatarms.folioview.FolioActivity;
import com.elretor.combatarms.folioview.model.FolioViewModel;
import com.elretor.combatarms.jsapi.JsApiMediator;
import com.elretor.combatarms.model.Article;
import com.elretor.combatarms.model.Folio;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The app's start under Robolectric, its host here: `mvn -B test -Dtest=Start [-Dfolio=<folder>]`. It opens the
 * launcher activity and prints what the library page is sent; with a folio folder, it opens the folio and prints
 * what the screen shows. No JavaScript runs here, so this plays the library page's part.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        final LibraryActivity library = Robolectric.buildActivity(LibraryActivity.class).setup().get();
        // The library page is taken as the first child of the content view, so this cast depends
        // on the activity's layout.
        final WebView page = (WebView) ((ViewGroup) library.findViewById(android.R.id.content)).getChildAt(0);
        System.out.println("Library page: " + shadowOf(page).getLastLoadedUrl());
        final JsApiMediator bridge =
                (JsApiMediator) shadowOf(page).getJavascriptInterface(JsApiMediator.JAVASCRIPT_INTERFACE_NAME);
        // Order matters: the bridge must be set up before the API-ready event, and the API-ready
        // event is what makes the library get sent, so the next print shows that message rather
        // than the page URL.
        bridge.out("{\"event\":{\"type\":\"BridgeInitialized\",\"bridgeLocation\":\"libraryBridge\"}}");
        bridge.out("{\"event\":{\"type\":\"LibraryAPIReady\",\"version\":\"1.1\",\"id\":\"library\"}}");
        System.out.println("Sent to the library page: " + shadowOf(page).getLastLoadedUrl());

        // With no property, or an empty one, the run stops after the library part.
        final String folder = System.getProperty("folio");
        if (folder == null || folder.isEmpty()) {
            return;
        }
        final Intent intent = new Intent(library, FolioActivity.class)
                .putExtra("folio_dir", new File(folder).getAbsolutePath());
        final ActivityController<FolioActivity> controller = Robolectric.buildActivity(FolioActivity.class, intent);
        // A device resumes no activity that finished in onCreate
        if (controller.create().get().isFinishing()) {
            System.out.println("The folio cannot be shown");
            return;
        }
        // A device turns its display to the orientation asked for; the activity then recreates itself
        if (controller.get().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            // The leading "+" adds the landscape qualifier to the current ones instead of
            // replacing them, and it is set before start so that resources resolve as on a turned
            // display.
            RuntimeEnvironment.setQualifiers("+land");
        }
        controller.start().postCreate(null).resume().visible();
        // Runs the main-looper tasks due in the next 10 ms, so work posted while resuming gets
        // done.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        final FolioActivity activity = controller.get();
        final Folio folio = MainApplication.getApplication().getApplicationGraph().get(FolioViewModel.class)
                .getCurrentFolio();
        // Polls at most 500 times with a 10 ms sleep, about five seconds of wall time; the sleep
        // gives other threads time, and each idle runs what they posted to the main looper. The
        // loop ends early once the activity is finishing.
        for (int ii = 0; ii < 500 && !activity.isFinishing()
                && folio.getArticles().get(folio.getScrollPosition().getFocusIndex()).getTiles() == null; ++ii) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (activity.isFinishing()) {
            System.out.println("The folio cannot be shown");
            return;
        }
        final Article article = folio.getArticles().get(folio.getScrollPosition().getFocusIndex());
        System.out.println("Title: " + activity.getActionBar().getTitle());
        System.out.println("Article: " + article.getTitle() + " (" + article.getTiles().size() + " tiles)");
        // Same layout assumption as the tests: the drawer is the content view's first child and
        // the table of contents is its second child.
        final ViewGroup drawer = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        final ListView toc = (ListView) drawer.getChildAt(1);
        System.out.println("Table of contents:");
        for (int ii = 0; ii < toc.getAdapter().getCount(); ++ii) {
            System.out.println("  " + toc.getAdapter().getItem(ii));
        }
    }
}
