/*
 * Keeps an ordered handler list plus a set marking one-shot handlers, and calls the handlers in
 * order on dispatch.
 */
package com.elretor.combatarms.signal;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An event that handlers subscribe to. Safe to add, remove and dispatch from any thread.
 */
public class Signal<T> {
    public interface Handler<T> {
        void onDispatch(T dispatchedObject);
    }

    private final List<Handler<T>> _handlers = new CopyOnWriteArrayList<Handler<T>>();
    private final Set<Handler<T>> _onceHandlers = ConcurrentHashMap.newKeySet();

    /**
     * Null and equal handlers are ignored, so each handler runs at most once per dispatch.
     */
    public void add(Handler<T> handler) {
        if (handler != null && !_handlers.contains(handler)) {
            _handlers.add(handler);
        }
    }

    /**
     * Adds a handler that is removed when it is first dispatched to.
     */
    public void addOnce(Handler<T> handler) {
        // A handler already added with add becomes one-shot here, since add then skips it but the
        // set still marks it.
        if (handler != null) {
            _onceHandlers.add(handler);
            add(handler);
        }
    }

    public void remove(Handler<T> handler) {
        if (handler != null) {
            _handlers.remove(handler);
            _onceHandlers.remove(handler);
        }
    }

    public void dispatch(T dispatchedObject) {
        // The loop walks a snapshot of the list, so handlers added or removed by a handler count
        // from the next dispatch; a one-shot handler is dropped before it runs, so one that
        // re-adds itself stays.
        for (Handler<T> handler : _handlers) {
            if (_onceHandlers.remove(handler)) {
                _handlers.remove(handler);
            }
            handler.onDispatch(dispatchedObject);
        }
    }
}
