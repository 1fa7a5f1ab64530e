/*
 * Gives callers the Overlay model object that an overlay view shows.
 */
package com.elretor.combatarms.content.overlays;

import com.elretor.combatarms.foliomodel.Overlay;

public interface IOverlayView {
    Overlay getData();
}
