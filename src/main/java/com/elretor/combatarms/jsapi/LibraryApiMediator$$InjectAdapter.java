/*
 * Dagger members-injection binding for LibraryApiMediator. attach resolves a binding for each of
 * the eight service types plus the JsApiMediator members binding. getDependencies reports all nine
 * as field-injection dependencies. injectMembers assigns each resolved service to the mediator's
 * package-visible field, then lets the superclass binding fill ThreadUtils. There is no provide
 * key, so the graph never constructs a mediator; it only fills one that already exists, from the
 * inject call in the JsApiMediator constructor.
 */
package com.elretor.combatarms.jsapi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Binding for the library API mediator, use the dependency graph to try and
 * inject resources through here.
 */
public final class LibraryApiMediator$$InjectAdapter
        extends Binding<LibraryApiMediator>
        implements MembersInjector<LibraryApiMediator> {
    /**
     * Field referencing the active authentication API injection binding.
     */
    private Binding<AuthenticationApi> _authenticationApi;

    /**
     * Field referencing the active library API injection binding.
     */
    private Binding<LibraryApi> _libraryApi;

    /**
     * Field referencing the active transaction API injection binding.
     */
    private Binding<TransactionApi> _transactionApi;


    /**
     * Field referencing the active dialog API injection binding.
     */
    private Binding<DialogApi> _dialogApi;

    /**
     * Field referencing the active device API injection binding.
     */
    private Binding<DeviceApi> _deviceApi;

    /**
     * Field referencing the active settings API injection binding.
     */
    private Binding<SettingsApi> _settingsApi;

    /**
     * Field referencing the active configuration API injection binding.
     */
    private Binding<ConfigurationApi> _configurationApi;

    /**
     * Field referencing the active analytics API injection binding.
     */
    private Binding<AnalyticsApi> _analyticsApi;

    /**
     * Field linking to the supertype injection binding.
     */
    private Binding<JsApiMediator> supertype;

    /**
     * Constructor.
     */
    public LibraryApiMediator$$InjectAdapter() {
        // A null provide key with a members key means members injection only; false means this
        // binding is not a singleton, so each mediator is filled on its own.
        super(null, "members/com.elretor.combatarms.jsapi.LibraryApiMediator", false,
                LibraryApiMediator.class);
    }

    /**
     * The casts from the untyped requestBinding result are unchecked, hence the suppression.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        // Each service is requested by its fully qualified class name as the provide key, so the
        // graph supplies the instance; LibraryApi's binding is a singleton.
        _authenticationApi =
                (Binding<AuthenticationApi>) linker
                        .requestBinding("com.elretor.combatarms.jsapi.AuthenticationApi",
                                LibraryApiMediator.class);
        _libraryApi =
                (Binding<LibraryApi>) linker
                        .requestBinding("com.elretor.combatarms.jsapi.LibraryApi",
                                LibraryApiMediator.class);
        _transactionApi =
                (Binding<TransactionApi>) linker
                        .requestBinding("com.elretor.combatarms.jsapi.TransactionApi",
                                LibraryApiMediator.class);
        _dialogApi =
                (Binding<DialogApi>) linker
                        .requestBinding("com.elretor.combatarms.jsapi.DialogApi",
                                LibraryApiMediator.class);
        _deviceApi =
                (Binding<DeviceApi>) linker
                        .requestBinding("com.elretor.combatarms.jsapi.DeviceApi",
                                LibraryApiMediator.class);
        _settingsApi =
                (Binding<SettingsApi>) linker
                        .requestBinding("com.elretor.combatarms.jsapi.SettingsApi",
                                LibraryApiMediator.class);
        _configurationApi =
                (Binding<ConfigurationApi>) linker
                        .requestBinding("com.elretor.combatarms.jsapi.ConfigurationApi",
                                LibraryApiMediator.class);
        _analyticsApi =
                (Binding<AnalyticsApi>) linker
                        .requestBinding("com.elretor.combatarms.jsapi.AnalyticsApi",
                                LibraryApiMediator.class);
        // The "members/" prefix asks only for JsApiMediator's field injection, not for a way to
        // construct one.
        supertype =
                (Binding<JsApiMediator>) linker
                        .requestBinding("members/com.elretor.combatarms.jsapi.JsApiMediator",
                                LibraryApiMediator.class, false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings,
                                Set<Binding<?>> injectMembersBindings) {
        // Every binding goes in injectMembersBindings because each feeds a field; none is a
        // constructor argument.
        injectMembersBindings.add(_authenticationApi);
        injectMembersBindings.add(_libraryApi);
        injectMembersBindings.add(_transactionApi);
        injectMembersBindings.add(_dialogApi);
        injectMembersBindings.add(_deviceApi);
        injectMembersBindings.add(_settingsApi);
        injectMembersBindings.add(_configurationApi);
        injectMembersBindings.add(_analyticsApi);
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(LibraryApiMediator object) {
        // For the singleton LibraryApi binding, get returns the same instance to every mediator,
        // and that instance collects them all in its mediator set.
        object._authenticationApi = _authenticationApi.get();
        object._libraryApi = _libraryApi.get();
        object._transactionApi = _transactionApi.get();
        object._dialogApi = _dialogApi.get();
        object._deviceApi = _deviceApi.get();
        object._settingsApi = _settingsApi.get();
        object._configurationApi = _configurationApi.get();
        object._analyticsApi = _analyticsApi.get();
        // Delegates the inherited _threadUtils field to the JsApiMediator binding, so one inject
        // call fills both the subclass fields and the parent fields.
        supertype.injectMembers(object);
    }
}
