/*
 * Marks an Asset as HTML by its type alone; adds no fields.
 */
package com.elretor.combatarms.foliomodel;

public class HtmlAsset extends Asset {
}
