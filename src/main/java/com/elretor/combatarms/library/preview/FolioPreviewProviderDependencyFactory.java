/*
 * Declares FolioPreviewProviderDependencyFactory, a class that has no fields or methods.
 */
package com.elretor.combatarms.library.preview;

public class FolioPreviewProviderDependencyFactory {
}
