/*
 * Dagger members-injection binding for JsApiMediator. attach looks up the ThreadUtils binding,
 * getDependencies reports it so the graph can check it, and injectMembers writes the resolved
 * instance into the mediator's package-visible field. There is no provider, so the graph only
 * fills a mediator that already exists, such as the one passed to inject in its constructor.
 */
package com.elretor.combatarms.jsapi;

import com.elretor.combatarms.utils.concurrent.ThreadUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Binding for the injection mediator in order to be able to pull in members
 * from specific objects.
 */
public final class JsApiMediator$$InjectAdapter extends Binding<JsApiMediator>
        implements MembersInjector<JsApiMediator> {
    /**
     * Field storing a local reference to the threading helper.
     */
    private Binding<ThreadUtils> _threadUtils;

    /**
     * Constructor.
     */
    public JsApiMediator$$InjectAdapter() {
        // A null provide key with only a members key means members injection only, and false marks
        // the binding as not a singleton.
        super(null, "members/com.elretor.combatarms.jsapi.JsApiMediator", false,
                JsApiMediator.class);
    }

    @Override
    public void attach(Linker linker) {
        _threadUtils = (Binding<ThreadUtils>) linker.requestBinding(
                "com.elretor.combatarms.utils.concurrent.ThreadUtils",
                JsApiMediator.class);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings,
                                Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(_threadUtils);
    }

    @Override
    public void injectMembers(JsApiMediator object) {
        object._threadUtils = _threadUtils.get();
    }
}
