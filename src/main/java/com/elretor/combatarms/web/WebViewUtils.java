/*
 * Declares the public WebViewUtils type in web, with no members.
 */
package com.elretor.combatarms.web;

public class WebViewUtils {
}
