/*
 * An injectable class holding a statically injected DeviceUtils; it declares no methods.
 */
package com.elretor.combatarms.folioview.controller;

import com.elretor.combatarms.utils.DeviceUtils;

import javax.inject.Inject;

public class FolioViewUtils {
    @Inject
    static DeviceUtils _deviceUtils;

    @Inject
    public FolioViewUtils() {
    }
}
