/*
 * Declares SettingsActivity, a class that has no fields or methods.
 */
package com.elretor.combatarms.library.settings;

public class SettingsActivity {
}
