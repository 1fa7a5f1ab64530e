/*
 * Marks an Asset as a raster image by type; adds no fields.
 */
package com.elretor.combatarms.foliomodel;

public class RasterAsset extends Asset {
}
