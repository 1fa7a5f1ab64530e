/*
 * Declares an empty class with no fields or methods at all.
 */
package com.elretor.combatarms.analytics;

public class AnalyticsAppStartCloseMonitor {
}
