/*
 * Holds only the ContentType enum naming which tile layer a view shows.
 */
package com.elretor.combatarms.content;

public class LoadPriority {
    /**
     * The layer of a tile that a content shows.
     */
    public enum ContentType {
        TILE_BACKGROUND,
        TILE_FOREGROUND,
        TILE_VIEWPORT
    }
}
