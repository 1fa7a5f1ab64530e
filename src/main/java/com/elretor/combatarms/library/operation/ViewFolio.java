/*
 * Declares ViewFolio, a class that has no fields or methods.
 */
package com.elretor.combatarms.library.operation;

public class ViewFolio {
}
