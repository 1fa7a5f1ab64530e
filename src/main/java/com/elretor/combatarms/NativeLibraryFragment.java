/*
 * Declares an empty class holding no state and doing nothing.
 */
package com.elretor.combatarms;

public class NativeLibraryFragment {
}
