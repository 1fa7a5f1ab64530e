/*
 * Supplies ContentFactory instances to a Dagger object graph and fills the seven package-visible
 * fields that ContentFactory marks with @Inject. The linker first calls attach, which looks up one
 * binding per dependency by its fully qualified key. getDependencies then reports those bindings
 * so the graph can link them. After that, get builds a ContentFactory and hands it to
 * injectMembers, which copies one instance from each binding into the matching field. attach must
 * therefore run before get or injectMembers; until it does, every binding field is null.
 */
package com.elretor.combatarms.content;

import com.elretor.combatarms.folioview.controller.FolioViewUtils;
import com.elretor.combatarms.folioview.model.FolioViewModel;
import com.elretor.combatarms.image.BitmapFactory;
import com.elretor.combatarms.pdf.PdfManager;
import com.elretor.combatarms.signal.SignalFactory;
import com.elretor.combatarms.utils.ActivityLifecycleService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link ContentFactory}.
 */
public final class ContentFactory$$InjectAdapter extends Binding<ContentFactory>
    implements MembersInjector<ContentFactory>, Provider<ContentFactory>
{
    /**
     * Each field stays null until attach runs, then holds the binding the linker returned for that
     * dependency's key.
     */
    private Binding<RendererFactory> _rendererFactory;
    private Binding<FolioViewUtils> _folioViewUtils;
    private Binding<BitmapFactory> _bitmapFactory;
    private Binding<PdfManager> _pdfManager;
    private Binding<FolioViewModel> _folioViewModel;
    private Binding<SignalFactory> _signalFactory;
    private Binding<ActivityLifecycleService> _activityLifecycleService;

    public ContentFactory$$InjectAdapter() {
        // The provide key is the class name and the members key is the same name with the
        // "members/" prefix; true marks the binding as a singleton, matching @Singleton on
        // ContentFactory.
        super("com.elretor.combatarms.content.ContentFactory", "members/com.elretor.combatarms.content.ContentFactory", true, ContentFactory.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Key strings must equal the dependency's fully qualified class name or the lookup misses;
      // passing ContentFactory.class records which class required the binding when linking fails.
      _rendererFactory = (Binding<RendererFactory>) linker.requestBinding("com.elretor.combatarms.content.RendererFactory", ContentFactory.class);
      _folioViewUtils = (Binding<FolioViewUtils>) linker.requestBinding("com.elretor.combatarms.folioview.controller.FolioViewUtils", ContentFactory.class);
      _bitmapFactory = (Binding<BitmapFactory>) linker.requestBinding("com.elretor.combatarms.image.BitmapFactory", ContentFactory.class);
      _pdfManager = (Binding<PdfManager>) linker.requestBinding("com.elretor.combatarms.pdf.PdfManager", ContentFactory.class);
      _folioViewModel = (Binding<FolioViewModel>) linker.requestBinding("com.elretor.combatarms.folioview.model.FolioViewModel", ContentFactory.class);
      _signalFactory = (Binding<SignalFactory>) linker.requestBinding("com.elretor.combatarms.signal.SignalFactory", ContentFactory.class);
      _activityLifecycleService = (Binding<ActivityLifecycleService>) linker.requestBinding("com.elretor.combatarms.utils.ActivityLifecycleService", ContentFactory.class);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // All seven go into injectMembersBindings rather than getBindings because the no-argument
      // constructor takes nothing and every dependency arrives through field injection.
      injectMembersBindings.add(_rendererFactory);
      injectMembersBindings.add(_folioViewUtils);
      injectMembersBindings.add(_bitmapFactory);
      injectMembersBindings.add(_pdfManager);
      injectMembersBindings.add(_folioViewModel);
      injectMembersBindings.add(_signalFactory);
      injectMembersBindings.add(_activityLifecycleService);
    }

    @Override
    public ContentFactory get() {
      // Construction and injection are separate steps, so the new object briefly has all seven
      // fields null until injectMembers returns.
      ContentFactory result = new ContentFactory();
      injectMembers(result);
      return result;
    }

    @Override
    public void injectMembers(ContentFactory object) {
      // Each get() asks that dependency's own binding for an instance, so whether the object is
      // shared or fresh depends on how that binding is scoped.
      object._rendererFactory = _rendererFactory.get();
      object._folioViewUtils = _folioViewUtils.get();
      object._bitmapFactory = _bitmapFactory.get();
      object._pdfManager = _pdfManager.get();
      object._folioViewModel = _folioViewModel.get();
      object._signalFactory = _signalFactory.get();
      object._activityLifecycleService = _activityLifecycleService.get();
    }
}
