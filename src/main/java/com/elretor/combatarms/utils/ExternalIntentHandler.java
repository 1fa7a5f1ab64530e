/*
 * Declares the public ExternalIntentHandler type in utils, with no members.
 */
package com.elretor.combatarms.utils;

public class ExternalIntentHandler {
}
