/*
 * Identifies a level by its number, which also gives its map file path; equality and hashing use
 * only that number.
 */
package com.cyvelor.stonepixelage.level;

/**
 * Game Level
 */
public class Level {

    private final int number;

    public Level(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }

    public String getMapPath() {
        // For example, level 3 gives maps/map_3.tmx.
        return "maps/map_" + number + ".tmx";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Level level1 = (Level) o;

        if (number != level1.number) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return number;
    }

    @Override
    public String toString() {
        return "Level{" +
                "level=" + number +
                '}';
    }
}
