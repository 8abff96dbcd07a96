/*
 * Slide directions for SlideTransition; UP_DOWN falls into its default case and does not move.
 */
package com.cyvelor.stonepixelage.navigation.transitions;

public enum Direction {
    LEFT, RIGHT, UP, DOWN, UP_DOWN
}
