/*
 * Robolectric tests of the application's Dagger object graph: injection into the folio activity
 * and library bridge, the disc cache naming rule, the choice of authentication provider,
 * background thread naming, and one instance per binding. Lookups go through graph().get, or
 * through bound, which links a binding by its key string.
 */
package com.elretor.combatarms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import com.elretor.combatarms.auth.AuthenticationProvider;
import com.elretor.combatarms.configuration.SettingsService;
import com.elretor.combatarms.distribution.DistributionService;
import com.elretor.combatarms.entitlement.EntitlementService;
import com.elretor.combatarms.folioview.FolioActivity;
import com.elretor.combatarms.jsapi.LibraryApiMediator;
import com.elretor.combatarms.persistence.ApplicationOpenHelper;
import com.elretor.combatarms.utils.concurrent.BackgroundExecutor;
import com.nostra13.universalimageloader.cache.disc.DiscCacheAware;
import com.nostra13.universalimageloader.core.ImageLoader;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.lang.reflect.Field;
import java.util.concurrent.CompletableFuture;

import javax.inject.Inject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class AppTest extends AppTestCase {
    /**
     * Resolves a key through the application graph's own linker, as its injections do.
     */
    private static Object bound(String key) throws Exception {
        // The linker is a private field of the graph's class, read by reflection.
        final Field linkerField = graph().getClass().getDeclaredField("linker");
        linkerField.setAccessible(true);
        final Linker linker = (Linker) linkerField.get(graph());
        // Holding the linker's lock keeps the request and link steps from interleaving with other
        // linking on it.
        synchronized (linker) {
            final Binding<?> binding = linker.requestBinding(key, AppTest.class);
            linker.linkRequested();
            // An unqualified binding's key is its class name, so
            // bound(ImageLoader.class.getName()) gives what injecting ImageLoader would.
            return binding.get();
        }
    }

    private static void assertInjected(Object object, Class<?> type) throws Exception {
        // getDeclaredFields covers only the given class, which is why LibraryApiMediator is
        // checked again with its superclass; static injected fields are checked too.
        for (Field field : type.getDeclaredFields()) {
            if (field.isAnnotationPresent(Inject.class)) {
                field.setAccessible(true);
                // The field name is the failure message, naming the field left null.
                assertNotNull(field.getName(), field.get(object));
            }
        }
    }

    @Test
    public void graphInjectsTheActivityAndTheLibraryBridge() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        assertInjected(Robolectric.buildActivity(FolioActivity.class).get(), FolioActivity.class);
        final LibraryApiMediator mediator = new LibraryApiMediator(new WebView(MainApplication.getAppContext()));
        assertInjected(mediator, LibraryApiMediator.class);
        assertInjected(mediator, LibraryApiMediator.class.getSuperclass());
    }

    @Test
    public void discCacheNamesAnImageWithoutItsQuery() throws Exception {
        // Resolved first, so the ImageLoader binding is created before the static instance is
        // read.
        assertNotNull(bound(ImageLoader.class.getName()));
        final DiscCacheAware discCache = ImageLoader.getInstance().getDiscCache();
        // A query string does not change the cache file, while a different path does.
        assertEquals(discCache.get("http://host/cover.jpg"), discCache.get("http://host/cover.jpg?v=2"));
        assertNotEquals(discCache.get("http://host/cover.jpg"), discCache.get("http://host/back.jpg"));
    }

    @Test
    public void authenticationProviderFollowsTheContentViewerSetting() throws Exception {
        assertTrue(bound(AuthenticationProvider.class.getName()) instanceof EntitlementService);

        // Reports the content-viewer setting as on, while the graph's own SettingsService is left
        // as it is.
        final SettingsService contentViewer = new SettingsService(MainApplication.getApplication().getResources()) {
            @Override
            public boolean isAdobeContentViewer() {
                return true;
            }
        };
        final AuthenticationProvider provider = new ApplicationModule(MainApplication.getApplication())
                .provideAuthenticationProvider(contentViewer);
        // A fresh ApplicationModule still returns the graph's DistributionService instance, the
        // same object graph().get gives.
        assertSame(graph().get(DistributionService.class), provider);
    }

    @Test
    public void backgroundThreadsAreNamedFromTheScheduledExecutor() throws Exception {
        final CompletableFuture<String> threadName = new CompletableFuture<String>();
        graph().get(BackgroundExecutor.class).execute(() -> threadName.complete(Thread.currentThread().getName()));
        // get() blocks until the task has run; the prefix follows the name-n form of
        // ThreadUtils.getNamedThreadFactory.
        assertTrue(threadName.get().startsWith("ScheduledExecutor-"));
    }

    @Test
    public void oneOpenHelperAndOneDownloadManagerPerGraph() throws Exception {
        // Two lookups each, so a binding that made a new object per request would fail assertSame.
        assertSame(graph().get(ApplicationOpenHelper.class), graph().get(ApplicationOpenHelper.class));
        final String downloadManager = "com.elretor.combatarms.library.operation.DownloadManager";
        assertSame(bound(downloadManager), bound(downloadManager));
    }
}
