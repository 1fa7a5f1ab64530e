/*
 * Keeps the one application instance in a static so any code can reach the context, the Dagger
 * graph and the activity tracker. onCreate must run first, because until it sets _application
 * every static getter returns null or throws.
 */
package com.elretor.combatarms;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.elretor.combatarms.utils.ActivityLifecycleService;

import dagger.ObjectGraph;

/**
 * The application: builds the object graph, runs its static injections and tracks the current activity.
 */
public class MainApplication extends Application {
    private static MainApplication _application;
    private ObjectGraph _applicationGraph;
    private ActivityLifecycleService _activityLifecycleService;

    @Override
    public void onCreate() {
        super.onCreate();
        _application = this;

        // The module's bindings read the graph from this application, so it is set before anything is injected
        _applicationGraph = ObjectGraph.create(new ApplicationModule(this));
        _applicationGraph.injectStatics();

        _activityLifecycleService = _applicationGraph.get(ActivityLifecycleService.class);
        // Registering the service for activity lifecycle callbacks is what lets it follow which
        // activity is in front.
        registerActivityLifecycleCallbacks(_activityLifecycleService);
    }

    public static MainApplication getApplication() {
        return _application;
    }

    public static Context getAppContext() {
        return _application;
    }

    public static Activity getCurrentActivity() {
        // Throws a NullPointerException if called before onCreate has set _application.
        return _application._activityLifecycleService.getCurrentActivity();
    }

    public ObjectGraph getApplicationGraph() {
        return _applicationGraph;
    }
}
