/*
 * Wraps one JSON action sent by the page. The constructor throws JSONException when "action" is
 * missing, while getDestination does not fail when the destination is missing.
 */
package com.elretor.combatarms.jsapi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An action the page asks of a service.
 */
public class JsApiAction {
    public final String action;
    private final JSONObject _json;

    public JsApiAction(JSONObject json) throws JSONException {
        _json = json;
        action = json.getString("action");
    }

    /**
     * The name of the service the action is for.
     */
    public String getDestination() {
        return _json.optString("destination");
    }
}
