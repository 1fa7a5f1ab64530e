/*
 * Declares the JavaScript API service "settingsService", whose initial JSON is null; that name is
 * the key under which a mediator stores a service.
 */
package com.elretor.combatarms.jsapi;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONObject;

@Singleton
public class SettingsApi extends JsApiService {
    @Inject
    public SettingsApi() {
    }

    @Override
    public String getName() {
        return "settingsService";
    }

    @Override
    protected JSONObject getInitJson() {
        return null;
    }
}
