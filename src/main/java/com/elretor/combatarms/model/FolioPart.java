/*
 * Abstract ContentImpl base whose protected constructors pass an optional modification key up to
 * ContentImpl.
 */
package com.elretor.combatarms.model;

import com.elretor.combatarms.utils.ModificationKey;

/**
 * A part of a folio; it shares its folio's modification key.
 */
public abstract class FolioPart extends ContentImpl {
    protected FolioPart() {
    }

    protected FolioPart(ModificationKey key) {
        super(key);
    }
}
