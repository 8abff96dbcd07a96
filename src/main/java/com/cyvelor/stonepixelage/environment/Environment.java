/*
 * Declares what a level's surroundings hold, box areas and spines, as raw lists, and lets them
 * advance on update.
 */
package com.cyvelor.stonepixelage.environment;

import com.cyvelor.stonepixelage.entities.environment.BoxArea;
import com.cyvelor.stonepixelage.entities.environment.Spine;

import java.util.List;

public interface Environment {
    List getBoxAreas();

    void update(float delta);

    void addBoxArea(BoxArea area);

    void addSpine(Spine spine);

    List getSpines();
}
