// Stand-in for a class of an outside reader library that cannot be had; nothing here calls it.
package com.adobe.reader;

import android.content.Context;

import javax.inject.Inject;

public class ARApp {
    @Inject
    static Context _context;
}
