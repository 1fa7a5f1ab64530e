/*
 * Shows the folio's article titles as a white list and moves the reader to the article that was
 * tapped. The row position is passed as the article index, which is correct because the adapter
 * adds titles in article order. The view must sit directly in a FolioDrawerLayout, because the
 * click handler casts its parent to one.
 */
package com.elretor.combatarms.folioview.toc;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.elretor.combatarms.folioview.controller.NavigationController;
import com.elretor.combatarms.folioview.view.FolioDrawerLayout;
import com.elretor.combatarms.model.Folio;

/**
 * The table of contents: choosing an article goes there and closes the drawer.
 */
public class TocListView extends ListView {
    public TocListView(Context context, Folio folio, final NavigationController navigationController) {
        super(context);
        setBackgroundColor(Color.WHITE);
        setAdapter(new TocListAdapter(context, folio));
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                navigationController.goToArticle(position);
                ((FolioDrawerLayout) getParent()).closeDrawer(Gravity.LEFT);
            }
        });
    }
}
