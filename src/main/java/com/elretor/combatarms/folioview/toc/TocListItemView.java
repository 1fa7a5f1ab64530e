/*
 * Declares TocListItemView, a class that has no fields or methods.
 */
package com.elretor.combatarms.folioview.toc;

public class TocListItemView {
}
