/*
 * Declares one render call that returns a bitmap or throws IOException when it fails.
 */
package com.elretor.combatarms.content;

import android.graphics.Bitmap;

import java.io.IOException;

/**
 * Makes the bitmap of an asset; may be slow, so it runs in the background.
 */
public interface IRenderer {
    Bitmap render() throws IOException;
}
