/*
 * Shows the folio's focused article as a vertical list of tile views in a ScrollView, placed in a
 * FolioDrawerLayout beside a TocListView. One handler listens to both the folio's and the current
 * article's changed signals and rebuilds on the UI thread. showArticle drops the old article's
 * listener and ContentReadyHandler, builds new views through ContentFactory and keeps the list
 * invisible until the handler calls onShowContent. onDestroy must be called to drop every
 * subscription this controller made.
 */
package com.elretor.combatarms.folioview.controller;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.elretor.combatarms.content.ContentFactory;
import com.elretor.combatarms.content.ContentReadyHandler;
import com.elretor.combatarms.content.IContent;
import com.elretor.combatarms.content.delegates.IContentLifecycle;
import com.elretor.combatarms.foliomodel.Tile;
import com.elretor.combatarms.folioview.toc.TocListView;
import com.elretor.combatarms.folioview.view.FolioDrawerLayout;
import com.elretor.combatarms.model.Article;
import com.elretor.combatarms.model.ContentImpl;
import com.elretor.combatarms.model.Folio;
import com.elretor.combatarms.signal.Signal;
import com.elretor.combatarms.utils.concurrent.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the article in focus as a scrolling list of its tiles, revealed when all of them are ready, with the
 * table of contents in a drawer.
 */
public class FolioViewController implements ContentReadyHandler.ContentReadyListener {
    private final Activity _activity;
    private final Folio _folio;
    private final ContentFactory _contentFactory;
    private final ThreadUtils _threadUtils;
    private final LinearLayout _articleView;
    private final FolioDrawerLayout _view;
    private Article _article = null;
    private ContentReadyHandler _contentReadyHandler = null;

    /**
     * Shared by the folio and article signals; the dispatched object tells which one fired.
     */
    private final Signal.Handler<ContentImpl> _changedHandler = new Signal.Handler<ContentImpl>() {
        @Override
        public void onDispatch(final ContentImpl content) {
            // Posted to the UI thread because showArticle removes and adds views.
            _threadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A folio change matters only when it moves the focus; an article change brings its tiles
                    if (content != _folio || _article != currentArticle()) {
                        showArticle();
                    }
                }
            });
        }
    };

    public FolioViewController(Activity activity, Folio folio, ContentFactory contentFactory,
                               NavigationController navigationController, ThreadUtils threadUtils) {
        _activity = activity;
        _folio = folio;
        _contentFactory = contentFactory;
        _threadUtils = threadUtils;

        _articleView = new LinearLayout(activity);
        _articleView.setOrientation(LinearLayout.VERTICAL);
        final ScrollView scrollView = new ScrollView(activity);
        scrollView.addView(_articleView);
        _view = new FolioDrawerLayout(activity, scrollView, new TocListView(activity, folio, navigationController));

        // Subscribing before the first showArticle means a focus change right after construction
        // still leads to a rebuild.
        _folio.getChangedSignal().add(_changedHandler);
        showArticle();
    }

    public View getView() {
        return _view;
    }

    public void onDestroy() {
        _folio.getChangedSignal().remove(_changedHandler);
        // Removes the article subscription too and disables the ready handler, so no later
        // callback acts on this controller's views.
        if (_article != null) {
            _article.getChangedSignal().remove(_changedHandler);
        }
        if (_contentReadyHandler != null) {
            _contentReadyHandler.setEnabled(false);
        }
    }

    @Override
    public void onShowContent(Object key) {
        // Reveals the whole tile list at once; the key argument is not consulted.
        _articleView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHideContent(Object key) {
        _articleView.setVisibility(View.INVISIBLE);
    }

    private Article currentArticle() {
        // An index outside 0 to size minus one, such as -1 or 5 in a five-article folio, gives
        // null.
        final int focusIndex = _folio.getScrollPosition().getFocusIndex();
        return focusIndex >= 0 && focusIndex < _folio.getArticles().size() ? _folio.getArticles().get(focusIndex)
                : null;
    }

    private void showArticle() {
        // Unsubscribing from the old article first stops its later changes from rebuilding this
        // view.
        if (_article != null) {
            _article.getChangedSignal().remove(_changedHandler);
        }
        if (_contentReadyHandler != null) {
            // Disabled and dropped so the old article's readiness no longer drives the list's
            // visibility.
            _contentReadyHandler.setEnabled(false);
            _contentReadyHandler = null;
        }
        _articleView.removeAllViews();
        // Hidden until the new handler reports readiness, so partly loaded tiles are never shown.
        _articleView.setVisibility(View.INVISIBLE);

        _article = currentArticle();
        if (_article == null) {
            // With no focused article the list stays empty and hidden.
            return;
        }
        // Listening to the article lets a later tile parse call showArticle again, since the tiles
        // may still be null now.
        _article.getChangedSignal().add(_changedHandler);

        // The tiles are null until the lazy parse reaches the article
        final List<Tile> tiles = _article.getTiles();
        // With null tiles no ready handler is made, so the list stays hidden until the article
        // changes.
        if (tiles != null) {
            final List<IContent> contents = new ArrayList<IContent>();
            for (Tile tile : tiles) {
                final IContent content = _contentFactory.contentForTile(_article, tile, _activity);
                // Tiles the factory makes no content for are skipped, so contents can be shorter
                // than tiles.
                if (content != null) {
                    contents.add(content);
                    // The cast needs every IContent from the factory to be a View.
                    _articleView.addView((View) content);
                }
            }
            // Made after every view is added so it sees the full set; the article is passed as its
            // key.
            _contentReadyHandler = new ContentReadyHandler(_article, contents, this,
                    IContentLifecycle.ReadyState.READY, _threadUtils);
        }
    }
}
