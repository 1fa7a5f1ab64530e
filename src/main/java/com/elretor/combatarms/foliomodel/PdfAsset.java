/*
 * Marks an Asset as a PDF by its type alone; adds nothing.
 */
package com.elretor.combatarms.foliomodel;

public class PdfAsset extends Asset {
}
