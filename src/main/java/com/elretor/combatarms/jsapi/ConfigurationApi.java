/*
 * Declares the JavaScript API service "configurationService", whose initial JSON is null; that
 * name is the key under which a mediator stores a service.
 */
package com.elretor.combatarms.jsapi;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONObject;

@Singleton
public class ConfigurationApi extends JsApiService {
    @Inject
    public ConfigurationApi() {
    }

    @Override
    public String getName() {
        return "configurationService";
    }

    @Override
    protected JSONObject getInitJson() {
        return null;
    }
}
