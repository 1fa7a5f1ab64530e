/*
 * An empty class; it declares no fields or methods.
 */
package com.elretor.combatarms.content.overlays.web;

public class WebOverlayView {
}
