/*
 * Receives tap gestures from the detector and forwards single taps and double taps to a listener
 * set from outside. Both setRoot and setUnhandledOnDoubleTapListener must be called before any tap
 * is passed on; until then every tap returns false, which means not handled. The root view is only
 * checked to be set and is otherwise not used.
 */
package com.elretor.combatarms.folioview.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Hands the taps on the folio view that nothing else handles to the unhandled listener.
 */
@Singleton
public class FolioViewGestureListener extends GestureDetector.SimpleOnGestureListener {
    private View _root = null;
    private GestureDetector.OnDoubleTapListener _unhandledOnDoubleTapListener = null;

    @Inject
    public FolioViewGestureListener() {
    }

    public void setRoot(View root) {
        _root = root;
    }

    public void setUnhandledOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
        _unhandledOnDoubleTapListener = listener;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        // Short-circuits, so the listener is called only when both fields are set, and its own
        // result becomes the answer.
        return _root != null && _unhandledOnDoubleTapListener != null
                && _unhandledOnDoubleTapListener.onSingleTapConfirmed(event);
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        return _root != null && _unhandledOnDoubleTapListener != null
                && _unhandledOnDoubleTapListener.onDoubleTap(event);
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent event) {
        return _root != null && _unhandledOnDoubleTapListener != null
                && _unhandledOnDoubleTapListener.onDoubleTapEvent(event);
    }
}
