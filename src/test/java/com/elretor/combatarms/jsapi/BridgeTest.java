/*
 * Checks the JavaScript bridge between WebView pages and the app. It covers the library page
 * started by the launcher, the library and its changes sent to that page, and long messages split
 * into chunks for pages that accept them. It also covers article pages that get the reading API.
 * The tests play the page's side by calling the mediator's out method with events. They read what
 * the app sent back from the last javascript: URL the WebView loaded, parsed by lastInput.
 */
package com.elretor.combatarms.jsapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.elretor.combatarms.AppTestCase;
import com.elretor.combatarms.LibraryActivity;
import com.elretor.combatarms.MainApplication;
import com.elretor.combatarms.content.HtmlAssetView;
import com.elretor.combatarms.folioview.FolioActivity;
import com.elretor.combatarms.folioview.controller.NavigationController;
import com.elretor.combatarms.folioview.model.FolioViewModel;
import com.elretor.combatarms.library.HtmlLibraryView;
import com.elretor.combatarms.model.Folio;
import com.elretor.combatarms.model.ScrollPosition;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class BridgeTest extends AppTestCase {
    private static JsApiMediator bridge(WebView page) {
        // Gives null when the page has no interface under this name, as an article page without
        // the bridge has.
        return (JsApiMediator) shadowOf(page).getJavascriptInterface(JsApiMediator.JAVASCRIPT_INTERFACE_NAME);
    }

    /**
     * Plays the page's part: the bridge is set up, then the API is ready.
     */
    private static void greet(JsApiMediator bridge, String apiReadyEvent, String version) {
        // The messages use unquoted keys and single quotes; org.json's tokener accepts both.
        bridge.out("{event:{type:'BridgeInitialized',bridgeLocation:'bridge'}}");
        bridge.out("{event:{type:'" + apiReadyEvent + "',version:'" + version + "',id:'page'}}");
    }

    /**
     * The one message of the last call of the bridge's input in the scope.
     */
    private static JSONObject lastInput(WebView page, String scope) throws Exception {
        // Expects a URL like javascript:bridge.input([{...}],'_update'). The prefix and suffix are
        // cut off, and the array between them must hold exactly one message.
        final String url = shadowOf(page).getLastLoadedUrl();
        final String prefix = "javascript:bridge.input(";
        final String suffix = ",'" + scope + "')";
        assertTrue(url, url.startsWith(prefix) && url.endsWith(suffix));
        final JSONArray messages = new JSONArray(url.substring(prefix.length(), url.length() - suffix.length()));
        assertEquals(1, messages.length());
        return messages.getJSONObject(0);
    }

    @Test
    public void launcherShowsTheLibraryPageWithItsBridge() {
        final Intent launcher = MainApplication.getAppContext().getPackageManager()
                .getLaunchIntentForPackage(MainApplication.getAppContext().getPackageName());
        // The package's launch intent resolves to the library activity.
        assertEquals(LibraryActivity.class.getName(), launcher.getComponent().getClassName());
        final LibraryActivity library = Robolectric.buildActivity(LibraryActivity.class, launcher).setup().get();
        final WebView page = (WebView) ((ViewGroup) library.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(page instanceof HtmlLibraryView);
        assertTrue(page.getSettings().getJavaScriptEnabled());
        assertTrue(bridge(page) instanceof LibraryApiMediator);
        assertEquals(HtmlLibraryView.LIBRARY_URL, shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void libraryPageIsSentTheLibraryAndItsChanges() throws Exception {
        final Folio stored = readFolio(FOLIO_XML);
        // The folio is stored before the page is made, so the initial library sent to the page
        // already lists it.
        stored.persist();
        final WebView page = new HtmlLibraryView(MainApplication.getAppContext());
        greet(bridge(page), "LibraryAPIReady", "1.0");
        final JSONObject library = lastInput(page, "_initialize");
        assertEquals("libraryService", library.getString("path"));
        assertEquals("Sample", library.getJSONObject("update").getJSONArray("folioMap").getJSONObject(0)
                .getString("title"));

        // The log is cleared so that only the two actions below are counted; between them they add
        // exactly one JS_BRIDGE entry.
        ShadowLog.clear();
        bridge(page).out("{event:{type:'LibraryAPIActions',actions:[{action:'open',destination:'libraryService'},"
                + "{action:'open',destination:'elsewhere'}]}}");
        assertEquals(1, ShadowLog.getLogsForTag("JS_BRIDGE").size());

        // Storing a second folio sends an update that adds it under folioMap.
        readFolio(FOLIO_XML.replace("f1", "f2")).persist();
        final JSONObject added = lastInput(page, "_update");
        assertEquals("libraryService.folioMap", added.getString("path"));
        assertEquals("f2", added.getJSONArray("add").getJSONObject(0).getString("id"));

        // Changing a stored folio sends an update scoped to that folio's entry in folioMap.
        stored.setScrollPosition(new ScrollPosition(1));
        final JSONObject changed = lastInput(page, "_update");
        assertEquals("libraryService.folioMap['f1']", changed.getString("path"));
        assertEquals(1, changed.getJSONObject("update").getInt("focusIndex"));
    }

    @Test
    public void longMessagesGoInChunksWhenThePageTakesThem() throws Exception {
        final List<String> urls = new ArrayList<String>();
        // Records each URL instead of loading it, so every call the bridge makes can be inspected
        // in order.
        final WebView page = new WebView(MainApplication.getAppContext()) {
            @Override
            public void loadUrl(String url) {
                urls.add(url);
            }
        };
        // The chunk size is static and shared, so it is lowered to 16 to force the initial library
        // to split, and restored in the finally block.
        JsApiMediator.MESSAGE_CHUNK_SIZE = 16;
        try {
            greet(new LibraryApiMediator(page), "LibraryAPIReady", "1.1");
            final StringBuilder message = new StringBuilder();
            for (int ii = 0; ii < urls.size(); ++ii) {
                final String prefix = "javascript:bridge.partialInput(";
                assertTrue(urls.get(ii), urls.get(ii).startsWith(prefix));
                final String arguments = urls.get(ii).substring(prefix.length());
                // Each call's first argument is a JSON string holding one chunk; joined in order,
                // the chunks rebuild the message array. The last argument is true only on the
                // final call.
                message.append((String) new JSONTokener(arguments).nextValue());
                assertTrue(arguments.endsWith(",'_initialize'," + (ii == urls.size() - 1) + ")"));
            }
            assertTrue(urls.size() > 1);
            assertEquals("libraryService", new JSONArray(message.toString()).getJSONObject(0).getString("path"));

            urls.clear();
            // A page that reports version 1.0 gets the whole message in one input call.
            greet(new LibraryApiMediator(page), "LibraryAPIReady", "1.0");
            assertEquals(1, urls.size());
            assertTrue(urls.get(0).startsWith("javascript:bridge.input("));
        } finally {
            JsApiMediator.MESSAGE_CHUNK_SIZE = 1024 * 1024;
        }
    }

    /**
     * Static, but it takes the test instance because folio() is an instance method.
     */
    private static WebView htmlArticle(String folioXml, AppTestCase test) throws Exception {
        final FolioActivity activity = openFolio(folioIntent(test.folio(folioXml)));
        graph().get(NavigationController.class).goToArticle(1);
        await(() -> articleView(activity).getChildCount() == 1
                && articleView(activity).getChildAt(0) instanceof HtmlAssetView);
        return (WebView) articleView(activity).getChildAt(0);
    }

    @Test
    public void trustedArticleTalksToTheReadingApi() throws Exception {
        // The f2 copy lacks the attribute that the f1 folio has, so its article page gets no
        // bridge and JavaScript stays off.
        final WebView untrusted = htmlArticle(FOLIO_XML.replace("f1", "f2").replace(" trusted='true'", ""), this);
        assertNull(bridge(untrusted));
        assertFalse(untrusted.getSettings().getJavaScriptEnabled());
        final FolioViewModel viewModel = graph().get(FolioViewModel.class);
        // Kept for switching the current folio back later.
        final Folio other = viewModel.getCurrentFolio();

        final WebView page = htmlArticle(FOLIO_XML, this);
        assertTrue(bridge(page) instanceof ReadingApiMediator);
        greet(bridge(page), "ReadingAPIReady", "1.0");
        final JSONObject reading = lastInput(page, "_initialize");
        assertEquals("readingService", reading.getString("path"));
        assertEquals("f1", reading.getJSONObject("update").getJSONObject("currentFolio").getString("id"));

        viewModel.getCurrentFolio().setScrollPosition(new ScrollPosition(2));
        final JSONObject changed = lastInput(page, "_update");
        assertEquals("readingService.currentFolio", changed.getString("path"));
        assertEquals(2, changed.getJSONObject("update").getInt("focusIndex"));

        // Switching the current folio resends the whole reading service, scoped to the root path.
        viewModel.setCurrentFolio(other);
        final JSONObject switched = lastInput(page, "_update");
        assertEquals("readingService", switched.getString("path"));
        assertEquals("f2", switched.getJSONObject("update").getJSONObject("currentFolio").getString("id"));
    }
}
