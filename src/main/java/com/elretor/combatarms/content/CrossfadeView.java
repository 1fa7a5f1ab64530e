/*
 * Stacks up to three AssetViews in a FrameLayout in background, foreground, viewport order, so
 * each later one draws over the earlier. The foreground starts fully transparent and fades in when
 * its delegate reports READY, and this view copies the foreground's ready state so a parent sees
 * it ready exactly when the foreground is.
 */
package com.elretor.combatarms.content;

import android.content.Context;
import android.widget.FrameLayout;

import com.elretor.combatarms.content.delegates.ContentLifecycleDelegate;
import com.elretor.combatarms.content.delegates.IContentLifecycle;
import com.elretor.combatarms.signal.Signal;
import com.elretor.combatarms.signal.SignalFactory;

/**
 * Stacks a tile's layers and fades the foreground in over the background when it is ready; ready with its
 * foreground.
 */
public class CrossfadeView extends FrameLayout implements IContent {
    private final ContentLifecycleDelegate _lifecycleDelegate;

    /**
     * A negative fade duration takes the platform's short animation time.
     */
    public CrossfadeView(Context context, LoadPriority.ContentType contentType, AssetView background,
                         final AssetView foreground, AssetView viewport, SignalFactory signalFactory,
                         int fadeDurationMillis) {
        super(context);
        _lifecycleDelegate = new ContentLifecycleDelegate(this, signalFactory);
        // For example -1 gives the platform's config_shortAnimTime, 250 stays 250 ms, and 0 makes
        // the fade instant.
        final long fadeDuration = fadeDurationMillis < 0
                ? getResources().getInteger(android.R.integer.config_shortAnimTime) : fadeDurationMillis;

        // A null background or viewport is skipped; the foreground must not be null, since it is
        // used directly below.
        for (AssetView layer : new AssetView[] { background, foreground, viewport }) {
            if (layer != null) {
                addView(layer);
            }
        }
        foreground.setAlpha(0f);
        foreground.getLifecycleDelegate().addReadyToDisplayHandler(new Signal.Handler<IContent>() {
            @Override
            public void onDispatch(IContent content) {
                // Only READY starts the fade, but any state change is still passed on to this
                // view's delegate.
                if (content.getLifecycleDelegate().getReadyState() == IContentLifecycle.ReadyState.READY) {
                    foreground.animate().alpha(1f).setDuration(fadeDuration);
                }
                _lifecycleDelegate.setReadyState(content.getLifecycleDelegate().getReadyState());
            }
        });
    }

    @Override
    public IContentLifecycle getLifecycleDelegate() {
        return _lifecycleDelegate;
    }
}
