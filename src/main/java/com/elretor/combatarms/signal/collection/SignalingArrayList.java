/*
 * Holds the SignalFactory in a static field set by static injection.
 */
package com.elretor.combatarms.signal.collection;

import com.elretor.combatarms.signal.SignalFactory;

import javax.inject.Inject;

public class SignalingArrayList {
    @Inject
    static SignalFactory _signalFactory;
}
