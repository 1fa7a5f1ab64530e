/*
 * A WebView that enables JavaScript, exposes a library API bridge to the page under the shared
 * interface name, and loads the library page from the app's assets.
 */
package com.elretor.combatarms.library;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;

import com.elretor.combatarms.jsapi.JsApiMediator;
import com.elretor.combatarms.jsapi.LibraryApiMediator;

/**
 * The library page, talking to the app through the library API.
 */
public class HtmlLibraryView extends WebView {
    public static final String LIBRARY_URL = "file:///android_asset/library/index.html";

    @SuppressLint("SetJavaScriptEnabled")
    public HtmlLibraryView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        // The interface is added before the page loads, so the page's scripts can find it from the
        // start.
        addJavascriptInterface(new LibraryApiMediator(this), JsApiMediator.JAVASCRIPT_INTERFACE_NAME);
        loadUrl(LIBRARY_URL);
    }
}
