/*
 * Builds FolioActivity instances and fills in their injected fields for the dependency graph. The
 * graph calls attach first to resolve one binding per injected field of FolioActivity, plus a
 * members binding for DpsActivity. Only then may get or injectMembers run, because both read those
 * bindings. injectMembers copies each binding's current value into the matching FolioActivity
 * field and then hands the same instance to the DpsActivity binding. getDependencies reports the
 * same set of bindings so the graph can check them.
 */
package com.elretor.combatarms.folioview;

import com.elretor.combatarms.content.ContentFactory;
import com.elretor.combatarms.content.MediaPlaybackManager;
import com.elretor.combatarms.content.RendererFactory;
import com.elretor.combatarms.foliomodel.parser.FolioXmlReader;
import com.elretor.combatarms.folioview.controller.NavigationController;
import com.elretor.combatarms.folioview.controller.ViewControllerFactory;
import com.elretor.combatarms.folioview.gesture.FolioViewGestureDetector;
import com.elretor.combatarms.folioview.gesture.FolioViewGestureListener;
import com.elretor.combatarms.folioview.model.FolioViewModel;
import com.elretor.combatarms.image.BitmapFactory;
import com.elretor.combatarms.image.BitmapPool;
import com.elretor.combatarms.library.model.LibraryModel;
import com.elretor.combatarms.library.operation.OperationFactory;
import com.elretor.combatarms.pdf.PdfManager;
import com.elretor.combatarms.persistence.PersistenceManager;
import com.elretor.combatarms.utils.DeviceUtils;
import com.elretor.combatarms.utils.DpsActivity;
import com.elretor.combatarms.utils.StorageUtils;
import com.elretor.combatarms.utils.concurrent.BackgroundExecutor;
import com.elretor.combatarms.utils.concurrent.ThreadUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<FolioActivity>} implementation which satisfies dependencies
 * of instances of {@code FolioActivity} by injecting the fields annotated
 * with {@code Inject}, followed by the members of its supertype.
 */
public final class FolioActivity$$InjectAdapter extends Binding<FolioActivity> implements MembersInjector<FolioActivity>, Provider<FolioActivity> {

  /**
   * One binding per injected field of FolioActivity; each stays null until attach runs, so get or
   * injectMembers called before attach fails with a NullPointerException.
   */
  private Binding<DeviceUtils> _deviceUtils;
  private Binding<NavigationController> _navigationController;
  private Binding<ContentFactory> _contentFactory;
  private Binding<FolioXmlReader> _folioXmlReader;
  private Binding<ViewControllerFactory> _controllerFactory;
  private Binding<LibraryModel> _libraryModel;
  private Binding<OperationFactory> _operationFactory;
  private Binding<BackgroundExecutor> _executor;
  private Binding<FolioViewModel> _viewModel;
  private Binding<RendererFactory> _rendererFactory;
  private Binding<BitmapFactory> _bitmapFactory;
  private Binding<BitmapPool> _bitmapPool;
  private Binding<PdfManager> _pdfManager;
  private Binding<MediaPlaybackManager> _mediaPlaybackManager;
  private Binding<PersistenceManager> _persistenceManager;
  private Binding<ThreadUtils> _threadUtils;
  private Binding<StorageUtils> _storageUtils;
  private Binding<FolioViewGestureDetector> _gestureDetector;
  private Binding<FolioViewGestureListener> _gestureListener;
  /**
   * Injects the fields declared on DpsActivity into the same FolioActivity instance, rather than
   * building a separate DpsActivity.
   */
  private Binding<DpsActivity> supertype;

  public FolioActivity$$InjectAdapter() {
    // The first key is the plain type key used to provide instances and the second, with the
    // members/ prefix, is the key for field injection only; false marks the binding as not a
    // singleton, so every get call builds a new activity.
    super("com.elretor.combatarms.folioview.FolioActivity", "members/com.elretor.combatarms.folioview.FolioActivity", false, FolioActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // Each request uses the field type's fully qualified name as its key and names FolioActivity
    // as the requester; if a field type in FolioActivity changes, the key string and cast here
    // must change with it.
    _deviceUtils = (Binding<DeviceUtils>)linker.requestBinding("com.elretor.combatarms.utils.DeviceUtils", FolioActivity.class);
    _navigationController = (Binding<NavigationController>)linker.requestBinding("com.elretor.combatarms.folioview.controller.NavigationController", FolioActivity.class);
    _contentFactory = (Binding<ContentFactory>)linker.requestBinding("com.elretor.combatarms.content.ContentFactory", FolioActivity.class);
    _folioXmlReader = (Binding<FolioXmlReader>)linker.requestBinding("com.elretor.combatarms.foliomodel.parser.FolioXmlReader", FolioActivity.class);
    _controllerFactory = (Binding<ViewControllerFactory>)linker.requestBinding("com.elretor.combatarms.folioview.controller.ViewControllerFactory", FolioActivity.class);
    _libraryModel = (Binding<LibraryModel>)linker.requestBinding("com.elretor.combatarms.library.model.LibraryModel", FolioActivity.class);
    _operationFactory = (Binding<OperationFactory>)linker.requestBinding("com.elretor.combatarms.library.operation.OperationFactory", FolioActivity.class);
    _executor = (Binding<BackgroundExecutor>)linker.requestBinding("com.elretor.combatarms.utils.concurrent.BackgroundExecutor", FolioActivity.class);
    _viewModel = (Binding<FolioViewModel>)linker.requestBinding("com.elretor.combatarms.folioview.model.FolioViewModel", FolioActivity.class);
    _rendererFactory = (Binding<RendererFactory>)linker.requestBinding("com.elretor.combatarms.content.RendererFactory", FolioActivity.class);
    _bitmapFactory = (Binding<BitmapFactory>)linker.requestBinding("com.elretor.combatarms.image.BitmapFactory", FolioActivity.class);
    _bitmapPool = (Binding<BitmapPool>)linker.requestBinding("com.elretor.combatarms.image.BitmapPool", FolioActivity.class);
    _pdfManager = (Binding<PdfManager>)linker.requestBinding("com.elretor.combatarms.pdf.PdfManager", FolioActivity.class);
    _mediaPlaybackManager = (Binding<MediaPlaybackManager>)linker.requestBinding("com.elretor.combatarms.content.MediaPlaybackManager", FolioActivity.class);
    _persistenceManager = (Binding<PersistenceManager>)linker.requestBinding("com.elretor.combatarms.persistence.PersistenceManager", FolioActivity.class);
    _threadUtils = (Binding<ThreadUtils>)linker.requestBinding("com.elretor.combatarms.utils.concurrent.ThreadUtils", FolioActivity.class);
    _storageUtils = (Binding<StorageUtils>)linker.requestBinding("com.elretor.combatarms.utils.StorageUtils", FolioActivity.class);
    _gestureDetector = (Binding<FolioViewGestureDetector>)linker.requestBinding("com.elretor.combatarms.folioview.gesture.FolioViewGestureDetector", FolioActivity.class);
    _gestureListener = (Binding<FolioViewGestureListener>)linker.requestBinding("com.elretor.combatarms.folioview.gesture.FolioViewGestureListener", FolioActivity.class);
    // The members/ prefix asks the linker for a binding that injects fields into an existing
    // DpsActivity rather than one that constructs it; the two trailing flags are passed as they
    // are.
    supertype = (Binding<DpsActivity>)linker.requestBinding("members/com.elretor.combatarms.utils.DpsActivity", FolioActivity.class, false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding goes into injectMembersBindings and getBindings is left untouched, because get
    // builds the activity with its no-argument constructor and needs no injected arguments.
    injectMembersBindings.add(_deviceUtils);
    injectMembersBindings.add(_navigationController);
    injectMembersBindings.add(_contentFactory);
    injectMembersBindings.add(_folioXmlReader);
    injectMembersBindings.add(_controllerFactory);
    injectMembersBindings.add(_libraryModel);
    injectMembersBindings.add(_operationFactory);
    injectMembersBindings.add(_executor);
    injectMembersBindings.add(_viewModel);
    injectMembersBindings.add(_rendererFactory);
    injectMembersBindings.add(_bitmapFactory);
    injectMembersBindings.add(_bitmapPool);
    injectMembersBindings.add(_pdfManager);
    injectMembersBindings.add(_mediaPlaybackManager);
    injectMembersBindings.add(_persistenceManager);
    injectMembersBindings.add(_threadUtils);
    injectMembersBindings.add(_storageUtils);
    injectMembersBindings.add(_gestureDetector);
    injectMembersBindings.add(_gestureListener);
    // Listing the supertype binding here means cycle checks also cover the fields injected on
    // DpsActivity.
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns an instance of {@code FolioActivity} with all injectable fields injected.
   * @return an instance of {@code FolioActivity} with all injectable fields injected.
   */
  @Override public FolioActivity get() {
    // The no-argument constructor is used, then all fields are filled through injectMembers, so a
    // caller of get receives a fully injected instance.
    FolioActivity result = new FolioActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects the {@code Inject} annotated fields of the given instance.
   * @param folioActivity object whose injectable fields are injected.
   */
  @Override public void injectMembers(FolioActivity folioActivity) {
    // Assigns directly to FolioActivity's package-private fields, so making any of those fields
    // private stops this assignment from compiling. Each get call asks its binding for a value at
    // injection time.
    folioActivity._deviceUtils = _deviceUtils.get();
    folioActivity._navigationController = _navigationController.get();
    folioActivity._contentFactory = _contentFactory.get();
    folioActivity._folioXmlReader = _folioXmlReader.get();
    folioActivity._controllerFactory = _controllerFactory.get();
    folioActivity._libraryModel = _libraryModel.get();
    folioActivity._operationFactory = _operationFactory.get();
    folioActivity._executor = _executor.get();
    folioActivity._viewModel = _viewModel.get();
    folioActivity._rendererFactory = _rendererFactory.get();
    folioActivity._bitmapFactory = _bitmapFactory.get();
    folioActivity._bitmapPool = _bitmapPool.get();
    folioActivity._pdfManager = _pdfManager.get();
    folioActivity._mediaPlaybackManager = _mediaPlaybackManager.get();
    folioActivity._persistenceManager = _persistenceManager.get();
    folioActivity._threadUtils = _threadUtils.get();
    folioActivity._storageUtils = _storageUtils.get();
    folioActivity._gestureDetector = _gestureDetector.get();
    folioActivity._gestureListener = _gestureListener.get();
    // DpsActivity's fields are injected last, after every FolioActivity field has been set.
    supertype.injectMembers(folioActivity);
  }

}
