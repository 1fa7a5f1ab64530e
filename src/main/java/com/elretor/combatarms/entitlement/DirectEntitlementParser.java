/*
 * Declares an empty class that parses nothing and has no members.
 */
package com.elretor.combatarms.entitlement;

public class DirectEntitlementParser {
}
