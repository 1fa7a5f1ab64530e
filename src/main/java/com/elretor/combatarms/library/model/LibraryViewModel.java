/*
 * Declares LibraryViewModel, a class that has no fields or methods.
 */
package com.elretor.combatarms.library.model;

public class LibraryViewModel {
}
