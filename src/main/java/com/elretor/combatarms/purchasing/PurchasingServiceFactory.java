/*
 * Declares the public PurchasingServiceFactory type, with no fields or methods.
 */
package com.elretor.combatarms.purchasing;

public class PurchasingServiceFactory {
}
