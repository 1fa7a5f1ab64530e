/*
 * Declares an empty class with no members or behaviour.
 */
package com.elretor.combatarms.folioview.controller;

public class ArticleContentViewController {
}
