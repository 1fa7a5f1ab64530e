/*
 * Declares, for Dagger 1, the application-wide objects the rest of the program injects: the
 * application object under three types, its object graph and resources, a database helper, a
 * download manager, an animator factory, the connectivity service, an authentication provider, a
 * configured image loader and a scheduled thread pool. Most providers read the MainApplication
 * passed to the constructor, so the module needs that instance before the graph asks them for
 * values. Methods marked @Singleton are called once per graph, and the rest run on every request.
 * The annotation lists the classes the graph may inject and those whose static fields it fills.
 */
package com.elretor.combatarms;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import com.adobe.dps.sdk.ViewerSdkService;
import com.adobe.reader.ARApp;
import com.elretor.combatarms.analytics.AnalyticsAppStartCloseMonitor;
import com.elretor.combatarms.analytics.AnalyticsFolioController;
import com.elretor.combatarms.analytics.AnalyticsOverlayTrackingMonitor;
import com.elretor.combatarms.analytics.OmnitureTracker;
import com.elretor.combatarms.analytics.TrackerService;
import com.elretor.combatarms.analytics.TrackerServiceUtils;
import com.elretor.combatarms.analytics.overlays.OverlayStartTracker;
import com.elretor.combatarms.analytics.overlays.OverlayTracker;
import com.elretor.combatarms.analytics.overlays.VideoOverlayTracker;
import com.elretor.combatarms.auth.AuthProgressDialogFactory;
import com.elretor.combatarms.auth.AuthenticationFragment;
import com.elretor.combatarms.auth.AuthenticationHandler;
import com.elretor.combatarms.auth.AuthenticationHandlerFactory;
import com.elretor.combatarms.auth.AuthenticationProvider;
import com.elretor.combatarms.configuration.SettingsService;
import com.elretor.combatarms.content.AssetView;
import com.elretor.combatarms.content.ContentFactory;
import com.elretor.combatarms.content.CrossfadeView;
import com.elretor.combatarms.content.HtmlAssetView;
import com.elretor.combatarms.content.MediaPlaybackManager;
import com.elretor.combatarms.content.MemoryManager;
import com.elretor.combatarms.content.RendererFactory;
import com.elretor.combatarms.content.delegates.ContentLifecycleDelegateFactory;
import com.elretor.combatarms.content.overlays.AnimatorSetFactory;
import com.elretor.combatarms.content.overlays.BackgroundAudioService;
import com.elretor.combatarms.content.overlays.ButtonOverlayView;
import com.elretor.combatarms.content.overlays.CrossfadeOverlayView;
import com.elretor.combatarms.content.overlays.CustomVideoControls;
import com.elretor.combatarms.content.overlays.CustomVideoView;
import com.elretor.combatarms.content.overlays.FullscreenCustomVideoControls;
import com.elretor.combatarms.content.overlays.FullscreenVideoActivity;
import com.elretor.combatarms.content.overlays.ImageOverlayView;
import com.elretor.combatarms.content.overlays.ImagePanOverlayView;
import com.elretor.combatarms.content.overlays.ImageSequenceOverlayView;
import com.elretor.combatarms.content.overlays.MultiStateOverlayView;
import com.elretor.combatarms.content.overlays.ScrollableFrameOverlayView;
import com.elretor.combatarms.content.overlays.SlideshowAnimator;
import com.elretor.combatarms.content.overlays.VideoOverlayView;
import com.elretor.combatarms.content.overlays.binding.OverlayActionTasks;
import com.elretor.combatarms.content.overlays.binding.OverlayBindingActionService;
import com.elretor.combatarms.content.overlays.web.WebOverlayView;
import com.elretor.combatarms.distribution.DistributionService;
import com.elretor.combatarms.entitlement.DirectEntitlementParser;
import com.elretor.combatarms.entitlement.DirectEntitlementService;
import com.elretor.combatarms.entitlement.EntitlementService;
import com.elretor.combatarms.entitlement.EntitlementXmlParser;
import com.elretor.combatarms.foliomodel.parser.FolioXmlReader;
import com.elretor.combatarms.folioview.FolioActivity;
import com.elretor.combatarms.folioview.controller.ArticleContentViewController;
import com.elretor.combatarms.folioview.controller.ArticleViewController;
import com.elretor.combatarms.folioview.controller.FolioViewController;
import com.elretor.combatarms.folioview.controller.FolioViewUtils;
import com.elretor.combatarms.folioview.controller.NavigationController;
import com.elretor.combatarms.folioview.controller.ViewControllerFactory;
import com.elretor.combatarms.folioview.model.ContentViewModel;
import com.elretor.combatarms.folioview.model.FolioViewModel;
import com.elretor.combatarms.folioview.model.VideoOverlayViewModel;
import com.elretor.combatarms.folioview.toc.TocListAdapter;
import com.elretor.combatarms.folioview.toc.TocListItemView;
import com.elretor.combatarms.folioview.toc.TocListView;
import com.elretor.combatarms.folioview.view.ArticleInfoView;
import com.elretor.combatarms.folioview.view.ScrollView2D;
import com.elretor.combatarms.image.BitmapFactory;
import com.elretor.combatarms.image.BitmapPool;
import com.elretor.combatarms.jsapi.AnalyticsApi;
import com.elretor.combatarms.jsapi.ConfigurationApi;
import com.elretor.combatarms.jsapi.DeviceApi;
import com.elretor.combatarms.jsapi.DialogApi;
import com.elretor.combatarms.jsapi.FolioDataApi;
import com.elretor.combatarms.jsapi.JsApiMediator;
import com.elretor.combatarms.jsapi.LibraryApi;
import com.elretor.combatarms.jsapi.LibraryApiMediator;
import com.elretor.combatarms.jsapi.ReadingApi;
import com.elretor.combatarms.jsapi.ReadingApiMediator;
import com.elretor.combatarms.jsapi.SettingsApi;
import com.elretor.combatarms.jsapi.TransactionApi;
import com.elretor.combatarms.library.CoverGridView;
import com.elretor.combatarms.library.CoverView;
import com.elretor.combatarms.library.EntitlementBannerView;
import com.elretor.combatarms.library.FolioOpenController;
import com.elretor.combatarms.library.HtmlLibraryView;
import com.elretor.combatarms.library.PreviewCachingStrategyFactory;
import com.elretor.combatarms.library.model.LibraryModel;
import com.elretor.combatarms.library.model.LibraryViewModel;
import com.elretor.combatarms.library.operation.ArticleParse;
import com.elretor.combatarms.library.operation.BaseFolioDownload;
import com.elretor.combatarms.library.operation.BaseSectionDownload;
import com.elretor.combatarms.library.operation.DownloadManager;
import com.elretor.combatarms.library.operation.FolioArchive;
import com.elretor.combatarms.library.operation.FolioDownload;
import com.elretor.combatarms.library.operation.FolioParse;
import com.elretor.combatarms.library.operation.FolioPurchase;
import com.elretor.combatarms.library.operation.FolioUpdate;
import com.elretor.combatarms.library.operation.GetFolioInfo;
import com.elretor.combatarms.library.operation.LibraryUpdate;
import com.elretor.combatarms.library.operation.LoadPreview;
import com.elretor.combatarms.library.operation.OperationFactory;
import com.elretor.combatarms.library.operation.OperationManager;
import com.elretor.combatarms.library.operation.PartDownload;
import com.elretor.combatarms.library.operation.PersistenceUtils;
import com.elretor.combatarms.library.operation.RegisterReceipt;
import com.elretor.combatarms.library.operation.SectionDownload;
import com.elretor.combatarms.library.operation.SectionUpdate;
import com.elretor.combatarms.library.operation.SignIn;
import com.elretor.combatarms.library.operation.SignOut;
import com.elretor.combatarms.library.operation.StackDownloadManager;
import com.elretor.combatarms.library.operation.Subscribe;
import com.elretor.combatarms.library.operation.ViewFolio;
import com.elretor.combatarms.library.preview.FolioPreviewProvider;
import com.elretor.combatarms.library.preview.FolioPreviewProviderDependencyFactory;
import com.elretor.combatarms.library.settings.SettingsActivity;
import com.elretor.combatarms.library.settings.SettingsFragment;
import com.elretor.combatarms.library.settings.StorageSelectorFragment;
import com.elretor.combatarms.logging.LoggingService;
import com.elretor.combatarms.model.Article;
import com.elretor.combatarms.model.Folio;
import com.elretor.combatarms.model.FolioFactory;
import com.elretor.combatarms.model.OtherFolioPart;
import com.elretor.combatarms.model.Section;
import com.elretor.combatarms.model.Subscription;
import com.elretor.combatarms.net.HttpUrlConnectionFactory;
import com.elretor.combatarms.pdf.MuPdfLibrary;
import com.elretor.combatarms.pdf.PdfManager;
import com.elretor.combatarms.persistence.ApplicationOpenHelper;
import com.elretor.combatarms.persistence.ModelObjectCache;
import com.elretor.combatarms.persistence.PersistenceManager;
import com.elretor.combatarms.persistence.UpgradeHelper;
import com.elretor.combatarms.placeholder.SdcardBrowserActivity;
import com.elretor.combatarms.purchasing.PurchasingServiceFactory;
import com.elretor.combatarms.signal.SignalFactory;
import com.elretor.combatarms.signal.collection.SignalingArrayList;
import com.elretor.combatarms.signal.collection.SignalingHashMap;
import com.elretor.combatarms.utils.ActivityLifecycleService;
import com.elretor.combatarms.utils.AlertUtils;
import com.elretor.combatarms.utils.BitmapUtils;
import com.elretor.combatarms.utils.DeviceUtils;
import com.elretor.combatarms.utils.ExternalIntentHandler;
import com.elretor.combatarms.utils.FileUtils;
import com.elretor.combatarms.utils.FolioDescriptorUtils;
import com.elretor.combatarms.utils.HttpUtils;
import com.elretor.combatarms.utils.JsonUtils;
import com.elretor.combatarms.utils.MediaUtils;
import com.elretor.combatarms.utils.NetworkUtils;
import com.elretor.combatarms.utils.NotificationHelper;
import com.elretor.combatarms.utils.PreferencesService;
import com.elretor.combatarms.utils.RenditionUtils;
import com.elretor.combatarms.utils.SharedPreferencesFactory;
import com.elretor.combatarms.utils.StorageLocation;
import com.elretor.combatarms.utils.StorageLocationFactory;
import com.elretor.combatarms.utils.concurrent.BackgroundExecutor;
import com.elretor.combatarms.utils.concurrent.ThreadUtils;
import com.elretor.combatarms.utils.factories.ScrollerFactory;
import com.elretor.combatarms.utils.factories.StreamFactory;
import com.elretor.combatarms.utils.factories.ViewFactory;
import com.elretor.combatarms.web.WebViewUtils;
import com.elretor.combatarms.webview.DpsAbstractWebView;
import com.elretor.combatarms.webview.DpsWebViewClient;
import com.elretor.combatarms.webview.DpsWebViewGestureListener;
import com.elretor.combatarms.webview.DpsWebViewJavascriptInterface;
import com.elretor.combatarms.webview.InAppBrowserFragment;
import com.elretor.combatarms.webview.JavascriptEventToViewerGesture;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import dagger.ObjectGraph;
import dagger.Provides;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Singleton;

@dagger.Module(
        library = true,
        injects = {
            ActivityLifecycleService.class,
            AlertUtils.class,
            AnalyticsAppStartCloseMonitor.class,
            AnalyticsApi.class,
            AnalyticsFolioController.class,
            AnalyticsOverlayTrackingMonitor.class,
            ApplicationOpenHelper.class,
            Article.class,
            ArticleContentViewController.class,
            ArticleInfoView.class,
            ArticleParse.class,
            ArticleViewController.class,
            AssetView.class,
            AuthenticationFragment.class,
            AuthenticationHandler.class,
            AuthenticationHandlerFactory.class,
            AuthProgressDialogFactory.class,
            BackgroundAudioService.class,
            BackgroundExecutor.class,
            BitmapFactory.class,
            BitmapPool.class,
            BitmapUtils.class,
            ButtonOverlayView.class,
            SettingsService.class,
            ContentFactory.class,
            ContentLifecycleDelegateFactory.class,
            ContentViewModel.class,
            CoverGridView.class,
            CoverView.class,
            CrossfadeOverlayView.class,
            CrossfadeView.class,
            CustomVideoControls.class,
            CustomVideoView.class,
            DeviceApi.class,
            ConfigurationApi.class,
            DeviceUtils.class,
            DialogApi.class,
            DirectEntitlementParser.class,
            DirectEntitlementService.class,
            DistributionService.class,
            DpsAbstractWebView.class,
            DpsWebViewClient.class,
            DpsWebViewGestureListener.class,
            DpsWebViewJavascriptInterface.class,
            EntitlementBannerView.class,
            EntitlementService.class,
            EntitlementXmlParser.class,
            ExternalIntentHandler.class,
            FileUtils.class,
            Folio.class,
            FolioActivity.class,
            FolioArchive.class,
            FolioDescriptorUtils.class,
            FolioFactory.class,
            FolioDataApi.class,
            FolioDownload.class,
            FolioOpenController.class,
            FolioParse.class,
            FolioPreviewProvider.class,
            FolioPreviewProviderDependencyFactory.class,
            FolioPurchase.class,
            FolioUpdate.class,
            FolioViewController.class,
            FolioViewModel.class,
            FolioViewUtils.class,
            FolioXmlReader.class,
            GetFolioInfo.class,
            FullscreenCustomVideoControls.class,
            FullscreenVideoActivity.class,
            HtmlLibraryFragment.class,
            HtmlLibraryView.class,
            HtmlAssetView.class,
            HttpUrlConnectionFactory.class,
            HttpUtils.class,
            ImageOverlayView.class,
            ImagePanOverlayView.class,
            ImageSequenceOverlayView.class,
            JavascriptEventToViewerGesture.class,
            JsApiMediator.class,
            JsonUtils.class,
            LibraryActivity.class,
            LibraryApi.class,
            LibraryApiMediator.class,
            LibraryModel.class,
            LibraryUpdate.class,
            LibraryViewModel.class,
            LoadPreview.class,
            LoggingService.class,
            MediaPlaybackManager.class,
            MediaUtils.class,
            MemoryManager.class,
            ModelObjectCache.class,
            MultiStateOverlayView.class,
            NativeLibraryFragment.class,
            NavigationController.class,
            NetworkUtils.class,
            NotificationHelper.class,
            OmnitureTracker.class,
            OperationFactory.class,
            OperationManager.class,
            OtherFolioPart.class,
            OverlayActionTasks.OpenLinkActionTask.class,
            OverlayActionTasks.ParallelActionTask.class,
            OverlayBindingActionService.class,
            OverlayStartTracker.class,
            OverlayTracker.class,
            PartDownload.class,
            PdfManager.class,
            PersistenceManager.class,
            PersistenceUtils.class,
            PreviewCachingStrategyFactory.class,
            PreferencesService.class,
            PurchasingServiceFactory.class,
            ReadingApi.class,
            ReadingApiMediator.class,
            RegisterReceipt.class,
            RendererFactory.class,
            RenditionUtils.class,
            ScrollableFrameOverlayView.class,
            ScrollerFactory.class,
            ScrollView2D.class,
            SdcardBrowserActivity.class,
            ViewerSdkService.SdkBinder.class,
            Section.class,
            SectionDownload.class,
            SectionUpdate.class,
            SettingsActivity.class,
            SettingsApi.class,
            SettingsFragment.class,
            SharedPreferencesFactory.class,
            SignalFactory.class,
            SignIn.class,
            SignOut.class,
            StorageLocation.class,
            StorageLocationFactory.class,
            StorageSelectorFragment.class,
            StorageUtils.class,
            InAppBrowserFragment.class,
            SlideshowAnimator.class,
            StackDownloadManager.class,
            StreamFactory.class,
            Subscription.class,
            Subscribe.class,
            TransactionApi.class,
            ThreadUtils.class,
            TocListAdapter.class,
            TocListView.class,
            TocListItemView.class,
            TrackerService.class,
            TrackerServiceUtils.class,
            UpgradeHelper.class,
            VideoOverlayTracker.class,
            VideoOverlayView.class,
            VideoOverlayViewModel.class,
            ViewControllerFactory.class,
            ViewerSdkService.class,
            ViewFactory.class,
            ViewFolio.class,
            WebOverlayView.class,
            WebViewActivity.class,
            WebViewUtils.class,
        },
        staticInjections = {
            BitmapFactory.class,
            FolioViewUtils.class,
            BaseFolioDownload.class,
            BaseSectionDownload.class,
            FolioArchive.class,
            Article.class,
            Folio.class,
            MuPdfLibrary.class,
            OtherFolioPart.class,
            Section.class,
            SignalingHashMap.class,
            SignalingArrayList.class,
            Subscription.class,
            ARApp.class,
        }
    )
public class ApplicationModule {

    // The application given to the constructor. Providers return it directly or use it to reach
    // its graph and resources.
    private MainApplication _app;

    // Stores the application that the providers hand out as Application, MainApplication and
    // Context.
    public ApplicationModule(MainApplication application)
    {
        _app = application;
    }

    // Leaves _app null. This is the constructor that newModule in the module adapter calls.
    public ApplicationModule() {

    }

    // The same stored object is bound as Application, MainApplication and Context, so requesters
    // of any of these three types receive one instance.
    @Provides Application provideApplication() { return _app; }
    @Provides MainApplication provideMainApplication() { return _app; }
    @Provides Context provideContext() { return _app; }
    // Not cached by the module; each request returns whatever graph the application holds at that
    // moment.
    @Provides ObjectGraph provideGraph() { return _app.getApplicationGraph(); } 
    // Reads the application's Resources on each request rather than once.
    @Provides Resources provideResources() {return _app.getResources(); }
    
    // Singleton, so the graph calls this once and every requester shares one helper.
    @Singleton
    @Provides
    ApplicationOpenHelper providesApplicationOpenHelper(final Context appContext) 
    {
        // Registers ApplicationOpenHelper with ORMLite's OpenHelperManager as its helper class, so
        // calls to the manager that name no class get this type.
        OpenHelperManager.setOpenHelperClass(ApplicationOpenHelper.class);
        // OpenHelperManager hands back a shared helper and counts each getHelper call toward a
        // later release. Because the graph caches this result, the count is raised once here.
        ApplicationOpenHelper helper = OpenHelperManager.getHelper(appContext, ApplicationOpenHelper.class);
        // ORMLite, not Dagger, constructed the helper, so its @Inject fields stay empty until this
        // call. The call works only because ApplicationOpenHelper appears in the injects list.
        _app.getApplicationGraph().inject(helper);
        return helper;
    }
    
    @Provides
    @Singleton
    DownloadManager provideDownloadManager() 
    {
        // Binds the DownloadManager type to the StackDownloadManager implementation, built with
        // the application.
        return new StackDownloadManager(_app);
    }
    
    @Provides
    @Singleton
    AnimatorSetFactory provideAnimatorSetFactory() 
    {
        // Built with no arguments; @Singleton keeps it to one shared factory.
        return new AnimatorSetFactory();
    }
    
    @Provides
    @Singleton
    ConnectivityManager provideConnectivityManager() 
    {
        // Uses MainApplication's static context rather than _app. The cast holds because
        // CONNECTIVITY_SERVICE yields a ConnectivityManager, and @Singleton means the lookup runs
        // once.
        return (ConnectivityManager)MainApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }
    
    @Provides
    @Singleton
    AuthenticationProvider provideAuthenticationProvider(SettingsService settingsService) 
    {
        // When isAdobeContentViewer is true the graph's DistributionService is returned, otherwise
        // its EntitlementService. Fetching through the graph, instead of taking both as
        // parameters, means only the chosen service is created. Both classes are in the injects
        // list, which lets get reach them, and both must be assignable to AuthenticationProvider
        // for the expression to compile.
        return settingsService.isAdobeContentViewer() ?
                _app.getApplicationGraph().get(DistributionService.class) :
                _app.getApplicationGraph().get(EntitlementService.class);
    }
    
    // Configures the library-wide ImageLoader once and returns that same shared instance.
    @Provides
    @Singleton
    ImageLoader provideImageLoader() 
    {
        // Application context from MainApplication's static accessor, used for the loader
        // configuration and to find the cache directory.
        final Context appContext = MainApplication.getAppContext();
        // Default display options keep downloaded images in the disc cache but not in memory, so
        // repeated loads read files instead of holding bitmaps in the cache.
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
            .cacheOnDisc(true)
            .cacheInMemory(false)
            .build();
        // threadPriority is Thread.NORM_PRIORITY - 2, that is 5 - 2 = 3, below normal priority.
        // The disc cache is an UnlimitedDiscCache with no size cap, placed in the app's own cache
        // directory returned by StorageUtils.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(appContext)
            .threadPriority(Thread.NORM_PRIORITY - 2)
            .defaultDisplayImageOptions(defaultOptions)
            .discCache(new UnlimitedDiscCache(StorageUtils.getIndividualCacheDirectory(appContext), new Md5FileNameGenerator() {
                // Names cache files by the MD5 of the URI with any query removed, so URIs that
                // differ only in their query share one file. For example, "cover.jpg?v=2" has "?"
                // at index 9, is cut to "cover.jpg", and maps to the same file as "cover.jpg?v=3".
                @Override
                public String generate(String imageUri) {
                    // The cache file name ignores the query string
                    int queryStart = imageUri.indexOf("?");
                    // indexOf returns -1 when there is no "?", which leaves the URI whole. A "?"
                    // at index 0 cuts it to the empty string.
                    if (queryStart >= 0) {
                        imageUri = imageUri.substring(0, queryStart);
                    }
                    // Hashing of the trimmed URI is left to Md5FileNameGenerator.
                    return super.generate(imageUri);
                }
            }))
            .tasksProcessingOrder(QueueProcessingType.LIFO)
            .build();
        // Initializes the process-wide ImageLoader with this configuration, including LIFO task
        // order, which serves the most recently queued image request first. Because this provider
        // is @Singleton, this init is reached once per graph.
        ImageLoader.getInstance().init(config);
        
        // Returns the instance just configured. Code that calls ImageLoader.getInstance() directly
        // therefore sees the same configuration as injected code.
        return ImageLoader.getInstance();
    }
    
    @Singleton
    @Provides
    ScheduledExecutorService provideScheduledExecutor() 
    {
        // Pool with six core threads, using the thread factory that ThreadUtils returns for the
        // label "ScheduledExecutor". Through @Singleton, the whole graph shares these six threads
        // for scheduled and delayed work.
        return Executors.newScheduledThreadPool(
                    6,
                    ThreadUtils.getNamedThreadFactory("ScheduledExecutor")
        );
    }
}
