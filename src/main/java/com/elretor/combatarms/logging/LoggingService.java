/*
 * Declares LoggingService, a class that has no fields or methods.
 */
package com.elretor.combatarms.logging;

public class LoggingService {
}
