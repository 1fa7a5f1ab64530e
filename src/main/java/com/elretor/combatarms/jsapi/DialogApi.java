/*
 * Declares the JavaScript API service "dialogService", whose initial JSON is null; that name is
 * the key under which a mediator stores a service.
 */
package com.elretor.combatarms.jsapi;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONObject;

@Singleton
public class DialogApi extends JsApiService {
    @Inject
    public DialogApi() {
    }

    @Override
    public String getName() {
        return "dialogService";
    }

    @Override
    protected JSONObject getInitJson() {
        return null;
    }
}
