/*
 * HashMap whose put and remove dispatch one-element lists of the values gained or lost, after the
 * map has changed.
 */
package com.elretor.combatarms.signal.collection;

import com.elretor.combatarms.signal.Signal;
import com.elretor.combatarms.signal.SignalFactory;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class SignalingHashMap<K, V> extends HashMap<K, V> implements SignalingMap<K, V> {
    @Inject
    static SignalFactory _signalFactory;

    private final Signal<List<V>> _addSignal = new Signal<List<V>>();
    private final Signal<List<V>> _removeSignal = new Signal<List<V>>();

    @Override
    public Signal<List<V>> getAddSignal() {
        return _addSignal;
    }

    @Override
    public Signal<List<V>> getRemoveSignal() {
        return _removeSignal;
    }

    /**
     * Dispatches the add signal when the key is new.
     */
    @Override
    public V put(K key, V value) {
        // Checked before super.put: on an empty map, put("a", x) dispatches [x] and returns null,
        // then put("a", y) replaces x without a signal and returns x.
        final boolean isNew = !containsKey(key);
        final V oldValue = super.put(key, value);
        if (isNew) {
            _addSignal.dispatch(Collections.singletonList(value));
        }
        return oldValue;
    }

    /**
     * Dispatches the remove signal when the key was present.
     */
    @Override
    public V remove(Object key) {
        // containsKey, not the returned value, decides: removing a key mapped to null still
        // dispatches [null].
        final boolean wasPresent = containsKey(key);
        final V oldValue = super.remove(key);
        if (wasPresent) {
            _removeSignal.dispatch(Collections.singletonList(oldValue));
        }
        return oldValue;
    }

    @Override
    public Map<K, V> clone() {
        // Returns a plain HashMap copy, so the copy has no signals and shares its values with this
        // map.
        return new HashMap<K, V>(this);
    }
}
