/*
 * An empty class with no members, despite its activity-like name.
 */
package com.elretor.combatarms;

public class WebViewActivity {
}
