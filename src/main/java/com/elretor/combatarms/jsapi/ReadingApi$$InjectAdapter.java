/*
 * Dagger binding that creates ReadingApi instances and fills their inherited members. After attach
 * stores the FolioViewModel binding and the FolioApiService members binding, get builds a
 * ReadingApi from the resolved view model and runs injectMembers on it. injectMembers only
 * delegates to the superclass binding, because ReadingApi declares no injected fields.
 */
package com.elretor.combatarms.jsapi;

import com.elretor.combatarms.folioview.model.FolioViewModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Inject adapter for the ReadingApi.
 */
public final class ReadingApi$$InjectAdapter extends Binding<ReadingApi>
        implements MembersInjector<ReadingApi>, Provider<ReadingApi> {
    /**
     * Feeds the constructor argument, so it is listed as a get dependency.
     */
    private Binding<FolioViewModel> folioViewModel;
    /**
     * FolioApiService field injection, requested under its members key.
     */
    private Binding<FolioApiService> supertype;

    /**
     * Constructs this binding.
     */
    public ReadingApi$$InjectAdapter() {
        // The singleton flag is true, consistent with the @Singleton on ReadingApi, so the graph
        // hands out one shared instance.
        super("com.elretor.combatarms.jsapi.ReadingApi",
                "members/com.elretor.combatarms.jsapi.ReadingApi", true,
                ReadingApi.class);
    }

    /**
     * Requests the bindings this adapter depends on from the linker.
     */
    @Override
    public void attach(Linker linker) {
        folioViewModel = (Binding<FolioViewModel>) linker.requestBinding(
                "com.elretor.combatarms.folioview.model.FolioViewModel",
                ReadingApi.class);
        supertype = (Binding<FolioApiService>) linker.requestBinding(
                "members/com.elretor.combatarms.jsapi.FolioApiService",
                ReadingApi.class, false, true);
    }

    /**
     * Collects the constructor and member injection dependencies.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings,
                                Set<Binding<?>> injectMembersBindings) {
        getBindings.add(folioViewModel);
        injectMembersBindings.add(supertype);
    }

    /**
     * Creates a new instance and injects its members.
     */
    @Override
    public ReadingApi get() {
        ReadingApi result = new ReadingApi(folioViewModel.get());
        injectMembers(result);
        return result;
    }

    /**
     * Injects the given object's members through the supertype binding.
     */
    @Override
    public void injectMembers(ReadingApi object) {
        supertype.injectMembers(object);
    }
}
