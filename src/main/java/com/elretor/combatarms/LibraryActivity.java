/*
 * Fills the window with an HtmlLibraryView, made only after DpsActivity's own onCreate has
 * finished its setup.
 */
package com.elretor.combatarms;

import android.os.Bundle;

import com.elretor.combatarms.library.HtmlLibraryView;
import com.elretor.combatarms.utils.DpsActivity;

/**
 * The library: the app's start.
 */
public class LibraryActivity extends DpsActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new HtmlLibraryView(this));
    }
}
