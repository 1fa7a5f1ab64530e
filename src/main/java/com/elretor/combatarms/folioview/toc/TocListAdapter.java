/*
 * Fills a list with one plain text row for each article title, in the folio's article order, so
 * that row positions match article indexes.
 */
package com.elretor.combatarms.folioview.toc;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.elretor.combatarms.model.Article;
import com.elretor.combatarms.model.Folio;

/**
 * The titles of the folio's articles.
 */
public class TocListAdapter extends ArrayAdapter<String> {
    public TocListAdapter(Context context, Folio folio) {
        super(context, android.R.layout.simple_list_item_1);
        for (Article article : folio.getArticles()) {
            add(article.getTitle());
        }
    }
}
