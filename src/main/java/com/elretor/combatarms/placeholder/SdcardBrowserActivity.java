/*
 * Declares the public SdcardBrowserActivity type, with no fields or methods.
 */
package com.elretor.combatarms.placeholder;

public class SdcardBrowserActivity {
}
