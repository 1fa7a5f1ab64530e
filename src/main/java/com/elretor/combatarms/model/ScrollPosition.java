/*
 * Immutable reading position; equals and hashCode both use the focus index alone, so new
 * ScrollPosition(-1) equals BEGINNING and hashes to -1.
 */
package com.elretor.combatarms.model;

/**
 * Where a folio is read: the index of the article in focus.
 */
public class ScrollPosition {
    /**
     * A folio that is not yet read.
     */
    public static final ScrollPosition BEGINNING = new ScrollPosition(-1);

    private final int _focusIndex;

    public ScrollPosition(int focusIndex) {
        _focusIndex = focusIndex;
    }

    public int getFocusIndex() {
        return _focusIndex;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ScrollPosition && ((ScrollPosition) other)._focusIndex == _focusIndex;
    }

    @Override
    public int hashCode() {
        return _focusIndex;
    }
}
