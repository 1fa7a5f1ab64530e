package com.elretor.combatarms.utils;

/**
 * An opaque token: only the holder of a content's key may change it.
 */
public final class ModificationKey {
}
