/*
 * Registers ApplicationModule's provider methods with the Dagger 1 object graph and declares which
 * classes that graph may inject. getBindings puts one Binding per provided type into the graph's
 * map, keyed by the type's fully qualified name. Each Binding's get() forwards to the matching
 * ApplicationModule method on the one module instance this adapter holds. Two bindings need other
 * bindings: attach() looks them up through the Linker, getDependencies() reports them for graph
 * checks, and get() reads them, so attach must run before get. The singleton flag passed to each
 * Binding follows the module's @Singleton marks, which leaves caching of those instances to the
 * graph.
 */
package com.elretor.combatarms;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import com.adobe.reader.ARApp;
import com.elretor.combatarms.auth.AuthenticationProvider;
import com.elretor.combatarms.configuration.SettingsService;
import com.elretor.combatarms.content.overlays.AnimatorSetFactory;
import com.elretor.combatarms.folioview.controller.FolioViewUtils;
import com.elretor.combatarms.image.BitmapFactory;
import com.elretor.combatarms.library.operation.BaseFolioDownload;
import com.elretor.combatarms.library.operation.BaseSectionDownload;
import com.elretor.combatarms.library.operation.DownloadManager;
import com.elretor.combatarms.library.operation.FolioArchive;
import com.elretor.combatarms.model.Article;
import com.elretor.combatarms.model.Folio;
import com.elretor.combatarms.model.OtherFolioPart;
import com.elretor.combatarms.model.Section;
import com.elretor.combatarms.model.Subscription;
import com.elretor.combatarms.pdf.MuPdfLibrary;
import com.elretor.combatarms.persistence.ApplicationOpenHelper;
import com.elretor.combatarms.signal.collection.SignalingArrayList;
import com.elretor.combatarms.signal.collection.SignalingHashMap;
import com.nostra13.universalimageloader.core.ImageLoader;

import dagger.ObjectGraph;
import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Provider;

public final class ApplicationModule$$ModuleAdapter extends ModuleAdapter<ApplicationModule> {
  /**
   * Entry-point keys, one per class in the module's injects list. Each is prefixed "members/" so
   * it names members injection of that class rather than a provided instance. ObjectGraph.inject
   * and get only accept classes whose key some module in the graph declares, so a class added to
   * the annotation's injects must also have its key here.
   */
  private static final String[] INJECTS = { "members/com.elretor.combatarms.utils.ActivityLifecycleService", "members/com.elretor.combatarms.utils.AlertUtils", "members/com.elretor.combatarms.analytics.AnalyticsAppStartCloseMonitor", "members/com.elretor.combatarms.jsapi.AnalyticsApi", "members/com.elretor.combatarms.analytics.AnalyticsFolioController", "members/com.elretor.combatarms.analytics.AnalyticsOverlayTrackingMonitor", "members/com.elretor.combatarms.persistence.ApplicationOpenHelper", "members/com.elretor.combatarms.model.Article", "members/com.elretor.combatarms.folioview.controller.ArticleContentViewController", "members/com.elretor.combatarms.folioview.view.ArticleInfoView", "members/com.elretor.combatarms.library.operation.ArticleParse", "members/com.elretor.combatarms.folioview.controller.ArticleViewController", "members/com.elretor.combatarms.content.AssetView", "members/com.elretor.combatarms.auth.AuthenticationFragment", "members/com.elretor.combatarms.auth.AuthenticationHandler", "members/com.elretor.combatarms.auth.AuthenticationHandlerFactory", "members/com.elretor.combatarms.auth.AuthProgressDialogFactory", "members/com.elretor.combatarms.content.overlays.BackgroundAudioService", "members/com.elretor.combatarms.utils.concurrent.BackgroundExecutor", "members/com.elretor.combatarms.image.BitmapFactory", "members/com.elretor.combatarms.image.BitmapPool", "members/com.elretor.combatarms.utils.BitmapUtils", "members/com.elretor.combatarms.content.overlays.ButtonOverlayView", "members/com.elretor.combatarms.configuration.SettingsService", "members/com.elretor.combatarms.content.ContentFactory", "members/com.elretor.combatarms.content.delegates.ContentLifecycleDelegateFactory", "members/com.elretor.combatarms.folioview.model.ContentViewModel", "members/com.elretor.combatarms.library.CoverGridView", "members/com.elretor.combatarms.library.CoverView", "members/com.elretor.combatarms.content.overlays.CrossfadeOverlayView", "members/com.elretor.combatarms.content.CrossfadeView", "members/com.elretor.combatarms.content.overlays.CustomVideoControls", "members/com.elretor.combatarms.content.overlays.CustomVideoView", "members/com.elretor.combatarms.jsapi.DeviceApi", "members/com.elretor.combatarms.jsapi.ConfigurationApi", "members/com.elretor.combatarms.utils.DeviceUtils", "members/com.elretor.combatarms.jsapi.DialogApi", "members/com.elretor.combatarms.entitlement.DirectEntitlementParser", "members/com.elretor.combatarms.entitlement.DirectEntitlementService", "members/com.elretor.combatarms.distribution.DistributionService", "members/com.elretor.combatarms.webview.DpsAbstractWebView", "members/com.elretor.combatarms.webview.DpsWebViewClient", "members/com.elretor.combatarms.webview.DpsWebViewGestureListener", "members/com.elretor.combatarms.webview.DpsWebViewJavascriptInterface", "members/com.elretor.combatarms.library.EntitlementBannerView", "members/com.elretor.combatarms.entitlement.EntitlementService", "members/com.elretor.combatarms.entitlement.EntitlementXmlParser", "members/com.elretor.combatarms.utils.ExternalIntentHandler", "members/com.elretor.combatarms.utils.FileUtils", "members/com.elretor.combatarms.model.Folio", "members/com.elretor.combatarms.folioview.FolioActivity", "members/com.elretor.combatarms.library.operation.FolioArchive", "members/com.elretor.combatarms.utils.FolioDescriptorUtils", "members/com.elretor.combatarms.model.FolioFactory", "members/com.elretor.combatarms.jsapi.FolioDataApi", "members/com.elretor.combatarms.library.operation.FolioDownload", "members/com.elretor.combatarms.library.FolioOpenController", "members/com.elretor.combatarms.library.operation.FolioParse", "members/com.elretor.combatarms.library.preview.FolioPreviewProvider", "members/com.elretor.combatarms.library.preview.FolioPreviewProviderDependencyFactory", "members/com.elretor.combatarms.library.operation.FolioPurchase", "members/com.elretor.combatarms.library.operation.FolioUpdate", "members/com.elretor.combatarms.folioview.controller.FolioViewController", "members/com.elretor.combatarms.folioview.model.FolioViewModel", "members/com.elretor.combatarms.folioview.controller.FolioViewUtils", "members/com.elretor.combatarms.foliomodel.parser.FolioXmlReader", "members/com.elretor.combatarms.library.operation.GetFolioInfo", "members/com.elretor.combatarms.content.overlays.FullscreenCustomVideoControls", "members/com.elretor.combatarms.content.overlays.FullscreenVideoActivity", "members/com.elretor.combatarms.HtmlLibraryFragment", "members/com.elretor.combatarms.library.HtmlLibraryView", "members/com.elretor.combatarms.content.HtmlAssetView", "members/com.elretor.combatarms.net.HttpUrlConnectionFactory", "members/com.elretor.combatarms.utils.HttpUtils", "members/com.elretor.combatarms.content.overlays.ImageOverlayView", "members/com.elretor.combatarms.content.overlays.ImagePanOverlayView", "members/com.elretor.combatarms.content.overlays.ImageSequenceOverlayView", "members/com.elretor.combatarms.webview.JavascriptEventToViewerGesture", "members/com.elretor.combatarms.jsapi.JsApiMediator", "members/com.elretor.combatarms.utils.JsonUtils", "members/com.elretor.combatarms.LibraryActivity", "members/com.elretor.combatarms.jsapi.LibraryApi", "members/com.elretor.combatarms.jsapi.LibraryApiMediator", "members/com.elretor.combatarms.library.model.LibraryModel", "members/com.elretor.combatarms.library.operation.LibraryUpdate", "members/com.elretor.combatarms.library.model.LibraryViewModel", "members/com.elretor.combatarms.library.operation.LoadPreview", "members/com.elretor.combatarms.logging.LoggingService", "members/com.elretor.combatarms.content.MediaPlaybackManager", "members/com.elretor.combatarms.utils.MediaUtils", "members/com.elretor.combatarms.content.MemoryManager", "members/com.elretor.combatarms.persistence.ModelObjectCache", "members/com.elretor.combatarms.content.overlays.MultiStateOverlayView", "members/com.elretor.combatarms.NativeLibraryFragment", "members/com.elretor.combatarms.folioview.controller.NavigationController", "members/com.elretor.combatarms.utils.NetworkUtils", "members/com.elretor.combatarms.utils.NotificationHelper", "members/com.elretor.combatarms.analytics.OmnitureTracker", "members/com.elretor.combatarms.library.operation.OperationFactory", "members/com.elretor.combatarms.library.operation.OperationManager", "members/com.elretor.combatarms.model.OtherFolioPart", "members/com.elretor.combatarms.content.overlays.binding.OverlayActionTasks$OpenLinkActionTask", "members/com.elretor.combatarms.content.overlays.binding.OverlayActionTasks$ParallelActionTask", "members/com.elretor.combatarms.content.overlays.binding.OverlayBindingActionService", "members/com.elretor.combatarms.analytics.overlays.OverlayStartTracker", "members/com.elretor.combatarms.analytics.overlays.OverlayTracker", "members/com.elretor.combatarms.library.operation.PartDownload", "members/com.elretor.combatarms.pdf.PdfManager", "members/com.elretor.combatarms.persistence.PersistenceManager", "members/com.elretor.combatarms.library.operation.PersistenceUtils", "members/com.elretor.combatarms.library.PreviewCachingStrategyFactory", "members/com.elretor.combatarms.utils.PreferencesService", "members/com.elretor.combatarms.purchasing.PurchasingServiceFactory", "members/com.elretor.combatarms.jsapi.ReadingApi", "members/com.elretor.combatarms.jsapi.ReadingApiMediator", "members/com.elretor.combatarms.library.operation.RegisterReceipt", "members/com.elretor.combatarms.content.RendererFactory", "members/com.elretor.combatarms.utils.RenditionUtils", "members/com.elretor.combatarms.content.overlays.ScrollableFrameOverlayView", "members/com.elretor.combatarms.utils.factories.ScrollerFactory", "members/com.elretor.combatarms.folioview.view.ScrollView2D", "members/com.elretor.combatarms.placeholder.SdcardBrowserActivity", "members/com.adobe.dps.sdk.ViewerSdkService$SdkBinder", "members/com.elretor.combatarms.model.Section", "members/com.elretor.combatarms.library.operation.SectionDownload", "members/com.elretor.combatarms.library.operation.SectionUpdate", "members/com.elretor.combatarms.library.settings.SettingsActivity", "members/com.elretor.combatarms.jsapi.SettingsApi", "members/com.elretor.combatarms.library.settings.SettingsFragment", "members/com.elretor.combatarms.utils.SharedPreferencesFactory", "members/com.elretor.combatarms.signal.SignalFactory", "members/com.elretor.combatarms.library.operation.SignIn", "members/com.elretor.combatarms.library.operation.SignOut", "members/com.elretor.combatarms.utils.StorageLocation", "members/com.elretor.combatarms.utils.StorageLocationFactory", "members/com.elretor.combatarms.library.settings.StorageSelectorFragment", "members/com.nostra13.universalimageloader.utils.StorageUtils", "members/com.elretor.combatarms.webview.InAppBrowserFragment", "members/com.elretor.combatarms.content.overlays.SlideshowAnimator", "members/com.elretor.combatarms.library.operation.StackDownloadManager", "members/com.elretor.combatarms.utils.factories.StreamFactory", "members/com.elretor.combatarms.model.Subscription", "members/com.elretor.combatarms.library.operation.Subscribe", "members/com.elretor.combatarms.jsapi.TransactionApi", "members/com.elretor.combatarms.utils.concurrent.ThreadUtils", "members/com.elretor.combatarms.folioview.toc.TocListAdapter", "members/com.elretor.combatarms.folioview.toc.TocListView", "members/com.elretor.combatarms.folioview.toc.TocListItemView", "members/com.elretor.combatarms.analytics.TrackerService", "members/com.elretor.combatarms.analytics.TrackerServiceUtils", "members/android.support.v4.util.TimeUtils", "members/com.elretor.combatarms.persistence.UpgradeHelper", "members/com.elretor.combatarms.analytics.overlays.VideoOverlayTracker", "members/com.elretor.combatarms.content.overlays.VideoOverlayView", "members/com.elretor.combatarms.folioview.model.VideoOverlayViewModel", "members/com.elretor.combatarms.folioview.controller.ViewControllerFactory", "members/com.adobe.dps.sdk.ViewerSdkService", "members/com.elretor.combatarms.utils.factories.ViewFactory", "members/com.elretor.combatarms.library.operation.ViewFolio", "members/com.elretor.combatarms.content.overlays.web.WebOverlayView", "members/com.elretor.combatarms.WebViewActivity", "members/com.elretor.combatarms.web.WebViewUtils" };

  private static final Class<?>[] STATIC_INJECTIONS = { BitmapFactory.class, FolioViewUtils.class, BaseFolioDownload.class, BaseSectionDownload.class, FolioArchive.class, Article.class, Folio.class, MuPdfLibrary.class, OtherFolioPart.class, Section.class, SignalingHashMap.class, SignalingArrayList.class, Subscription.class, ARApp.class };

  /**
   * Empty because the module includes no other modules. Every binding requested here must
   * therefore come from this module or from another module placed in the same graph.
   */
  private static final Class<?>[] INCLUDES = {  };

  public ApplicationModule$$ModuleAdapter() {
    // Passes, in order, the entry-point keys, the static-injection classes, overrides false, the
    // include list, complete true and library true. Library true stops the graph from reporting
    // bindings here that nothing uses. Overrides false means these bindings may not replace a
    // binding for the same key from another module.
    super(INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override
  protected ApplicationModule newModule() {
    // Builds the module with the no-argument constructor. The graph uses this form when it must
    // create the module itself rather than being handed an instance.
    return new ApplicationModule();
  }

  /**
   * Each key must be exactly the string other bindings pass to Linker.requestBinding, or the
   * lookup finds nothing. Every adapter created here receives the same module field, so all
   * provider calls go to one ApplicationModule.
   */
  @Override
  public void getBindings(Map<String, Binding<?>> map) {
    map.put("android.app.Application", new ProvideApplicationProvidesAdapter(module));
    map.put("com.elretor.combatarms.MainApplication", new ProvideMainApplicationProvidesAdapter(module));
    // This is the binding that ProvidesApplicationOpenHelperProvidesAdapter.attach resolves when
    // it requests "android.content.Context".
    map.put("android.content.Context", new ProvideContextProvidesAdapter(module));
    // Binds the graph's own type, so injected classes can receive the graph and look up or inject
    // further objects at runtime.
    map.put("dagger.ObjectGraph", new ProvideGraphProvidesAdapter(module));
    map.put("android.content.res.Resources", new ProvideResourcesProvidesAdapter(module));
    // The helper binding depends on the Context binding above. Keys are looked up by name at link
    // time, so their order in the map does not matter.
    map.put("com.elretor.combatarms.persistence.ApplicationOpenHelper", new ProvidesApplicationOpenHelperProvidesAdapter(module));
    map.put("com.elretor.combatarms.library.operation.DownloadManager", new ProvideDownloadManagerProvidesAdapter(module));
    map.put("com.elretor.combatarms.content.overlays.AnimatorSetFactory", new ProvideAnimatorSetFactoryProvidesAdapter(module));
    map.put("android.net.ConnectivityManager", new ProvideConnectivityManagerProvidesAdapter(module));
    // The only entry here besides the helper binding whose adapter links another binding
    // (SettingsService) before it can produce a value.
    map.put("com.elretor.combatarms.auth.AuthenticationProvider", new ProvideAuthenticationProviderProvidesAdapter(module));
    map.put("com.nostra13.universalimageloader.core.ImageLoader", new ProvideImageLoaderProvidesAdapter(module));
    map.put("java.util.concurrent.ScheduledExecutorService", new ProvideScheduledExecutorProvidesAdapter(module));
  }

  /**
   * A {@code Binding<ScheduledExecutorService>} implementation which uses the
   * Provider interface to supply instances of
   *
   * {@link ApplicationModule#provideScheduledExecutor()}.
   */
  public static final class ProvideScheduledExecutorProvidesAdapter extends Binding<ScheduledExecutorService> implements Provider<ScheduledExecutorService> {
    /**
     * The module instance whose provider method get() calls. It is the same object every other
     * adapter from getBindings uses.
     */
    private final ApplicationModule module;

    public ProvideScheduledExecutorProvidesAdapter(ApplicationModule module) {
      // Arguments are the provided key, no members-injection key, singleton true so the graph
      // calls get() at most once and reuses the executor, and a text naming the provider method
      // for error messages.
      super("java.util.concurrent.ScheduledExecutorService", null, true, "com.elretor.combatarms.ApplicationModule.provideScheduledExecutor()");
      this.module = module;
      // Marks the binding as library, so the graph does not report it as unused when no injected
      // class asks for a ScheduledExecutorService.
      setLibrary(true);
    }

    @Override
    public ScheduledExecutorService get() {
      // Each call to provideScheduledExecutor builds a new pool. Only the singleton flag above
      // keeps the graph to a single pool.
      return module.provideScheduledExecutor();
    }
  }

  /**
   * A {@code Binding<ImageLoader>} implementation which uses the
   * Provider interface to supply instances of
   *
   * {@link ApplicationModule#provideImageLoader()}.
   */
  public static final class ProvideImageLoaderProvidesAdapter extends Binding<ImageLoader> implements Provider<ImageLoader> {
    private final ApplicationModule module;

    public ProvideImageLoaderProvidesAdapter(ApplicationModule module) {
      // Singleton true matters here because provideImageLoader calls init on the process-wide
      // ImageLoader. The graph's cache keeps that setup to one call per graph.
      super("com.nostra13.universalimageloader.core.ImageLoader", null, true, "com.elretor.combatarms.ApplicationModule.provideImageLoader()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public ImageLoader get() {
      // Returns the ImageLoader singleton as configured inside provideImageLoader.
      return module.provideImageLoader();
    }
  }

  /**
   * A {@code Binding<AuthenticationProvider>} implementation which uses the
   * Provider interface to supply instances of
   *
   * {@link ApplicationModule#provideAuthenticationProvider(SettingsService)}.
   */
  public static final class ProvideAuthenticationProviderProvidesAdapter extends Binding<AuthenticationProvider> implements Provider<AuthenticationProvider> {
    private final ApplicationModule module;
    /**
     * Resolved in attach and null until then, so get() depends on the Linker having linked this
     * binding first.
     */
    private Binding<SettingsService> settingsService;

    public ProvideAuthenticationProviderProvidesAdapter(ApplicationModule module) {
      // Singleton true, so the settings check in provideAuthenticationProvider runs once and its
      // choice holds for the life of the graph.
      super("com.elretor.combatarms.auth.AuthenticationProvider", null, true, "com.elretor.combatarms.ApplicationModule.provideAuthenticationProvider()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Looks up the SettingsService binding by its type name. ApplicationModule.class is passed
      // as the requester, which names it in the error report if no module binds that key.
      settingsService = (Binding<SettingsService>) linker.requestBinding("com.elretor.combatarms.configuration.SettingsService", ApplicationModule.class);
    }

    @Override
    public void getDependencies(Set<Binding<?>> get, Set<Binding<?>> injectMembersBindings) {
      // Reports SettingsService as a provision dependency so graph validation can check that it is
      // bound. The members-injection set is left untouched because this binding injects no fields.
      get.add(settingsService);
    }

    @Override
    public AuthenticationProvider get() {
      // Obtains SettingsService through its own binding, which may build it or reuse it. The
      // module then chooses the provider implementation from that settings value.
      return module.provideAuthenticationProvider(settingsService.get());
    }
  }

  /**
   * A {@code Binding<ConnectivityManager>} implementation which uses the
   * Provider interface to supply instances of
   *
   * {@link ApplicationModule#provideConnectivityManager()}.
   */
  public static final class ProvideConnectivityManagerProvidesAdapter extends Binding<ConnectivityManager> implements Provider<ConnectivityManager> {
    private final ApplicationModule module;

    public ProvideConnectivityManagerProvidesAdapter(ApplicationModule module) {
      // Singleton true, so the system service is looked up once and every requester gets the same
      // ConnectivityManager.
      super("android.net.ConnectivityManager", null, true, "com.elretor.combatarms.ApplicationModule.provideConnectivityManager()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public ConnectivityManager get() {
      // Delegates to provideConnectivityManager, which reads the static application context rather
      // than the module's stored application.
      return module.provideConnectivityManager();
    }
  }

  /**
   * A {@code Binding<AnimatorSetFactory>} implementation which uses the
   * Provider interface to supply instances of
   *
   * {@link ApplicationModule#provideAnimatorSetFactory()}.
   */
  public static final class ProvideAnimatorSetFactoryProvidesAdapter extends Binding<AnimatorSetFactory> implements Provider<AnimatorSetFactory> {
    private final ApplicationModule module;

    public ProvideAnimatorSetFactoryProvidesAdapter(ApplicationModule module) {
      // Singleton true: every class that injects AnimatorSetFactory shares the one instance the
      // module creates.
      super("com.elretor.combatarms.content.overlays.AnimatorSetFactory", null, true, "com.elretor.combatarms.ApplicationModule.provideAnimatorSetFactory()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public AnimatorSetFactory get() {
      return module.provideAnimatorSetFactory();
    }
  }

  /**
   * A {@code Binding<DownloadManager>} implementation which uses the
   * Provider interface to supply instances of
   *
   * {@link ApplicationModule#provideDownloadManager()}.
   */
  public static final class ProvideDownloadManagerProvidesAdapter extends Binding<DownloadManager> implements Provider<DownloadManager> {
    private final ApplicationModule module;

    public ProvideDownloadManagerProvidesAdapter(ApplicationModule module) {
      // Singleton true, so every requester of DownloadManager shares the single
      // StackDownloadManager that the module builds.
      super("com.elretor.combatarms.library.operation.DownloadManager", null, true, "com.elretor.combatarms.ApplicationModule.provideDownloadManager()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public DownloadManager get() {
      // Callers see only the DownloadManager type; the module chooses the concrete class.
      return module.provideDownloadManager();
    }
  }

  /**
   * A {@code Binding<ApplicationOpenHelper>} implementation which uses the
   * Provider interface to supply instances of
   *
   * {@link ApplicationModule#providesApplicationOpenHelper(Context)}.
   */
  public static final class ProvidesApplicationOpenHelperProvidesAdapter extends Binding<ApplicationOpenHelper> implements Provider<ApplicationOpenHelper> {
    private final ApplicationModule module;
    /**
     * Binding for the Context argument of providesApplicationOpenHelper. It is filled in attach.
     */
    private Binding<Context> appContext;

    public ProvidesApplicationOpenHelperProvidesAdapter(ApplicationModule module) {
      // Singleton true keeps the graph from opening the database helper more than once.
      super("com.elretor.combatarms.persistence.ApplicationOpenHelper", null, true, "com.elretor.combatarms.ApplicationModule.providesApplicationOpenHelper()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Requests the key "android.content.Context", which getBindings maps to
      // ProvideContextProvidesAdapter. The helper is therefore opened on the object that
      // provideContext returns.
      appContext = (Binding<Context>) linker.requestBinding("android.content.Context", ApplicationModule.class);
    }

    @Override
    public void getDependencies(Set<Binding<?>> get, Set<Binding<?>> injectMembersBindings) {
      // The Context binding is this binding's only provision dependency.
      get.add(appContext);
    }

    @Override
    public ApplicationOpenHelper get() {
      // Reads the context at call time and passes it to the module, which also injects the
      // helper's own fields before returning it.
      return module.providesApplicationOpenHelper(appContext.get());
    }
  }

  /**
   * A {@code Binding<Resources>} implementation which uses the
   * Provider interface to supply instances of
   *
   * {@link ApplicationModule#provideResources()}.
   */
  public static final class ProvideResourcesProvidesAdapter extends Binding<Resources> implements Provider<Resources> {
    private final ApplicationModule module;

    public ProvideResourcesProvidesAdapter(ApplicationModule module) {
      // Singleton false matches the missing @Singleton on provideResources. Every request calls
      // get() again, which asks the application for its Resources each time.
      super("android.content.res.Resources", null, false, "com.elretor.combatarms.ApplicationModule.provideResources()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Resources get() {
      // No state is kept here; the Resources come straight from the application object.
      return module.provideResources();
    }
  }

  /**
   * A {@code Binding<ObjectGraph>} implementation which uses the
   * Provider interface to supply instances of
   *
   * {@link ApplicationModule#provideGraph()}.
   */
  public static final class ProvideGraphProvidesAdapter extends Binding<ObjectGraph> implements Provider<ObjectGraph> {
    private final ApplicationModule module;

    public ProvideGraphProvidesAdapter(ApplicationModule module) {
      // Not a singleton, so each request re-reads the graph from the application through
      // provideGraph.
      super("dagger.ObjectGraph", null, false, "com.elretor.combatarms.ApplicationModule.provideGraph()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public ObjectGraph get() {
      // Returns whatever graph the application holds at the moment of the call.
      return module.provideGraph();
    }
  }

  /**
   * A {@code Binding<Context>} implementation which uses the
   * Provider interface to supply instances of
   *
   * {@link ApplicationModule#provideContext()}.
   */
  public static final class ProvideContextProvidesAdapter extends Binding<Context> implements Provider<Context> {
    private final ApplicationModule module;

    public ProvideContextProvidesAdapter(ApplicationModule module) {
      // Not a singleton. Every request for Context calls provideContext, which returns the
      // application object itself.
      super("android.content.Context", null, false, "com.elretor.combatarms.ApplicationModule.provideContext()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Context get() {
      // The Context handed out is the same object as the Application and MainApplication bindings
      // return.
      return module.provideContext();
    }
  }

  /**
   * A {@code Binding<MainApplication>} implementation which uses the
   * Provider interface to supply instances of
   *
   * {@link ApplicationModule#provideMainApplication()}.
   */
  public static final class ProvideMainApplicationProvidesAdapter extends Binding<MainApplication> implements Provider<MainApplication> {
    private final ApplicationModule module;

    public ProvideMainApplicationProvidesAdapter(ApplicationModule module) {
      // Not a singleton, but no new object is made: provideMainApplication returns the stored
      // application field each time.
      super("com.elretor.combatarms.MainApplication", null, false, "com.elretor.combatarms.ApplicationModule.provideMainApplication()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public MainApplication get() {
      // Gives classes that need MainApplication-specific methods the concrete type rather than the
      // Android base classes.
      return module.provideMainApplication();
    }
  }

  /**
   * A {@code Binding<Application>} implementation which uses the
   * Provider interface to supply instances of
   *
   * {@link ApplicationModule#provideApplication()}.
   */
  public static final class ProvideApplicationProvidesAdapter extends Binding<Application> implements Provider<Application> {
    private final ApplicationModule module;

    public ProvideApplicationProvidesAdapter(ApplicationModule module) {
      // Not a singleton; each call returns the same stored application object.
      super("android.app.Application", null, false, "com.elretor.combatarms.ApplicationModule.provideApplication()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Application get() {
      // Along with the MainApplication and Context bindings, this is one of three keys that
      // resolve to a single object.
      return module.provideApplication();
    }
  }
}
