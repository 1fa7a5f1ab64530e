/*
 * Loads an HTML asset's URI into a WebView, with an optional named anchor, and sets its
 * ContentLifecycleDelegate to READY from onPageFinished. The client, JavaScript setting and
 * interface are all in place before loadUrl, so the first page load is already observed and
 * already sees the bridge.
 */
package com.elretor.combatarms.content;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elretor.combatarms.content.delegates.ContentLifecycleDelegate;
import com.elretor.combatarms.content.delegates.IContentLifecycle;
import com.elretor.combatarms.foliomodel.HtmlAsset;
import com.elretor.combatarms.jsapi.JsApiMediator;
import com.elretor.combatarms.jsapi.ReadingApiMediator;
import com.elretor.combatarms.signal.SignalFactory;
import com.elretor.combatarms.utils.ActivityLifecycleService;

/**
 * Shows an HTML asset; ready when its page has finished loading. Trusted content gets JavaScript and the reading
 * API.
 */
public class HtmlAssetView extends WebView implements IContent {
    private final ContentLifecycleDelegate _lifecycleDelegate;

    @SuppressLint("SetJavaScriptEnabled")
    public HtmlAssetView(Context context, HtmlAsset asset, LoadPriority.ContentType contentType, String namedAnchor,
                         boolean trusted, SignalFactory signalFactory,
                         ActivityLifecycleService activityLifecycleService) {
        super(context);
        _lifecycleDelegate = new ContentLifecycleDelegate(this, signalFactory);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                _lifecycleDelegate.setReadyState(IContentLifecycle.ReadyState.READY);
            }
        });
        // Untrusted pages get neither JavaScript nor the ReadingApiMediator bridge under
        // JsApiMediator's interface name.
        if (trusted) {
            getSettings().setJavaScriptEnabled(true);
            addJavascriptInterface(new ReadingApiMediator(this), JsApiMediator.JAVASCRIPT_INTERFACE_NAME);
        }
        // For a URI u and anchor "intro" this loads u#intro; a null anchor loads u unchanged.
        loadUrl(namedAnchor == null ? asset.uri.toString() : asset.uri + "#" + namedAnchor);
    }

    @Override
    public IContentLifecycle getLifecycleDelegate() {
        return _lifecycleDelegate;
    }
}
