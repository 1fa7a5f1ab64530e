/*
 * Groups two empty nested task classes with no members or behaviour.
 */
package com.elretor.combatarms.content.overlays.binding;

public class OverlayActionTasks {
    public static class OpenLinkActionTask {
    }

    public static class ParallelActionTask {
    }
}
