/*
 * Declares FolioDataApi, a class that has no fields or methods.
 */
package com.elretor.combatarms.jsapi;

public class FolioDataApi {
}
