/*
 * Stores a ready state for one IContent and fires a Signal carrying that content whenever the
 * state actually changes. The field is volatile so a state set on one thread is seen by readers on
 * others, and handlers run on whichever thread calls setReadyState.
 */
package com.elretor.combatarms.content.delegates;

import com.elretor.combatarms.content.IContent;
import com.elretor.combatarms.signal.Signal;
import com.elretor.combatarms.signal.SignalFactory;

/**
 * Keeps a content's ready state and tells its handlers of each change.
 */
public class ContentLifecycleDelegate implements IContentLifecycle {
    private final IContent _content;
    private final Signal<IContent> _readyToDisplaySignal;
    private volatile ReadyState _readyState = ReadyState.NOT_READY;

    public ContentLifecycleDelegate(IContent content, SignalFactory signalFactory) {
        _content = content;
        _readyToDisplaySignal = signalFactory.createSignal();
    }

    @Override
    public ReadyState getReadyState() {
        return _readyState;
    }

    public void setReadyState(ReadyState readyState) {
        // Setting the state it already has dispatches nothing, so handlers hear of each change
        // once.
        if (_readyState != readyState) {
            _readyState = readyState;
            _readyToDisplaySignal.dispatch(_content);
        }
    }

    @Override
    public void addReadyToDisplayHandler(Signal.Handler<IContent> handler) {
        _readyToDisplaySignal.add(handler);
    }

    @Override
    public void removeReadyToDisplayHandler(Signal.Handler<IContent> handler) {
        _readyToDisplaySignal.remove(handler);
    }
}
