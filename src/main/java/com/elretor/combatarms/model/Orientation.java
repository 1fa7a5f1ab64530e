/*
 * The two screen orientations that DeviceUtils.getCurrentOrientation reports.
 */
package com.elretor.combatarms.model;

public enum Orientation {
    PORTRAIT,
    LANDSCAPE
}
