/*
 * Declares an empty class that builds nothing and has no members.
 */
package com.elretor.combatarms.content.delegates;

public class ContentLifecycleDelegateFactory {
}
