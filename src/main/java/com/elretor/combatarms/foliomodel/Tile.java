/*
 * Both fields are public and set directly by the folio XML reader.
 */
package com.elretor.combatarms.foliomodel;

/**
 * A piece of an article: its content and an optional thumbnail shown while the content loads.
 */
public class Tile {
    public Asset content;
    public Asset browseThumbnail;
}
