/*
 * Displays the bitmap an IRenderer produces, running the render on the injected background
 * executor and handing the result to the UI thread. Its ContentLifecycleDelegate turns READY once
 * that render ends whether or not a bitmap came back, so anything waiting on readiness is never
 * stuck behind a failed asset.
 */
package com.elretor.combatarms.content;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.elretor.combatarms.MainApplication;
import com.elretor.combatarms.content.delegates.ContentLifecycleDelegate;
import com.elretor.combatarms.content.delegates.IContentLifecycle;
import com.elretor.combatarms.debug.log.DpsLog;
import com.elretor.combatarms.debug.log.DpsLogCategory;
import com.elretor.combatarms.foliomodel.Asset;
import com.elretor.combatarms.signal.SignalFactory;
import com.elretor.combatarms.utils.concurrent.BackgroundExecutor;
import com.elretor.combatarms.utils.concurrent.ThreadUtils;

import javax.inject.Inject;

/**
 * Shows an asset as the bitmap its renderer makes in the background. It is ready once the render is done; a failed
 * render is logged and leaves the view empty.
 */
public class AssetView extends ImageView implements IContent {
    @Inject
    BackgroundExecutor _executor;

    @Inject
    ThreadUtils _threadUtils;

    private final ContentLifecycleDelegate _lifecycleDelegate;

    public AssetView(Context context, final Asset asset, final IRenderer renderer, LoadPriority.ContentType contentType,
                     SignalFactory signalFactory) {
        super(context);
        // Injection must come before _executor and _threadUtils are used below; without it both
        // are null and the constructor throws.
        MainApplication.getApplication().getApplicationGraph().inject(this);
        _lifecycleDelegate = new ContentLifecycleDelegate(this, signalFactory);
        setAdjustViewBounds(true);

        _executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    bitmap = renderer.render();
                } catch (Exception e) {
                    // Catching every exception keeps the task going, so the ready state is still
                    // set when rendering fails and the bitmap stays null.
                    DpsLog.e(DpsLogCategory.FOLIO_VIEW, "Cannot render %s: %s", asset.uri, e);
                }
                final Bitmap renderedBitmap = bitmap;
                // setImageBitmap and the ready signal touch the view, so both are posted to the UI
                // thread rather than run on the executor.
                _threadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (renderedBitmap != null) {
                            setImageBitmap(renderedBitmap);
                        }
                        _lifecycleDelegate.setReadyState(IContentLifecycle.ReadyState.READY);
                    }
                });
            }
        });
    }

    @Override
    public IContentLifecycle getLifecycleDelegate() {
        return _lifecycleDelegate;
    }
}
