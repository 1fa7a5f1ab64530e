/*
 * Shows one folio in a full-screen view. onCreate resolves the folio from the intent extras,
 * either by ID from the library model or by reading a manifest from a URI, and stores it in the
 * view model. It then requests the folio's orientation and, unless the device must first rotate,
 * builds the folio view, HUD, gesture handling and navigation handlers, and starts a background
 * lazy parse. The running parse is shared with its completion handler under
 * _folioParseOperationLock. Handlers registered in onCreate are removed in onDestroy under the
 * same rotation condition, onPause persists the folio on the executor, and an orientation mismatch
 * leads to recreating the activity.
 */
package com.elretor.combatarms.folioview;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.elretor.combatarms.MainApplication;
import com.elretor.combatarms.R;
import com.elretor.combatarms.content.ContentFactory;
import com.elretor.combatarms.content.MediaPlaybackManager;
import com.elretor.combatarms.content.RendererFactory;
import com.elretor.combatarms.debug.log.DpsLog;
import com.elretor.combatarms.debug.log.DpsLogCategory;
import com.elretor.combatarms.foliomodel.SupportedOrientations;
import com.elretor.combatarms.foliomodel.parser.FolioReaderException;
import com.elretor.combatarms.foliomodel.parser.FolioXmlReader;
import com.elretor.combatarms.folioview.controller.FolioViewController;
import com.elretor.combatarms.folioview.controller.HudViewController;
import com.elretor.combatarms.folioview.controller.NavigationController;
import com.elretor.combatarms.folioview.controller.ViewControllerFactory;
import com.elretor.combatarms.folioview.gesture.FolioViewGestureDetector;
import com.elretor.combatarms.folioview.gesture.FolioViewGestureListener;
import com.elretor.combatarms.folioview.model.FolioViewModel;
import com.elretor.combatarms.folioview.view.FolioDrawerLayout;
import com.elretor.combatarms.image.BitmapFactory;
import com.elretor.combatarms.image.BitmapPool;
import com.elretor.combatarms.library.model.LibraryModel;
import com.elretor.combatarms.library.operation.FolioParse;
import com.elretor.combatarms.library.operation.Operation;
import com.elretor.combatarms.library.operation.OperationFactory;
import com.elretor.combatarms.model.ContentImpl;
import com.elretor.combatarms.model.Folio;
import com.elretor.combatarms.model.FolioPart;
import com.elretor.combatarms.model.Orientation;
import com.elretor.combatarms.model.ScrollPosition;
import com.elretor.combatarms.pdf.PdfManager;
import com.elretor.combatarms.persistence.PersistenceManager;
import com.elretor.combatarms.signal.Signal;
import com.elretor.combatarms.utils.DeviceUtils;
import com.elretor.combatarms.utils.DpsActivity;
import com.elretor.combatarms.utils.ModificationKey;
import com.elretor.combatarms.utils.StorageLocation;
import com.elretor.combatarms.utils.StorageUtils;
import com.elretor.combatarms.utils.concurrent.BackgroundExecutor;
import com.elretor.combatarms.utils.concurrent.ThreadUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.sql.SQLException;

import javax.inject.Inject;

/**
 * Presents a folio view. Uses the folio ID to query for a folio to display.
 */
public class FolioActivity extends DpsActivity {
    @Inject
    FolioViewModel _viewModel;

    @Inject
    OperationFactory _operationFactory;

    @Inject
    RendererFactory _rendererFactory;

    @Inject
    FolioViewGestureDetector _gestureDetector;

    @Inject
    LibraryModel _libraryModel;

    @Inject
    BackgroundExecutor _executor;

    @Inject
    ThreadUtils _threadUtils;

    @Inject
    StorageUtils _storageUtils;

    @Inject
    ViewControllerFactory _controllerFactory;

    @Inject
    FolioViewGestureListener _gestureListener;

    @Inject
    DeviceUtils _deviceUtils;

    @Inject
    BitmapFactory _bitmapFactory;

    @Inject
    PersistenceManager _persistenceManager;

    @Inject
    NavigationController _navigationController;

    @Inject
    BitmapPool _bitmapPool;

    @Inject
    PdfManager _pdfManager;

    @Inject
    ContentFactory _contentFactory;

    @Inject
    MediaPlaybackManager _mediaPlaybackManager;

    @Inject
    FolioXmlReader _folioXmlReader;

    /**
     * Created only when no rotation is pending; otherwise it stays null, which onCreateOptionsMenu
     * and onDestroy check for.
     */
    private FolioViewController _folioViewController;
    /**
     * Assigned in onCreate only after a viewable folio is found; onResume, onWindowFocusChanged
     * and toggleToc call it without a null check.
     */
    private HudViewController _hudController;

    // Modifications to _folioParseOperation must be synchronized on this lock
    private final Object _folioParseOperationLock = new Object();
    /**
     * Non-null from the start call in onCreate until the completion handler clears it, onDestroy
     * cancels it, or a new parse replaces it.
     */
    private FolioParse _folioParseOperation;

    /**
     * Takes the lock only to read and clear the parse field, then logs outside it; errors go
     * through postParseError, which moves the toast and finish onto the UI thread.
     */
    private final Signal.Handler<Operation<FolioParse.Progress>> _folioParseHandler =
            new Signal.Handler<Operation<FolioParse.Progress>>() {
                @Override
                public void onDispatch(Operation<FolioParse.Progress> operation) {

                    // Lock only while getting and clearing of the folio id and operation. Keep the lock short to prevent
                    // main thread stalling
                    String folioId = null;
                    synchronized (_folioParseOperationLock) {
                        if (_folioParseOperation != null) {
                            folioId = _folioParseOperation.getFolioId();
                        }
                        // Clearing the field after completion makes the cancel in onDestroy a
                        // no-op for a finished parse.
                        _folioParseOperation = null;
                    }

                    // folioId is null when onDestroy or a replacement already cleared the field,
                    // which logs "<unknown>".
                    DpsLog.d(DpsLogCategory.FOLIO_VIEW, "Lazy parse of %s completed!",
                            folioId == null ? "<unknown>" : folioId);

                    // A parse that ended with a throwable closes the activity with the
                    // unsupported-format toast; a successful parse only logs.
                    Throwable thrown = operation.getThrowable();
                    if (thrown != null) {
                        postParseError(thrown);
                    }
                }
            };

    /**
     * Set in onCreateOptionsMenu only when the folio view exists; until then it is null.
     */
    private MenuItem _backButton = null;
    /**
     * True when the folio supports one orientation and the device is in the other; onCreate then
     * builds no view or handlers, and onDestroy skips removing the navigation handlers.
     */
    private boolean _activityNeedsRotation = false;
    private FolioDrawerLayout _contentView = null;

    /**
     * Shows the back menu item once the navigation controller saves a new position, applying the
     * change through _threadUtils.runOnUiThread.
     */
    private final Signal.Handler<Void> _backStackSavedHandler = new Signal.Handler<Void>() {
        @Override
        public void onDispatch(Void dispatchedObject) {
            _threadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The null check covers positions saved before the options menu has been
                    // created.
                    if (_backButton != null && !_backButton.isVisible()) {
                        _backButton.setVisible(true);
                    }
                }
            });
        }
    };

    /**
     * After a back navigation, hides the back item when no earlier position remains and restarts
     * the HUD timer.
     */
    private final Signal.Handler<Void> _navigatedBackHandler = new Signal.Handler<Void>() {
        @Override
        public void onDispatch(Void unused) {
            _threadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!_navigationController.canGoToPreviousReadingPosition()) {
                        _backButton.setVisible(false);
                    }
                    _hudController.startHudTimer();
                }
            });
        }
    };

    /**
     * Built in onCreate only once a viewable folio is known and removed from the storage signal in
     * onDestroy.
     */
    private Signal.Handler<Void> _storageChangedHandler = null;

    /**
     * Injects the dependencies from the application graph.
     */
    public FolioActivity() {
        // Injection happens in the constructor so every @Inject field is set before any lifecycle
        // callback, relying on MainApplication's graph already existing.
        MainApplication.getApplication().getApplicationGraph().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getFolioFromExtras returns null on every failed resolution path.
        final Folio folio = getFolioFromExtras(getIntent().getExtras());

        // A folio that is present but not viewable is handled the same as a missing one; returning
        // here skips all further setup.
        if (folio == null || !folio.isViewable()) {
            DpsLog.e(DpsLogCategory.FOLIO_VIEW, "Failed to load a folio from the Activity extras");
            finish();
            return;
        }

        // The storage handler below reads the folio back from the view model, and onDestroy clears
        // it again.
        _viewModel.setCurrentFolio(folio);

        // Detect when the storage location backing this folio becomes inaccessible. If the folio is still open
        // when the storage location becomes unavailable, close the folio as a fail safe.
        _storageChangedHandler = new Signal.Handler<Void>() {
            @Override
            public void onDispatch(Void signalInvocationArgument) {
                Folio currentFolio = _viewModel.getCurrentFolio();

                // Looks up the storage location by the folio's volume ID; a missing location or
                // one that cannot be written closes the activity.
                if (currentFolio != null) {
                    StorageLocation storageLocation = _storageUtils.getLocation(currentFolio.getVolumeId());

                    if (storageLocation == null || !storageLocation.canWrite()) {
                        DpsLog.e(DpsLogCategory.FOLIO_VIEW, "Storage location removed");
                        finish();
                    }
                }
            }
        };
        _storageUtils.getStorageChangedSignal().add(_storageChangedHandler);

        // Initialize the HUD components
        _hudController = _controllerFactory.createHudViewController(this, folio);

        // Starting with the HUD hidden lets onWindowFocusChanged add the full-screen flag.
        _hudController.hideHud();

        final SupportedOrientations orientationToRequest = _viewModel.getOrientationToRequest();

        // NONE means the folio has no orientation this code accepts, so the activity shows a toast
        // and finishes.
        if (orientationToRequest == SupportedOrientations.NONE) {
            DpsLog.toast(DpsLogCategory.FOLIO_VIEW, getString(R.string.error_folio_view_not_acceptable_format));
            finish();
            return;
        }

        // The activity needs a rotation when the device is in the orientation the folio doesn't support
        final Orientation currentOrientation = _deviceUtils.getCurrentOrientation();
        // Example: a PORTRAIT_ONLY folio opened on a landscape device sets the flag to true; any
        // value other than the two single-orientation ones leaves it false.
        if (orientationToRequest == SupportedOrientations.PORTRAIT_ONLY) {
            _activityNeedsRotation = currentOrientation == Orientation.LANDSCAPE;
        } else if (orientationToRequest == SupportedOrientations.LANDSCAPE_ONLY) {
            _activityNeedsRotation = currentOrientation == Orientation.PORTRAIT;
        }

        // Send the request to the device, waiting for the request.
        _deviceUtils.setRequestedOrientation(this, orientationToRequest, true);

        // When a rotation is pending, none of the setup below runs in this instance.
        if (!_activityNeedsRotation) {
            // Makes the hardware volume keys adjust media volume while the folio is open.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            _navigationController.setCurrentFolio(folio);
            // These two registrations are paired with the removals in onDestroy, which run under
            // the same !_activityNeedsRotation condition.
            _navigationController.getNewPositionSavedSignal().add(_backStackSavedHandler);
            _navigationController.getNavigatedBackSignal().add(_navigatedBackHandler);
            _folioViewController = _controllerFactory.createFolioController(folio, this);
            // The cast requires the controller's view to be a FolioDrawerLayout; toggleToc relies
            // on its left drawer.
            _contentView = (FolioDrawerLayout) _folioViewController.getView();
            setContentView(_contentView);
            // Records the orientation the view was built for; shouldRecreate compares it with the
            // device orientation.
            _viewModel.setCurrentOrientation(currentOrientation);

            _gestureListener.setRoot(_contentView);
            // Receives taps that the content view does not consume itself.
            _gestureListener.setUnhandledOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent unused) {
                    // Hide the soft keyboard on a single tap not handled elsewhere
                    final InputMethodManager inputMethodManager =
                            (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                    final View currentFocus = getCurrentFocus();
                    // The keyboard is hidden and focus cleared only when some view currently holds
                    // focus.
                    if (currentFocus != null) {
                        inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);

                        currentFocus.clearFocus();
                    }

                    boolean handled = false;

                    // A single tap toggles the HUD and counts as handled whenever a HUD controller
                    // exists.
                    if (_hudController != null) {
                        if (_hudController.hudIsVisible()) {
                            _hudController.hideHud();
                        } else {
                            _hudController.showHud();
                        }
                        handled = true;
                    }
                    return handled;

                }

                // Double taps are reported as unhandled so they pass on.
                @Override
                public boolean onDoubleTapEvent(MotionEvent unused) {
                    return false;
                }

                @Override
                public boolean onDoubleTap(MotionEvent unused) {
                    return false;
                }
            });

            final String folioId = folio.getId();

            int startingArticleIndex;
            // From the beginning, a left-bound folio starts at article 0 and a right-bound one at
            // its last article; for example, a 12-article right-bound folio starts at 11.
            // Otherwise the saved focus index is used. An empty article list would give -1 for
            // right binding.
            if (folio.getScrollPosition().equals(ScrollPosition.BEGINNING)) {
                startingArticleIndex = 0;
                if (folio.isRightBinding()) {
                    startingArticleIndex = folio.getArticles().size() - 1;
                }
            } else {
                startingArticleIndex = folio.getScrollPosition().getFocusIndex();
            }

            // Holding the lock across creation and start means the completion handler cannot clear
            // the field before it is assigned; addOnce attaches the handler for a single
            // completion.
            synchronized (_folioParseOperationLock) {
                if (_folioParseOperation != null) {
                    _folioParseOperation.cancel();
                    _folioParseOperation = null;
                }

                _folioParseOperation = _operationFactory.createFolioParse(folio, startingArticleIndex);
                _folioParseOperation.getWorkDoneSignal().addOnce(_folioParseHandler);

                DpsLog.d(DpsLogCategory.FOLIO_VIEW, "Kicking off lazy parse of %s...", folioId);

                try {
                    // A DoubleStartException is only logged, and the field keeps the operation.
                    _folioParseOperation.start(_executor);
                } catch (Operation.DoubleStartException e) {
                    DpsLog.e(DpsLogCategory.FOLIO_VIEW, e);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Make sure the HUD is hidden on resume, in case focus was returned from another activity
        _hudController.hideHud();

        // Recreates when the screen is on, input is not locked and the built orientation no longer
        // matches the device.
        if (shouldRecreate()) {
            recreateActivity();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches not consumed by any view go to the injected gesture detector, whose result is
        // returned as this method's result.
        return _gestureDetector.onTouchEvent(event);
    }

    /**
     * Resolves by folioId through the library model, which may yield null for an unknown ID.
     * Otherwise it reads the manifest under folio_dir. The result is null whenever neither path
     * succeeds.
     */
    private Folio getFolioFromExtras(Bundle extras) {
        Folio folio = null;

        if (extras == null) {
            DpsLog.e(DpsLogCategory.FOLIO_CONTROLLER,
                    "Bundle extras are null. Arguments are required to start the folio activity");
        } else {
            final String folioId = extras.getString("folioId");
            final Object folioRootDirectoryParam = extras.get("folio_dir");
            // Used when folio_scheme is missing or not a String.
            String folioUriScheme = "file";
            if (folioId != null) {
                // Resolve by folio ID if the folio ID is present in the bundle
                folio = _libraryModel.getFolios().get(folioId);
            } else if (folioRootDirectoryParam == null) {
                // Folios not resolvable by folio ID must be resolvable by their root directory
                // If the folio root directory is null, we can't continue
                DpsLog.e(DpsLogCategory.FOLIO_CONTROLLER, "Folio root directory was null");
            } else {

                final Object folioUriSchemeParam = extras.get("folio_scheme");
                if (folioUriSchemeParam instanceof String) {
                    folioUriScheme = (String) folioUriSchemeParam;
                }

                // Establish the folio manifest file name.
                String folioManifestFileName = "Folio.xml";

                Object folioManifestFileNameParam = extras.get("folio_manifest");
                if (folioManifestFileNameParam instanceof String) {
                    folioManifestFileName = (String) folioManifestFileNameParam;
                }

                // The folio root directory param is a relative path from an authority
                Uri folioRootDirectoryUri;
                if (folioRootDirectoryParam instanceof Uri) {
                    folioRootDirectoryUri = (Uri) folioRootDirectoryParam;
                } else {
                    folioRootDirectoryUri = Uri.parse(folioUriScheme + "://" + folioRootDirectoryParam.toString());
                }

                final Uri manifestFileUri = Uri.withAppendedPath(folioRootDirectoryUri, folioManifestFileName);

                // Query the content resolver of the Application Context using the URI scheme associated with the
                // directory path.
                Context applicationContext = getApplicationContext();
                ContentResolver cr = applicationContext.getContentResolver();
                InputStream inputStream = null;
                try {
                    inputStream = cr.openInputStream(manifestFileUri);
                    // The manifest is parsed against the root URI so entries inside it can be
                    // resolved relative to the folio directory.
                    folio = _folioXmlReader.readTopLevelFolioXml(inputStream, folioRootDirectoryUri);

                    // Mark the folio as installed and viewable on the internal storage volume, so that the rest of
                    // the system understands this content.

                    try {
                        // The setters require the folio's private modification key
                        Field modKeyField = ContentImpl.class.getDeclaredField("modificationKey");
                        modKeyField.setAccessible(true);

                        final ModificationKey modKey = (ModificationKey) modKeyField.get(folio);

                        folio.setInstalled(modKey, true);
                        folio.setViewable(modKey, true);
                        // The storage handler in onCreate later looks up this "internal" volume
                        // ID.
                        folio.setVolumeId(modKey, "internal");

                        // And any parts.
                        for (final String partId : folio.getPartsMap().keySet()) {
                            FolioPart part = folio.getPartsMap().get(partId);
                            part.setInstalled(modKey, true);
                        }

                    } catch (Exception e) {
                        DpsLog.e(DpsLogCategory.FOLIO_VIEW, e);
                        folio = null;
                    }

                } catch (FolioReaderException e) {
                    DpsLog.e(DpsLogCategory.FOLIO_VIEW, e);
                } catch (FileNotFoundException e) {
                    DpsLog.e(DpsLogCategory.FOLIO_VIEW, e);
                } finally {
                    // The stream is closed on every path, and a failed close is only logged.
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            DpsLog.e(DpsLogCategory.FOLIO_VIEW, e);
                        }
                    }
                }
            }
        }
        return folio;
    }

    /**
     * Called when the window of this activity gains or loses focus
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The full-screen flag is added only while the HUD is hidden; when the HUD is visible the
        // flags are left as they are.
        if (hasFocus && !_hudController.hudIsVisible()) {
            // Enables the FLAG_FULLSCREEN
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Called when activity is about to be paused. Persists the current folio in the background.
     */
    @Override
    protected void onPause() {
        super.onPause();

        // During activity pause, save the view model state.

        final Folio folio = _viewModel.getCurrentFolio();
        if (folio != null) {
            _executor.execute(new Runnable() {
                @Override
                public void run() {
                    DpsLog.d(DpsLogCategory.FOLIO_VIEWMODEL, "Persisting folio model for folio view: id = %s",
                            folio.getId());
                    try {
                        // A failed persist is logged and not rethrown, so pausing never fails
                        // because of the database.
                        folio.persist();
                    } catch (SQLException exception) {
                        DpsLog.e(DpsLogCategory.DATABASE, exception);
                    }
                }
            });
        }
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Only clean up the resources if we are actually finishing or this is a configuration change.
        if (isFinishing() || isChangingConfigurations()) {
            // Cancelling under the lock keeps this from interleaving with the completion handler
            // clearing the same field.
            synchronized (_folioParseOperationLock) {
                if (_folioParseOperation != null) {
                    _folioParseOperation.cancel();
                    _folioParseOperation = null;
                }
            }

            if (_folioViewController != null) {
                _folioViewController.onDestroy();
                _folioViewController = null;
            }

            // Release all of the built resources from our RendererFactory
            _rendererFactory.releaseResources();

            // Release all of the loaded resources from our BitmapFactory
            _bitmapFactory.releaseResources(false);

            // Clear the state of the FolioViewModel
            _viewModel.setCurrentFolio(null);
            _viewModel.setCurrentOrientation(null);

            // Mirrors onCreate, which registered these handlers only when no rotation was pending.
            if (!_activityNeedsRotation) {
                _navigationController.getNewPositionSavedSignal().remove(_backStackSavedHandler);
                _navigationController.getNavigatedBackSignal().remove(_navigatedBackHandler);
            }
            _storageUtils.getStorageChangedSignal().remove(_storageChangedHandler);
        }
    }

    /**
     * @see Activity#onCreateOptionsMenu(Menu)
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated only once the folio view exists, so _backButton stays null
        // otherwise.
        if (_folioViewController != null) {
            getMenuInflater().inflate(R.menu.menu_folio_options, menu);
            // The about entry is removed, so it is never shown from this menu.
            menu.removeItem(R.id.mitem_about);

            // The back item starts visible only when there is a saved position to return to.
            _backButton = menu.findItem(R.id.mitem_go_back);
            _backButton.setVisible(_navigationController.canGoToPreviousReadingPosition());
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * @see Activity#onOptionsItemSelected(MenuItem)
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for the IDs handled here; other IDs defer to the superclass.
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.mitem_about:
                showAboutDialog();
                break;
            case R.id.mitem_toggle_toc:
                toggleToc();
                break;
            case R.id.mitem_go_back:
                _navigationController.goToLastSavedPosition();
                break;
            case android.R.id.home:
                _navigationController.gotoLibrary();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        DpsLog.d(DpsLogCategory.ACTIVITY, "%s@%s - onNewIntent()", getClass().getSimpleName(),
                Integer.toHexString(hashCode()));
        final Bundle extras = intent.getExtras();
        final Folio folio = getFolioFromExtras(extras);
        // The reset flag forces a recreate even when the resolved folio is the one already shown.
        final boolean isResetActivity = extras != null && extras.getBoolean("isResetActivity");

        //if the activity has been brought to front recreate it only if the folio in viewmodel is not the same as the
        //folio from the bundle
        if (folio != null && folio != _viewModel.getCurrentFolio() || isResetActivity) {
            // setIntent comes first so the recreated onCreate reads the new extras through
            // getIntent.
            setIntent(intent);
            recreate();
        }
    }

    /**
     * Finishing is posted to the UI thread because this is reached from the parse completion
     * handler.
     */
    private void postParseError(Throwable thrown) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DpsLog.toast(DpsLogCategory.FOLIO_VIEW, getString(R.string.error_folio_view_not_acceptable_format));
                finish();
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        DpsLog.d(DpsLogCategory.ACTIVITY, "%s@%s - onConfigurationChanged()", getClass().getSimpleName(),
                Integer.toHexString(hashCode()));
        super.onConfigurationChanged(newConfig);

        // Same recreate rule as onResume, applied when configuration changes reach this activity
        // directly.
        if (shouldRecreate()) {
            recreateActivity();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean handled;
        switch (keyCode) {
            // The menu key toggles the table of contents instead of opening the options menu, and
            // the event is consumed.
            case KeyEvent.KEYCODE_MENU:
                toggleToc();
                handled = true;
                break;

            default:
                handled = super.onKeyDown(keyCode, event);
                break;
        }

        return handled;
    }

    private void toggleToc() {
        if (_contentView != null) {
            // The table of contents is the left drawer of the content view.
            if (_contentView.isDrawerOpen(Gravity.LEFT)) {
                _contentView.closeDrawer(Gravity.LEFT);
            } else {
                _contentView.openDrawer(Gravity.LEFT);
            }
        }

        // The HUD is hidden on every toggle, even when no content view exists.
        _hudController.hideHud();
    }

    private void showAboutDialog() {
        // Shows the folio's and the focused article's local storage IDs on the current activity
        // known to MainApplication.
        final Folio folio = _viewModel.getCurrentFolio();

        if (folio != null) {
            // Get IDs from the current article
            String message = "Folio ID: " + folio.getLocalStorageId() + "\n";
            message += "Article ID: " + folio.getArticles().get(folio.getScrollPosition().getFocusIndex())
                    .getLocalStorageId();

            // Make a dialog to show message
            Activity currentActivity = MainApplication.getCurrentActivity();
            if (currentActivity != null) {
                new AlertDialog.Builder(currentActivity).setMessage(message).setPositiveButton(R.string.general_ok, null)
                        .show();
            } else {
                DpsLog.e(DpsLogCategory.ACTIVITY, "Cannot show about dialog because the currentActivity is null");
            }
        }
    }

    /**
     * Returns true only when the orientation recorded in onCreate equals the device's; a pending
     * rotation leaves the recorded value unset by this instance.
     */
    private boolean isDisplayedFolioOrientationMatchDeviceOrientation() {
        final Orientation currentFolioOrientation = _viewModel.getCurrentOrientation();
        final Orientation deviceOrientation = _deviceUtils.getCurrentOrientation();

        if (deviceOrientation == currentFolioOrientation) {
            return true;
        }

        return false;
    }

    /**
     * Example: a landscape-only folio built in landscape, with the device turned to portrait while
     * the screen is on and unlocked, returns true.
     */
    private boolean shouldRecreate() {
        final PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (!isActivityPaused() && pm.isScreenOn() && !isDisplayedFolioOrientationMatchDeviceOrientation()) {
            return true;
        }
        return false;
    }

    /**
     * The recreate is queued through _threadUtils.postOnUiThread rather than being called inside
     * the current callback.
     */
    private void recreateActivity() {
        _threadUtils.postOnUiThread(new Runnable() {
            @Override
            public void run() {
                recreate();
            }
        }, 1L, false);
    }

    /**
     * Here "paused" means the keyguard is restricting input, not the activity's lifecycle state.
     */
    private boolean isActivityPaused() {
        KeyguardManager kgm =
                (KeyguardManager) MainApplication.getAppContext().getSystemService(Context.KEYGUARD_SERVICE);
        return kgm.inKeyguardRestrictedInputMode();
    }
}
