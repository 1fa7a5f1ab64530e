/*
 * Declares a class with no members, state or behaviour yet.
 */
package com.elretor.combatarms.analytics;

public class AnalyticsOverlayTrackingMonitor {
}
