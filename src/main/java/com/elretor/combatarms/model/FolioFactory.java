/*
 * Declares FolioFactory, a public model type with no fields or methods.
 */
package com.elretor.combatarms.model;

public class FolioFactory {
}
