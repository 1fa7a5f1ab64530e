// Stand-in: the sign-in server that this service talks to is not rebuilt, so it has no members.
package com.elretor.combatarms.entitlement;

import com.elretor.combatarms.auth.AuthenticationProvider;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Singleton scope means every injection of this service shares one instance.
 */
@Singleton
public class EntitlementService implements AuthenticationProvider {
    /**
     * Empty injectable constructor lets the graph build it without dependencies.
     */
    @Inject
    public EntitlementService() {
    }
}
