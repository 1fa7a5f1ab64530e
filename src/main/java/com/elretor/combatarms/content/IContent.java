/*
 * Lets callers reach a content view's ready state through its delegate.
 */
package com.elretor.combatarms.content;

import com.elretor.combatarms.content.delegates.IContentLifecycle;

/**
 * A view of folio content.
 */
public interface IContent {
    IContentLifecycle getLifecycleDelegate();
}
