/*
 * Map contract for signaling maps: add and remove signals carry lists of values, and clone is
 * public and returns a Map.
 */
package com.elretor.combatarms.signal.collection;

import com.elretor.combatarms.signal.Signal;

import java.util.List;
import java.util.Map;

/**
 * A map that signals the values it gains and loses.
 */
public interface SignalingMap<K, V> extends Map<K, V> {
    Signal<List<V>> getAddSignal();

    Signal<List<V>> getRemoveSignal();

    /**
     * A plain copy of the entries, without signals.
     */
    Map<K, V> clone();
}
