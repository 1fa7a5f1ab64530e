/*
 * Declares an empty class that has no members at all.
 */
package com.elretor.combatarms.analytics.overlays;

public class VideoOverlayTracker {
}
