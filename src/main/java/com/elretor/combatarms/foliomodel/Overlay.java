/*
 * Holds an overlay's identifier as a public, mutable string.
 */
package com.elretor.combatarms.foliomodel;

public class Overlay {
    public String id;
}
