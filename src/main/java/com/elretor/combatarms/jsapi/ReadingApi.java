/*
 * Exposes the folio currently open in the reader to the page as readingService.currentFolio. On
 * first activation it subscribes to the current folio's signals and to the view model's
 * current-folio-changed signal. When the folio switches, subscriptions move from the old folio to
 * the new one and the whole currentFolio entry is sent again. Per-folio changes arrive through
 * sendFolioUpdate and are pushed under the same currentFolio path.
 */
package com.elretor.combatarms.jsapi;

import com.elretor.combatarms.debug.log.DpsLog;
import com.elretor.combatarms.debug.log.DpsLogCategory;
import com.elretor.combatarms.folioview.model.FolioViewModel;
import com.elretor.combatarms.model.Folio;
import com.elretor.combatarms.signal.ChangeSignalMessage;
import com.elretor.combatarms.signal.Signal;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class ReadingApi extends FolioApiService {
    private Signal.Handler<ChangeSignalMessage<Folio>> _currentFolioChangedHandler =
            null;
    private FolioViewModel _folioViewModel;

    @Inject
    public ReadingApi(FolioViewModel model) {
        _folioViewModel = model;
    }

    @Override
    public String getName() {
        return "readingService";
    }

    @Override
    protected JSONObject getInitJson() {
        JSONObject json = null;

        try {
            // Shape: {"path":"readingService","update":{"currentFolio":...}}. On JSONException
            // null is returned, and the service is left out of the init batch.
            json = getFolioUpdateJson(getCurrentFolio());
        } catch (JSONException e) {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
        }
        return json;
    }

    @Override
    public JSONObject onActivate() {
        init();

        // Subscribes to whatever folio is current at activation; later switches are handled by the
        // handler added next.
        addFolioSignals(getCurrentFolio());

        _folioViewModel.getCurrentFolioChangedSignal().add(
                _currentFolioChangedHandler);

        return super.onActivate();
    }

    @Override
    protected void sendFolioUpdate(JSONObject updateJson, Folio folio)
            throws JSONException {
        JSONObject json = new JSONObject();
        json.put("update", updateJson);

        // The folio argument is not used for the path, since only the current folio is tracked.
        sendUpdate(json, "currentFolio");
    }

    @Override
    protected void init() {
        super.init();

        _currentFolioChangedHandler =
                new Signal.Handler<ChangeSignalMessage<Folio>>() {
                    @Override
                    public void onDispatch(ChangeSignalMessage<Folio> message) {
                        onCurrentFolioChanged(message.getOldValue(),
                                message.getNewValue());
                    }
                };
    }

    private Folio getCurrentFolio() {
        return _folioViewModel.getCurrentFolio();
    }

    private void onCurrentFolioChanged(Folio oldFolio, Folio newFolio) {
        // The old folio's signals are dropped first, so it stops sending updates.
        removeFolioSignals(oldFolio);

        // A null new folio sends nothing to the page.
        if (newFolio != null) {
            addFolioSignals(newFolio);

            try {
                // Sent with no sub-path, so it targets readingService; sendJsonUpdate then writes
                // that same value over the path key already in this JSON.
                sendUpdate(getFolioUpdateJson(newFolio));
            } catch (JSONException e) {
                DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
            }
        }
    }

    private JSONObject getFolioUpdateJson(Folio folio)
            throws JSONException {
        JSONObject json = new JSONObject();
        json.put("path", getName());

        JSONObject serviceJson = new JSONObject();

        serviceJson.put("currentFolio", getFolioJson(folio));

        json.put("update", serviceJson);

        return json;
    }
}
