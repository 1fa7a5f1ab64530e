/*
 * An empty class: it has no fields or methods.
 */
package com.elretor.combatarms.content.overlays;

public class ScrollableFrameOverlayView {
}
