/*
 * Declares the public ScrollerFactory type in factories, with no members.
 */
package com.elretor.combatarms.utils.factories;

public class ScrollerFactory {
}
