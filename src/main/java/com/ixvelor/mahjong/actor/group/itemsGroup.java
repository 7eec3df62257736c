package com.ixvelor.mahjong.actor.group;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * The info bar under the board: GameScreen fills it with its labels.
 */
public class itemsGroup extends Group {
}
