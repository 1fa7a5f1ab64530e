/*
 * Maps volume ids to storage folders and turns the system's media mount broadcasts into a Signal.
 * The receiver is registered once, in the singleton's constructor, on the injected context.
 */
package com.elretor.combatarms.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;

import com.elretor.combatarms.signal.Signal;
import com.elretor.combatarms.signal.SignalFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The storage volumes: "internal", the app's files folder, and "external", the external files folder while the
 * medium is mounted.
 */
@Singleton
public class StorageUtils {
    private final Context _context;
    private final Signal<Void> _storageChangedSignal;

    @Inject
    public StorageUtils(Context context, SignalFactory signalFactory) {
        _context = context;
        _storageChangedSignal = signalFactory.createSignal();

        final IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_REMOVED);
        // Media broadcasts carry a file: data URI, and a filter with no data scheme matches only
        // intents without data.
        filter.addDataScheme("file");
        // Exported because these broadcasts come from the system, outside the app.
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The signal carries nothing; handlers run on the main thread, where onReceive is
                // called.
                _storageChangedSignal.dispatch(null);
            }
        }, filter, Context.RECEIVER_EXPORTED);
    }

    /**
     * Null for an unknown volume or one that is not there.
     */
    public StorageLocation getLocation(String volumeId) {
        // The literal is compared first, so a null id falls through to null; each call builds a
        // new StorageLocation.
        if ("internal".equals(volumeId)) {
            return new StorageLocation(_context.getFilesDir());
        } else if ("external".equals(volumeId)
                && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return new StorageLocation(_context.getExternalFilesDir(null));
        }
        return null;
    }

    /**
     * Dispatched when a medium is mounted, unmounted or removed.
     */
    public Signal<Void> getStorageChangedSignal() {
        return _storageChangedSignal;
    }
}
