/*
 * Holds a folio file's location as a public, mutable URI.
 */
package com.elretor.combatarms.foliomodel;

import android.net.Uri;

/**
 * A file of a folio.
 */
public class Asset {
    public Uri uri;
}
