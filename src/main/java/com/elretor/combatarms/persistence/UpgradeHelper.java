/*
 * Declares the public UpgradeHelper type in persistence, with no members.
 */
package com.elretor.combatarms.persistence;

public class UpgradeHelper {
}
