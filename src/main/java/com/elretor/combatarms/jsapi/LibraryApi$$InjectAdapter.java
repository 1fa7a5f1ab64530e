/*
 * Dagger binding that both constructs LibraryApi and fills its inherited members. get calls the
 * constructor with the LibraryModel resolved from the graph. injectMembers then delegates to the
 * FolioApiService members binding, because LibraryApi declares no injected fields of its own.
 * attach must run before get or injectMembers, since both read the bindings it stores.
 */
package com.elretor.combatarms.jsapi;

import com.elretor.combatarms.library.model.LibraryModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binding with the ability to inject dependencies as well as inject into any
 * dependent requested objects.
 */
public final class LibraryApi$$InjectAdapter extends Binding<LibraryApi>
        implements MembersInjector<LibraryApi>, Provider<LibraryApi> {
    /**
     * Field containing the active library model injection binding.
     */
    private Binding<LibraryModel> libraryModel;

    /**
     * Field linking to the supertype injection binding.
     */
    private Binding<FolioApiService> supertype;

    /**
     * Constructor.
     */
    public LibraryApi$$InjectAdapter() {
        // Registers both a provide key and a members key; true marks the binding as a singleton,
        // matching the @Singleton on the class.
        super("com.elretor.combatarms.jsapi.LibraryApi",
                "members/com.elretor.combatarms.jsapi.LibraryApi", true,
                LibraryApi.class);
    }

    @Override
    public void attach(Linker linker) {
        libraryModel = (Binding<LibraryModel>) linker.requestBinding(
                "com.elretor.combatarms.library.model.LibraryModel",
                LibraryApi.class);
        supertype = (Binding<FolioApiService>) linker.requestBinding(
                "members/com.elretor.combatarms.jsapi.FolioApiService",
                LibraryApi.class, false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings,
                                Set<Binding<?>> injectMembersBindings) {
        // The model is a constructor argument, so it goes in getBindings, while the supertype only
        // contributes field injection.
        getBindings.add(libraryModel);
        injectMembersBindings.add(supertype);
    }

    @Override
    public LibraryApi get() {
        LibraryApi result = new LibraryApi(libraryModel.get());
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(LibraryApi object) {
        supertype.injectMembers(object);
    }
}
