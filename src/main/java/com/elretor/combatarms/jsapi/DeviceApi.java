/*
 * Declares the JavaScript API service "deviceService", whose initial JSON is null; that name is
 * the key under which a mediator stores a service.
 */
package com.elretor.combatarms.jsapi;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONObject;

@Singleton
public class DeviceApi extends JsApiService {
    @Inject
    public DeviceApi() {
    }

    @Override
    public String getName() {
        return "deviceService";
    }

    @Override
    protected JSONObject getInitJson() {
        return null;
    }
}
