/*
 * Declares the JavaScript API service "analyticsService", whose initial JSON is null; that name is
 * the key under which a mediator stores a service.
 */
package com.elretor.combatarms.jsapi;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONObject;

@Singleton
public class AnalyticsApi extends JsApiService {
    @Inject
    public AnalyticsApi() {
    }

    @Override
    public String getName() {
        return "analyticsService";
    }

    @Override
    protected JSONObject getInitJson() {
        return null;
    }
}
