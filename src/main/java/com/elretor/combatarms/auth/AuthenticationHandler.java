/*
 * An empty class that declares no members and handles nothing.
 */
package com.elretor.combatarms.auth;

public class AuthenticationHandler {
}
