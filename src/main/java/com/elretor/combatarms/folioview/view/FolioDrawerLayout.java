/*
 * Stacks the content view and the drawer view in a frame and adds the drawer second so it draws on
 * top. The drawer is shown or hidden by changing its visibility. It starts hidden, and the gravity
 * arguments are ignored.
 */
package com.elretor.combatarms.folioview.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds the article view and, over it, the drawer with the table of contents.
 */
public class FolioDrawerLayout extends FrameLayout {
    private final View _drawer;

    public FolioDrawerLayout(Context context, View content, View drawer) {
        super(context);
        _drawer = drawer;
        addView(content);
        addView(drawer);
        drawer.setVisibility(View.GONE);
    }

    /**
     * There is one drawer, whatever the gravity.
     */
    public boolean isDrawerOpen(int gravity) {
        return _drawer.getVisibility() == View.VISIBLE;
    }

    public void openDrawer(int gravity) {
        _drawer.setVisibility(View.VISIBLE);
    }

    public void closeDrawer(int gravity) {
        _drawer.setVisibility(View.GONE);
    }
}
