/*
 * Decodes images from content URIs and caches each one by its URI, so a repeated request returns
 * the same Bitmap object. Every access to the cache holds its lock, so decoding and releasing
 * never overlap. releaseResources empties the cache and can recycle every bitmap in it; after
 * that, callers must not draw the bitmaps they received before.
 */
package com.elretor.combatarms.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Decodes images and keeps what it decoded until its resources are released.
 */
@Singleton
public class BitmapFactory {
    @Inject
    static BitmapPool _bitmapPool;

    private final Context _context;
    private final Map<Uri, Bitmap> _bitmaps = new HashMap<Uri, Bitmap>();

    @Inject
    public BitmapFactory(Context context) {
        _context = context;
    }

    public Bitmap decode(Uri uri) throws IOException {
        synchronized (_bitmaps) {
            Bitmap bitmap = _bitmaps.get(uri);
            if (bitmap == null) {
                // Decoding happens while the lock is held, so two threads that ask for the same
                // URI decode it only once.
                final InputStream inputStream = _context.getContentResolver().openInputStream(uri);
                try {
                    bitmap = android.graphics.BitmapFactory.decodeStream(inputStream);
                } finally {
                    inputStream.close();
                }
                // When Android cannot decode a stream it returns null; nothing is cached in that
                // case, and the next call tries again.
                if (bitmap == null) {
                    throw new IOException("Cannot decode " + uri);
                }
                _bitmaps.put(uri, bitmap);
            }
            return bitmap;
        }
    }

    /**
     * Forgets the decoded bitmaps, recycling them when asked to.
     */
    public void releaseResources(boolean recycleBitmaps) {
        synchronized (_bitmaps) {
            if (recycleBitmaps) {
                for (Bitmap bitmap : _bitmaps.values()) {
                    // A recycled bitmap can no longer be used, so any caller still holding one
                    // must have stopped drawing it.
                    bitmap.recycle();
                }
            }
            _bitmaps.clear();
        }
    }
}
