package com.cyvelor.stonepixelage.level;

/**
 * Entity types available in a level
 */
enum EntityType {
    /**
     * Constants are named after the map's object layers, matched in upper case.
     */
    BOX, CHARS, ITEMS, SPINES
}
