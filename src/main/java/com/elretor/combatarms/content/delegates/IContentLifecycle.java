/*
 * Defines the ready state a content exposes and the handlers that are told when it changes.
 */
package com.elretor.combatarms.content.delegates;

import com.elretor.combatarms.content.IContent;
import com.elretor.combatarms.signal.Signal;

/**
 * How far a content is on its way to being shown.
 */
public interface IContentLifecycle {
    /**
     * In the order content passes through them.
     */
    enum ReadyState {
        NOT_READY,
        READY
    }

    ReadyState getReadyState();

    /**
     * Each handler receives the IContent whose state changed.
     */
    void addReadyToDisplayHandler(Signal.Handler<IContent> handler);

    void removeReadyToDisplayHandler(Signal.Handler<IContent> handler);
}
