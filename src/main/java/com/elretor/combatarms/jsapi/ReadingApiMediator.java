/*
 * Connects a reading page's WebView to the app through one service, the reading API, stored under
 * its own name. It also names the events that mark the API as ready and that carry page actions.
 */
package com.elretor.combatarms.jsapi;

import android.webkit.WebView;

import javax.inject.Inject;

/**
 * The bridge of a reading page: the reading API.
 */
public class ReadingApiMediator extends JsApiMediator {
    @Inject ReadingApi _readingApi;

    public ReadingApiMediator(WebView webView) {
        super(webView);

        _services.put(_readingApi.getName(), _readingApi);
    }

    @Override
    protected String getJsApiReadyEventType() {
        return "ReadingAPIReady";
    }

    @Override
    protected String getJsApiActionsEventType() {
        return "ReadingAPIActions";
    }
}
