/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.elretor.combatarms;

public class HtmlLibraryFragment {
}
