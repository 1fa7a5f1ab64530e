/*
 * An empty class; it holds no state and shows nothing.
 */
package com.elretor.combatarms.content.overlays;

public class ImageOverlayView {
}
