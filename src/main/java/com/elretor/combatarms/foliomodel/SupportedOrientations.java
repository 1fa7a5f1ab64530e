/*
 * Orientation choices; the folio XML reader gives NONE for any unrecognised value.
 */
package com.elretor.combatarms.foliomodel;

public enum SupportedOrientations {
    NONE,
    PORTRAIT_ONLY,
    LANDSCAPE_ONLY,
    BOTH
}
