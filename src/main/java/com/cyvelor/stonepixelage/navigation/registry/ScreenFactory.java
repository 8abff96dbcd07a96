package com.cyvelor.stonepixelage.navigation.registry;

/**
 * Builds one kind of screen and knows which entries come after it and before it.
 */
public interface ScreenFactory {

    /**
     * Returns the entry for the next screen based on the current screen type
     * @param type  Type of the current screen
     * @return      An entry with the next screen factory and transitions
     */
    ScreenEntry getNextEntry(ScreenType type);

    /**
     * The backward counterpart of getNextEntry.
     */
    ScreenEntry getPreviousEntry(ScreenType type);

    Class getScreenClass();
}
