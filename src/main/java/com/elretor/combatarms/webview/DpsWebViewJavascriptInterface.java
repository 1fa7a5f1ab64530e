/*
 * Declares the public DpsWebViewJavascriptInterface type, with no fields or methods.
 */
package com.elretor.combatarms.webview;

public class DpsWebViewJavascriptInterface {
}
