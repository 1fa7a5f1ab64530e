package com.elretor.combatarms.auth;

/**
 * The service that signs the reader in.
 */
public interface AuthenticationProvider {
}
