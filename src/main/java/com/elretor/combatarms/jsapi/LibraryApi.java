/*
 * Exposes the library's folio collection to the page as "libraryService". On first activation it
 * subscribes to the model's folio add and remove signals and to each existing folio's signals,
 * then returns the full folio list as init JSON. Later additions and removals are pushed as add
 * and remove lists on the folioMap path. Changes to a single folio arrive through sendFolioUpdate
 * and are pushed on that folio's own path.
 */
package com.elretor.combatarms.jsapi;

import com.elretor.combatarms.debug.log.DpsLog;
import com.elretor.combatarms.debug.log.DpsLogCategory;
import com.elretor.combatarms.library.model.LibraryModel;
import com.elretor.combatarms.model.Folio;
import com.elretor.combatarms.signal.Signal;
import com.elretor.combatarms.signal.collection.SignalingMap;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * As a singleton, one instance is shared by every mediator, and its handler subscriptions are made
 * once.
 */
@Singleton
public class LibraryApi extends FolioApiService {
    private Signal.Handler<List<Folio>> _folioRemovedHandler = null;
    private Signal.Handler<List<Folio>> _folioAddedHandler = null;
    private LibraryModel _libraryModel = null;

    @Inject
    LibraryApi(LibraryModel libraryModel) {
        _libraryModel = libraryModel;
    }

    @Override
    public String getName() {
        return "libraryService";
    }

    @Override
    public JSONObject onActivate() {
        // The handlers must exist before they are added to the signals below.
        init();

        // With a null folio map, nothing is subscribed.
        SignalingMap<String, Folio> folios = _libraryModel.getFolios();
        if (folios != null) {
            folios.getAddSignal().add(_folioAddedHandler);
            folios.getRemoveSignal().add(_folioRemovedHandler);

            for (Folio folio : folios.values())
                addFolioSignals(folio);
        }

        // Returns getInitJson through the base hook.
        return super.onActivate();
    }

    @Override
    protected JSONObject getInitJson() {
        JSONObject json = null;

        try {
            json = new JSONObject();
            // Result shape: {"path":"libraryService","update":{"folioMap":[...]}}.
            json.put("path", getName());

            JSONObject serviceJson = new JSONObject();
            JSONArray fullArray = new JSONArray();

            SignalingMap<String, Folio> modelFolios = _libraryModel.getFolios();
            // Iterates the result of clone() rather than the live map; a null model map gives an
            // empty folioMap array.
            Map<String, Folio> folios = modelFolios != null ? modelFolios.clone() : null;

            if (folios != null) {
                for (Folio folio : folios.values())
                    fullArray.put(getFolioJson(folio));
            }

            serviceJson.put("folioMap", fullArray);

            json.put("update", serviceJson);
        } catch (JSONException e) {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);

            // Null tells initializeServices to leave this service out of the batch.
            json = null;
        }
        return json;
    }

    @Override
    protected void init() {
        super.init();

        _folioAddedHandler = new Signal.Handler<List<Folio>>() {
            @Override
            public void onDispatch(List<Folio> folios) {
                onFolioAdded(folios);
            }
        };

        _folioRemovedHandler = new Signal.Handler<List<Folio>>() {
            @Override
            public void onDispatch(List<Folio> folios) {
                onFolioRemoved(folios);
            }
        };
    }

    @Override
    protected void sendFolioUpdate(JSONObject updateJson, Folio folio)
            throws JSONException {

        JSONObject json = new JSONObject();
        json.put("update", updateJson);

        // For folio id a1, the full path sent becomes libraryService.folioMap['a1'].
        String path = "folioMap['" + folio.getId() + "']";

        sendUpdate(json, path);
    }

    private void sendFolioMapUpdate(JSONObject updateJson)
            throws JSONException {

        // Unlike sendFolioUpdate, the add or remove payload is sent as is, with no update wrapper.
        sendUpdate(updateJson, "folioMap");
    }

    private void onFolioAdded(List<Folio> folios) {
        JSONObject json;

        try {
            json = new JSONObject();
            JSONArray foliosJson = new JSONArray();
            for (Folio folio : folios) {
                // Each added folio is subscribed before its JSON is built, so its later changes
                // are forwarded.
                addFolioSignals(folio);
                foliosJson.put(getFolioJson(folio));
            }

            json.put("add", foliosJson);

            sendFolioMapUpdate(json);
        } catch (JSONException e) {
            // On failure nothing is sent, but folios already handled in the loop keep their signal
            // changes.
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
        }
    }

    private void onFolioRemoved(List<Folio> folios) {
        JSONObject json;

        try {
            json = new JSONObject();
            JSONArray foliosJson = new JSONArray();
            for (Folio folio : folios) {
                removeFolioSignals(folio);
                // Removals send only folio ids.
                foliosJson.put(folio.getId());
            }

            json.put("remove", foliosJson);

            sendFolioMapUpdate(json);
        } catch (JSONException e) {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
        }
    }
}
