/*
 * Reads the screen orientation from the injected Resources and turns a folio's
 * SupportedOrientations into an orientation request on an activity.
 */
package com.elretor.combatarms.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.elretor.combatarms.foliomodel.SupportedOrientations;
import com.elretor.combatarms.model.Orientation;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DeviceUtils {
    private final Resources _resources;

    @Inject
    public DeviceUtils(Resources resources) {
        _resources = resources;
    }

    public Orientation getCurrentOrientation() {
        // Any configuration other than landscape, undefined included, reads as PORTRAIT.
        return _resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? Orientation.LANDSCAPE : Orientation.PORTRAIT;
    }

    /**
     * Asks for portrait, landscape or any orientation. The request is answered later in any case: the activity
     * hears of the new orientation through onConfigurationChanged, so waitForRequest changes nothing here.
     */
    public void setRequestedOrientation(Activity activity, SupportedOrientations orientations,
                                        boolean waitForRequest) {
        // Stays unspecified, leaving the choice to the system, for null and for any value other
        // than the two single-orientation ones; the == tests never throw on null.
        int requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        if (orientations == SupportedOrientations.PORTRAIT_ONLY) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } else if (orientations == SupportedOrientations.LANDSCAPE_ONLY) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        }
        activity.setRequestedOrientation(requestedOrientation);
    }
}
