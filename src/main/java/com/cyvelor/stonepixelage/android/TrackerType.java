/*
 * Picks which analytics tracker config the launcher builds and caches.
 */
package com.cyvelor.stonepixelage.android;

public enum TrackerType {
    APP_TRACKER,
    GLOBAL_TRACKER,
    ECOMMERCE_TRACKER
}
