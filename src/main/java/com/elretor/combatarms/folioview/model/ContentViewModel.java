/*
 * Declares ContentViewModel, a class that has no fields or methods.
 */
package com.elretor.combatarms.folioview.model;

public class ContentViewModel {
}
