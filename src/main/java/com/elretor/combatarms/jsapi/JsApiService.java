/*
 * Base for a named native service exposed to the page and shared by every mediator that activates
 * it. activate records the mediator and returns the JSON the page needs to initialize, running the
 * onActivate hook only the first time. sendUpdate later pushes changes to every recorded mediator
 * under the service's name. Incoming actions are dispatched by verb to add or call, which
 * subclasses override.
 */
package com.elretor.combatarms.jsapi;

import com.google.common.base.Strings;
import com.elretor.combatarms.debug.log.DpsLog;
import com.elretor.combatarms.debug.log.DpsLogCategory;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

public abstract class JsApiService {
    protected boolean _active = false;
    /**
     * Copy-on-write lets sendUpdate iterate while a mediator is being added; adding the same
     * mediator twice keeps one entry.
     */
    protected Set<JsApiMediator> _mediators =
            new CopyOnWriteArraySet<JsApiMediator>();

    protected abstract JSONObject getInitJson();

    public abstract String getName();

    public JSONObject onActivate() {
        return getInitJson();
    }

    public JSONObject activate(JsApiMediator mediator) {
        JSONObject json = null;

        _mediators.add(mediator);

        // Example: the first mediator triggers onActivate, where subclasses subscribe to model
        // signals, and a second mediator only gets getInitJson, so subscriptions are not
        // duplicated.
        if (!_active) {
            _active = true;
            json = onActivate();
        } else
            json = getInitJson();

        return json;
    }

    public void processAction(JsApiAction action) {
        if (action.action.equals("add"))
            add(action);
        else if (action.action.equals("call"))
            call(action);
        else
            DpsLog.w(DpsLogCategory.JS_BRIDGE, "Unknown JS action: %s",
                    action.action);
    }

    protected void add(JsApiAction action) {
    }

    protected void call(JsApiAction action) {
    }

    protected void sendUpdate(JSONObject updateJson) {
        sendUpdate(updateJson, null);
    }

    protected void sendUpdate(JSONObject updateJson, String path) {
        // Updates raised before any activation are dropped.
        if (_active) {
            String varPath = getName();

            // A null or empty path targets the service root; path "currentFolio" on service
            // "readingService" becomes "readingService.currentFolio".
            if (!Strings.isNullOrEmpty(path))
                varPath += "." + path;

            for (JsApiMediator mediator : _mediators)
                mediator.sendJsonUpdate(updateJson, varPath);
        }
    }
}
