/*
 * Connects a WebView page's JavaScript to a set of named native services. The page calls out with
 * JSON events. A bridge-initialized event records where the page's bridge object lives, and the
 * ready event named by the subclass records the API version and id and then activates every
 * registered service. The actions event routes each action to the service named as its
 * destination. Outgoing data is serialized to JSON and delivered by loading a javascript: URL on
 * the WebView, split into quoted chunks when the page's API version allows it. Sending reads the
 * API version and bridge location, so both events must come first.
 */
package com.elretor.combatarms.jsapi;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.elretor.combatarms.MainApplication;
import com.elretor.combatarms.debug.log.DpsLog;
import com.elretor.combatarms.debug.log.DpsLogCategory;
import com.elretor.combatarms.utils.Version;
import com.elretor.combatarms.utils.concurrent.ThreadUtils;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsApiMediator {
    /**
     * Upper bound, in characters, of one partialInput chunk; a message is split only when it is
     * longer than this and canSendPartialInput is true.
     */
    public static int MESSAGE_CHUNK_SIZE = 1024 * 1024;
    public static final String JAVASCRIPT_INTERFACE_NAME = "nativeBridge";
    @Inject ThreadUtils _threadUtils;
    /**
     * Services keyed by getName(). LinkedHashMap keeps insertion order, which fixes the order in
     * which services are activated and listed in the _initialize message.
     */
    protected Map<String, JsApiService> _services = new LinkedHashMap<String, JsApiService>();
    private String _bridgeLocation = null;
    private Version _apiVersion = null;
    private String _apiId = null;
    /**
     * Tri-state cache: null until canSendPartialInput first runs, then fixed for the life of the
     * mediator.
     */
    private Boolean _canSendPartialInput = null;
    private WebView _webView = null;

    public JsApiMediator(WebView webView) {
        _webView = webView;
        // Fills _threadUtils, and the @Inject fields of a subclass, before the constructor
        // returns; subclass constructors read those fields right after super.
        MainApplication.getApplication().getApplicationGraph().inject(this);
    }

    /**
     * Entry point for page JavaScript. It accepts one event object or an array of them, and any
     * other JSON value is ignored. A malformed element aborts the rest of the array, and the whole
     * raw string is logged.
     */
    @JavascriptInterface
    public void out(String data) {
        try {
            Object json = new JSONTokener(data).nextValue();
            if (json instanceof JSONArray) {
                JSONArray actionArray = (JSONArray) json;
                final int actionArrayCount = actionArray.length();

                for (int ii = 0; ii < actionArrayCount; ++ii)
                    processJson(actionArray.getJSONObject(ii));
            } else if (json instanceof JSONObject)
                processJson((JSONObject) json);
        } catch (JSONException e) {
            DpsLog.e(DpsLogCategory.JS_BRIDGE,
                    "Can't parse JSON data from bridge: %s", data);
        }
    }

    /**
     * Changes the caller's updateJson by adding its target path, then sends it as a one-element
     * array under the _update scope.
     */
    public void sendJsonUpdate(JSONObject updateJson, String path) {
        try {
            updateJson.put("path", path);
            JSONArray array = new JSONArray();
            array.put(updateJson);

            sendToBridge(array, "_update");
        } catch (JSONException e) {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
        }
    }

    /**
     * Subclasses return the event type that announces the page API is ready; processJson compares
     * incoming types against it.
     */
    protected String getJsApiReadyEventType() {
        return "";
    }

    protected String getJsApiActionsEventType() {
        return "";
    }

    /**
     * Activates each service in map order. A service that returns null adds nothing, and the batch
     * is sent even when it is empty.
     */
    private void initializeServices() {
        JSONArray jsonInitArray = new JSONArray();

        for (JsApiService service : _services.values()) {
            JSONObject serviceJson = service.activate(this);
            if (serviceJson != null)
                jsonInitArray.put(serviceJson);
        }

        sendToBridge(jsonInitArray, "_initialize");
    }

    /**
     * Throws JSONException when the event object or its type is missing, and out catches it. The
     * bridge-initialized check runs first, so it wins over a subclass type with the same name. An
     * action whose destination has no registered service is dropped without logging.
     */
    private void processJson(JSONObject json) throws JSONException {
        JSONObject eventJson = json.getJSONObject("event");
        final String eventType = eventJson.getString("type");

        if (eventType.equals("BridgeInitialized"))
            _bridgeLocation = eventJson.getString("bridgeLocation");
        else if (eventType.equals(getJsApiReadyEventType())) {
            _apiVersion = Version.fromString(eventJson.getString("version"));
            _apiId = eventJson.getString("id");

            DpsLog.v(DpsLogCategory.JS_BRIDGE,
                    "%s: version: %s id: %s", getJsApiReadyEventType(),
                    _apiVersion, _apiId);

            // A repeated ready event runs this again; JsApiService.activate then returns init JSON
            // without running onActivate a second time.
            initializeServices();
        } else if (eventType.equals(getJsApiActionsEventType())) {
            JSONArray actionsArray = eventJson.getJSONArray("actions");
            final int actionsArrayCount = actionsArray.length();

            for (int ii = 0; ii < actionsArrayCount; ++ii) {
                JsApiAction action =
                        new JsApiAction(actionsArray.getJSONObject(ii));

                if (_services.containsKey(action.getDestination()))
                    _services.get(action.getDestination()).processAction(
                            action);
            }
        }
    }

    /**
     * Pages above API 1.0 accept partialInput: version 1.1 compares greater than 1.0 and gives
     * true, while 1.0 itself gives false.
     */
    private boolean canSendPartialInput() {
        if (_canSendPartialInput == null)
            _canSendPartialInput =
                    _apiVersion.compareTo(new Version(1, 0)) > 0;

        return _canSendPartialInput;
    }

    private void sendToBridge(JSONArray jsonArray,
                              String changeVarScope) {
        String jsonString = jsonArray.toString();

        // A page whose API is above 1.0 takes a large message in chunks, each as a quoted string.
        if (canSendPartialInput() && jsonString.length() > MESSAGE_CHUNK_SIZE) {
            final int length = jsonString.length();
            // Example: a 2,621,440-character message with a 1,048,576 chunk size gives the ranges
            // [0,1048576), [1048576,2097152) and [2097152,2621440), and only the third has end ==
            // length.
            for (int start = 0; start < length; start += MESSAGE_CHUNK_SIZE) {
                final int end = Math.min(length, start + MESSAGE_CHUNK_SIZE);
                // JSONObject.quote makes each chunk a valid JS string literal even when the cut
                // falls mid-token; the trailing boolean tells the page the last piece has arrived.
                final String chunkUrl = String.format(Locale.US, "javascript:%s.partialInput(%s,'%s',%b)",
                        _bridgeLocation, JSONObject.quote(jsonString.substring(start, end)), changeVarScope,
                        end == length);
                // WebView calls belong on the UI thread, so each chunk load is handed to
                // runOnUiThread as its own Runnable, queued in loop order.
                _threadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        _webView.loadUrl(chunkUrl);
                    }
                });
            }
            // Return here so the full message is not also sent through input.
            return;
        }

        _threadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The JSON is inlined unquoted as a JS literal, while the scope name is
                // single-quoted.
                _webView.loadUrl(String.format(Locale.US,
                        "javascript:%s.input(%s,'%s')",
                        _bridgeLocation,
                        jsonString,
                        changeVarScope));
            }
        });
    }

    /**
     * Id announced by the ready event; null until that event arrives.
     */
    public String getId() {
        return _apiId;
    }
}
