/*
 * Keeps the reader's position in the current folio and a stack of earlier positions to return to.
 * setCurrentFolio must be called first: it sets the folio the other methods read and write,
 * empties the stack and picks the opening article. goToArticle pushes the current position before
 * moving, and goToLastSavedPosition pops it back; each of them dispatches its own signal.
 * gotoLibrary leaves the reader for the library screen.
 */
package com.elretor.combatarms.folioview.controller;

import android.content.Context;
import android.content.Intent;

import com.elretor.combatarms.LibraryActivity;
import com.elretor.combatarms.model.Folio;
import com.elretor.combatarms.model.ScrollPosition;
import com.elretor.combatarms.signal.Signal;
import com.elretor.combatarms.signal.SignalFactory;

import java.util.ArrayDeque;
import java.util.Deque;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Moves the reader through the current folio and keeps the positions to go back to.
 */
@Singleton
public class NavigationController {
    private final Context _context;
    private final Signal<Void> _newPositionSavedSignal;
    private final Signal<Void> _navigatedBackSignal;
    /**
     * The most recent position is on top, because push and pop both use the head of the deque.
     */
    private final Deque<ScrollPosition> _backStack = new ArrayDeque<ScrollPosition>();
    /**
     * Must be set by setCurrentFolio before goToArticle or goToLastSavedPosition is called.
     */
    private Folio _folio = null;

    @Inject
    public NavigationController(Context context, SignalFactory signalFactory) {
        _context = context;
        _newPositionSavedSignal = signalFactory.createSignal();
        _navigatedBackSignal = signalFactory.createSignal();
    }

    /**
     * A folio not yet read opens at its first article, or its last one when it is bound on the right.
     */
    public void setCurrentFolio(Folio folio) {
        _folio = folio;
        // Positions saved for an earlier folio do not apply to this one.
        _backStack.clear();
        if (folio.getScrollPosition().equals(ScrollPosition.BEGINNING)) {
            // For a right-bound folio with 5 articles the position becomes 4; otherwise it becomes
            // 0.
            folio.setScrollPosition(new ScrollPosition(folio.isRightBinding() ? folio.getArticles().size() - 1 : 0));
        }
    }

    public void goToArticle(int articleIndex) {
        // Saved before the move so that goToLastSavedPosition can return here; listeners are told
        // once it is on the stack, before the folio's position changes.
        _backStack.push(_folio.getScrollPosition());
        _newPositionSavedSignal.dispatch(null);
        _folio.setScrollPosition(new ScrollPosition(articleIndex));
    }

    public boolean canGoToPreviousReadingPosition() {
        return !_backStack.isEmpty();
    }

    public void goToLastSavedPosition() {
        // With nothing saved, this does nothing and dispatches no signal.
        if (!_backStack.isEmpty()) {
            _folio.setScrollPosition(_backStack.pop());
            _navigatedBackSignal.dispatch(null);
        }
    }

    public void gotoLibrary() {
        final Intent intent = new Intent(_context, LibraryActivity.class);
        // CLEAR_TOP reuses a running library activity and closes the activities above it; NEW_TASK
        // lets the start work from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        _context.startActivity(intent);
    }

    public Signal<Void> getNewPositionSavedSignal() {
        return _newPositionSavedSignal;
    }

    public Signal<Void> getNavigatedBackSignal() {
        return _navigatedBackSignal;
    }
}
