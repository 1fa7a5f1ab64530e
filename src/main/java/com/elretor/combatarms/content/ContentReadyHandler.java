/*
 * Tracks whether every item in a fixed list of content has reached at least a chosen ready state.
 * It tells a listener to show or hide the content for a key only when that overall answer changes.
 * Items are sorted into ready and pending sets by comparing ReadyState ordinals. The handler
 * registers itself on each item's lifecycle delegate and re-sorts an item whenever that item
 * dispatches. Dispatches from other threads are reposted to the UI thread, so set updates and
 * listener calls happen there. Disabling unregisters and empties the sets, and re-enabling
 * rebuilds them from each item's current state.
 */
package com.elretor.combatarms.content;

import com.elretor.combatarms.content.delegates.IContentLifecycle;
import com.elretor.combatarms.content.overlays.IOverlayView;
import com.elretor.combatarms.debug.log.DpsLog;
import com.elretor.combatarms.debug.log.DpsLogCategory;
import com.elretor.combatarms.signal.Signal;
import com.elretor.combatarms.utils.concurrent.ThreadUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A class for handling ReadyToDisplay events that
 * aggregates ready states across a list of IContent,
 * and calls back the listener when all content is ready.
 */
public class ContentReadyHandler
        implements Signal.Handler<IContent> {

    /**
     * Receives the key given to the constructor unchanged. Calls alternate: a show is never
     * followed by another show without a hide in between.
     */
    public static interface ContentReadyListener {
        public void onShowContent(Object key);

        public void onHideContent(Object key);
    }

    private final List<IContent> _contentList;
    private final Object _key;
    private final ContentReadyListener _listener;
    /**
     * While enabled, each list item sits in exactly one of the pending or ready sets. The content
     * is shown when the pending set is empty.
     */
    private final Set<IContent> _pendingContent = new HashSet<IContent>();
    private final Set<IContent> _readyContent = new HashSet<IContent>();
    private final IContentLifecycle.ReadyState _readyState;
    /**
     * Readiness compares this cached ordinal with >=, so it depends on the declaration order of
     * the ReadyState constants. For example, with ordinal 2 required, an item at ordinal 3 is
     * ready and one at ordinal 1 is pending.
     */
    private final int _readyStateOrdinal;
    private final ThreadUtils _threadUtils;
    private boolean _enabled = true;
    /**
     * Remembers the last notification sent, so updateContentShown reports only transitions. It is
     * not reset by disabling.
     */
    private boolean _contentShown = false;

    public ContentReadyHandler(Object key,
                               List<IContent> contentList,
                               ContentReadyListener listener,
                               IContentLifecycle.ReadyState readyState,
                               ThreadUtils threadUtils) {
        _threadUtils = threadUtils;
        _key = key;
        _listener = listener;
        _contentList = contentList;
        _readyState = readyState;
        _readyStateOrdinal = readyState.ordinal();
        for (IContent content : contentList) {
            if (content.getLifecycleDelegate().getReadyState().ordinal() >= _readyStateOrdinal) {
                _readyContent.add(content);
            } else {
                _pendingContent.add(content);
            }
            // Registration happens for every item, including those already ready, so later drops
            // below the threshold are also observed.
            content.getLifecycleDelegate().addReadyToDisplayHandler(this);
        }
        // Runs during construction, so an empty list or an all-ready list calls onShowContent
        // before the constructor returns.
        updateContentShown();
    }

    public void setEnabled(boolean enabled) {
        // Repeating the current value does nothing, which avoids registering the handler twice on
        // a delegate.
        if (_enabled != enabled) {
            _enabled = enabled;
            for (IContent content : _contentList) {
                if (_enabled) {
                    if (content.getLifecycleDelegate().getReadyState().ordinal() >= _readyStateOrdinal) {
                        _readyContent.add(content);
                        _pendingContent.remove(content);
                    } else {
                        _pendingContent.add(content);
                        _readyContent.remove(content);
                    }
                    content.getLifecycleDelegate().addReadyToDisplayHandler(this);
                } else {
                    content.getLifecycleDelegate().removeReadyToDisplayHandler(this);
                    // Clearing inside the loop empties both sets on the first pass; the later
                    // passes only unregister the remaining items.
                    _pendingContent.clear();
                    _readyContent.clear();
                }
            }
            // Disabling sends no hide, and _contentShown keeps its value. On re-enable, a
            // notification goes out only if the rebuilt state differs from the last one sent.
            if (_enabled) {
                updateContentShown();
            }
        }
    }

    @Override
    public void onDispatch(final IContent content) {
        // Off the main thread, the same content is reposted to run on the UI thread and this call
        // returns at once; all set changes and listener calls happen on the UI thread.
        if (!_threadUtils.isMainThread()) {
            _threadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onDispatch(content);
                }
            });
            return;
        }
        // Also drops reposted dispatches that arrive after the handler was disabled.
        if (_enabled) {
            IContentLifecycle.ReadyState state = content.getLifecycleDelegate().getReadyState();

            // The state is read from the delegate rather than from the event, so an item that
            // falls back below the threshold returns to pending and can trigger a hide.
            if (state.ordinal() >= _readyStateOrdinal) {
                _readyContent.add(content);
                _pendingContent.remove(content);
            } else {
                _pendingContent.add(content);
                _readyContent.remove(content);
            }
            DpsLog.v(DpsLogCategory.FOLIO_VIEW, "ContentReadyHandler.onDispatch(key=%s) readyState=%s/%s, pendingCount=%d, readyCount=%d, %s %s", _key, state, _readyState, _pendingContent.size(), _readyContent.size(), content.getClass().getSimpleName(), content instanceof IOverlayView ? ((IOverlayView) content).getData().id : null);
            updateContentShown();
        }
    }

    private void updateContentShown() {
        // Example with two items: one pending gives no call; when it becomes ready the pending set
        // empties and onShowContent fires once; if either then drops back, onHideContent fires
        // once.
        if (_pendingContent.isEmpty()) {
            if (!_contentShown) {
                _contentShown = true;
                _listener.onShowContent(_key);
            }
        } else {
            if (_contentShown) {
                _contentShown = false;
                _listener.onHideContent(_key);
            }
        }
    }
}
