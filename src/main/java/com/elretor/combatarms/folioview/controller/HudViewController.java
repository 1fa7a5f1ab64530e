/*
 * Uses the activity's ActionBar as the HUD: sets the folio title and up arrow once, then shows,
 * hides or reports it on demand, with a timer that hides it later.
 */
package com.elretor.combatarms.folioview.controller;

import android.app.ActionBar;
import android.app.Activity;

import com.elretor.combatarms.model.Folio;
import com.elretor.combatarms.utils.concurrent.ThreadUtils;

/**
 * The HUD is the activity's action bar: the folio's title and the way up to the library.
 */
public class HudViewController {
    /**
     * 3000 ms, so the HUD hides three seconds after startHudTimer.
     */
    private static final long HUD_TIMEOUT_MILLIS = 3000;

    private final ActionBar _actionBar;
    private final ThreadUtils _threadUtils;
    private final Runnable _hideHudRunnable = new Runnable() {
        @Override
        public void run() {
            hideHud();
        }
    };

    public HudViewController(Activity activity, Folio folio, ThreadUtils threadUtils) {
        _threadUtils = threadUtils;
        // getActionBar returns null when the activity's theme has no action bar, and the next line
        // would then throw.
        _actionBar = activity.getActionBar();
        _actionBar.setTitle(folio.getTitle());
        _actionBar.setDisplayHomeAsUpEnabled(true);
    }

    public void showHud() {
        _actionBar.show();
    }

    public void hideHud() {
        _actionBar.hide();
    }

    public boolean hudIsVisible() {
        return _actionBar.isShowing();
    }

    /**
     * Hides the HUD after a few seconds.
     */
    public void startHudTimer() {
        // Schedules the one shared hide runnable through ThreadUtils on the UI thread, 3000 ms
        // out.
        _threadUtils.postOnUiThread(_hideHudRunnable, HUD_TIMEOUT_MILLIS, false);
    }
}
