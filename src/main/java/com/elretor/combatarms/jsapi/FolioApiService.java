/*
 * Base for JavaScript API services that report folios to the page: it turns a folio into JSON and
 * sends an update whenever a followed folio changes. init must run before addFolioSignals, because
 * init creates the handler that gets attached. Subclasses call addFolioSignals and
 * removeFolioSignals with the same handler to start and stop following a folio. Each change builds
 * the folio's JSON and passes it to the subclass's sendFolioUpdate.
 */
package com.elretor.combatarms.jsapi;

import com.elretor.combatarms.debug.log.DpsLog;
import com.elretor.combatarms.debug.log.DpsLogCategory;
import com.elretor.combatarms.model.ContentImpl;
import com.elretor.combatarms.model.Folio;
import com.elretor.combatarms.signal.Signal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A service that sends the page the folios it follows, and each change of them.
 */
public abstract class FolioApiService extends JsApiService {
    private Signal.Handler<ContentImpl> _folioChangedHandler = null;

    protected void init() {
        _folioChangedHandler = new Signal.Handler<ContentImpl>() {
            @Override
            public void onDispatch(ContentImpl content) {
                // The cast holds because the handler is attached only to a folio's own change
                // signal, and that signal dispatches the folio itself.
                final Folio folio = (Folio) content;
                try {
                    sendFolioUpdate(getFolioJson(folio), folio);
                } catch (JSONException e) {
                    DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
                }
            }
        };
    }

    protected void addFolioSignals(Folio folio) {
        if (folio != null) {
            folio.getChangedSignal().add(_folioChangedHandler);
        }
    }

    protected void removeFolioSignals(Folio folio) {
        if (folio != null) {
            folio.getChangedSignal().remove(_folioChangedHandler);
        }
    }

    protected JSONObject getFolioJson(Folio folio) throws JSONException {
        if (folio == null) {
            return null;
        }
        final JSONObject json = new JSONObject();
        json.put("id", folio.getId());
        json.put("title", folio.getTitle());
        json.put("installed", folio.isInstalled());
        json.put("viewable", folio.isViewable());
        json.put("focusIndex", folio.getScrollPosition().getFocusIndex());
        return json;
    }

    protected abstract void sendFolioUpdate(JSONObject updateJson, Folio folio) throws JSONException;
}
