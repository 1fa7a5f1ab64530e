/*
 * Declares an empty class with no members, state or methods.
 */
package com.elretor.combatarms.content.overlays.binding;

public class OverlayBindingActionService {
}
