/*
 * Builds the view controllers of a folio view and hands each of them the shared dependencies this
 * factory was injected with, so callers pass only the activity and the folio. The HUD controller
 * gets only the thread utilities, while the folio controller also gets the content factory and the
 * single navigation controller. The two methods take the activity and the folio in opposite
 * orders.
 */
package com.elretor.combatarms.folioview.controller;

import android.app.Activity;

import com.elretor.combatarms.content.ContentFactory;
import com.elretor.combatarms.model.Folio;
import com.elretor.combatarms.utils.concurrent.ThreadUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ViewControllerFactory {
    private final ContentFactory _contentFactory;
    private final NavigationController _navigationController;
    private final ThreadUtils _threadUtils;

    @Inject
    public ViewControllerFactory(ContentFactory contentFactory, NavigationController navigationController,
                                 ThreadUtils threadUtils) {
        _contentFactory = contentFactory;
        _navigationController = navigationController;
        _threadUtils = threadUtils;
    }

    public HudViewController createHudViewController(Activity activity, Folio folio) {
        return new HudViewController(activity, folio, _threadUtils);
    }

    public FolioViewController createFolioController(Folio folio, Activity activity) {
        return new FolioViewController(activity, folio, _contentFactory, _navigationController, _threadUtils);
    }
}
