/*
 * Names log categories; each constant's name becomes the log tag.
 */
package com.elretor.combatarms.debug.log;

public enum DpsLogCategory {
    FOLIO_VIEW,
    FOLIO_CONTROLLER,
    FOLIO_VIEWMODEL,
    HTML,
    JS_BRIDGE,
    DATABASE,
    ACTIVITY
}
