/*
 * Declares ScrollView2D, a class that has no fields or methods.
 */
package com.elretor.combatarms.folioview.view;

public class ScrollView2D {
}
