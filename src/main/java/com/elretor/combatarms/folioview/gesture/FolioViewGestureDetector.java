/*
 * Wraps one Android GestureDetector that reports to the injected FolioViewGestureListener; views
 * pass their touch events to onTouchEvent, which returns whether the detector used the event.
 */
package com.elretor.combatarms.folioview.gesture;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FolioViewGestureDetector {
    private final GestureDetector _gestureDetector;

    @Inject
    public FolioViewGestureDetector(Context context, FolioViewGestureListener listener) {
        _gestureDetector = new GestureDetector(context, listener);
    }

    public boolean onTouchEvent(MotionEvent event) {
        return _gestureDetector.onTouchEvent(event);
    }
}
