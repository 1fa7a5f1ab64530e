/*
 * Declares the JavaScript API service "authenticationService", whose initial JSON is null; that
 * name is the key under which a mediator stores a service.
 */
package com.elretor.combatarms.jsapi;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONObject;

@Singleton
public class AuthenticationApi extends JsApiService {
    @Inject
    public AuthenticationApi() {
    }

    @Override
    public String getName() {
        return "authenticationService";
    }

    @Override
    protected JSONObject getInitJson() {
        return null;
    }
}
