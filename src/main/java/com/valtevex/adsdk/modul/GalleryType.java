/*
 * The three card styles that CardAdapter styles differently when binding video cards.
 */
package com.valtevex.adsdk.modul;

public enum GalleryType {
    LAND, VERTICAL, SQUARE
}
