/*
 * Declares FolioOpenController, a class that has no fields or methods.
 */
package com.elretor.combatarms.library;

public class FolioOpenController {
}
