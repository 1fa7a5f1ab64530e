/*
 * Declares BitmapPool, an injectable class with an empty constructor and no state.
 */
package com.elretor.combatarms.image;

import javax.inject.Inject;

public class BitmapPool {
    @Inject
    public BitmapPool() {
    }
}
