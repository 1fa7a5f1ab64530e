/*
 * Answers configuration questions by reading resource values, with one injected instance shared
 * across the graph.
 */
package com.elretor.combatarms.configuration;

import android.content.res.Resources;

import com.elretor.combatarms.R;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The app's settings, read from its resources.
 */
@Singleton
public class SettingsService {
    private final Resources _resources;

    @Inject
    public SettingsService(Resources resources) {
        _resources = resources;
    }

    public boolean isAdobeContentViewer() {
        // Not cached: each call reads the resource again.
        return _resources.getBoolean(R.bool.content_viewer);
    }
}
