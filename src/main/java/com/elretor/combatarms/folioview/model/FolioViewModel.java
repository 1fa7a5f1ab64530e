/*
 * Holds the folio being read and the current orientation as state shared by the folio view.
 * Changing the folio dispatches a signal that carries the old and the new folio, so listeners can
 * move from one to the other. Changing the orientation sends nothing. getOrientationToRequest
 * reads the supported orientations from the current folio.
 */
package com.elretor.combatarms.folioview.model;

import com.elretor.combatarms.foliomodel.SupportedOrientations;
import com.elretor.combatarms.model.Folio;
import com.elretor.combatarms.model.Orientation;
import com.elretor.combatarms.signal.ChangeSignalMessage;
import com.elretor.combatarms.signal.Signal;
import com.elretor.combatarms.signal.SignalFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The state of the folio view: the folio being read and the orientation it is shown in.
 */
@Singleton
public class FolioViewModel {
    private final Signal<ChangeSignalMessage<Folio>> _currentFolioChangedSignal;
    private Folio _currentFolio = null;
    /**
     * Stays null until setCurrentOrientation is called.
     */
    private Orientation _currentOrientation = null;

    @Inject
    public FolioViewModel(SignalFactory signalFactory) {
        _currentFolioChangedSignal = signalFactory.createSignal();
    }

    public Folio getCurrentFolio() {
        return _currentFolio;
    }

    public void setCurrentFolio(Folio folio) {
        final Folio oldFolio = _currentFolio;
        _currentFolio = folio;
        // Compares by reference, so setting the same folio again, or null over null, sends
        // nothing.
        if (oldFolio != folio) {
            _currentFolioChangedSignal.dispatch(new ChangeSignalMessage<Folio>(oldFolio, folio));
        }
    }

    public Signal<ChangeSignalMessage<Folio>> getCurrentFolioChangedSignal() {
        return _currentFolioChangedSignal;
    }

    public Orientation getCurrentOrientation() {
        return _currentOrientation;
    }

    public void setCurrentOrientation(Orientation orientation) {
        _currentOrientation = orientation;
    }

    /**
     * The orientations the current folio supports.
     */
    public SupportedOrientations getOrientationToRequest() {
        // With no folio, NONE is returned instead of failing on null.
        return _currentFolio == null ? SupportedOrientations.NONE : _currentFolio.getSupportedOrientations();
    }
}
