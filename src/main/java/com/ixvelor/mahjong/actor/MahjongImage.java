package com.ixvelor.mahjong.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.ixvelor.mahjong.actor.spine.ShowSpineActor;
import com.ixvelor.mahjong.assets.Assets;

import java.io.Serializable;

/**
 * One tile: its place (layer, x, y in half-tile units), its suit, and its blocking links.
 * limitArray holds the tiles that block this one (side neighbours and tiles above), beLimitedArray
 * the tiles this one is linked to in turn. Only the place and the suit go into the resume save.
 */
public class MahjongImage extends Group implements Serializable {
	private static final long serialVersionUID = 1L;

	public int layer;
	public int x;
	public int y;
	private int suit;

	private transient Array<MahjongImage> limitArray;
	private transient Array<MahjongImage> beLimitedArray;
	private transient Array<MahjongImage> savedLimitArray;
	private transient Array<MahjongImage> savedBeLimitedArray;

	private transient Image bgImage;
	private transient Image suitImage;
	private transient ShowSpineActor selectedSpine;
	private transient ShowSpineActor hintSpine;
	private transient boolean stone;

	public MahjongImage(PolygonSpriteBatch batch) {
		limitArray = new Array<MahjongImage>();
		beLimitedArray = new Array<MahjongImage>();
		bgImage = new Image(Assets.instance.game.mahjong_bg);
		bgImage.setTouchable(Touchable.disabled);
		addActor(bgImage);
		setSize(bgImage.getWidth(), bgImage.getHeight());
		suitImage = new Image(Assets.instance.game.mahjong_suit[0]);
		suitImage.setTouchable(Touchable.disabled);
		addActor(suitImage);
		selectedSpine = new ShowSpineActor(batch, Assets.instance.gameSpine.selectedData);
		hintSpine = new ShowSpineActor(batch, Assets.instance.gameSpine.hintData);
		for (ShowSpineActor spine : new ShowSpineActor[]{selectedSpine, hintSpine}) {
			spine.setTouchable(Touchable.disabled);
			spine.setPosition(getWidth() / 2, getHeight() / 2);
			spine.setVisible(false);
			addActor(spine);
		}
		updateDrawable();
	}

	public MahjongImage(int layer, int x, int y, PolygonSpriteBatch batch) {
		this(batch);
		initData(layer, x, y);
	}

	public void initData(int layer, int x, int y) {
		this.layer = layer;
		this.x = x;
		this.y = y;
	}

	public int getSuit() {
		return suit;
	}

	public void setSuit(int suit) {
		this.suit = suit;
		if (suitImage != null)
			updateDrawable();
	}

	/** Open: nothing on top of it, and a free left or right side. */
	public boolean isLight() {
		boolean left = false, right = false;
		for (MahjongImage m : limitArray) {
			if (m.layer > layer)
				return false;
			if (m.layer == layer) {
				if (m.x < x) left = true;
				else if (m.x > x) right = true;
			}
		}
		return !(left && right);
	}

	public void addLimit(MahjongImage mahjong) {
		if (!limitArray.contains(mahjong, true))
			limitArray.add(mahjong);
	}

	public void addBeLimited(MahjongImage mahjong) {
		if (!beLimitedArray.contains(mahjong, true))
			beLimitedArray.add(mahjong);
	}

	public void deletLimit(MahjongImage mahjong) {
		limitArray.removeValue(mahjong, true);
	}

	public void deleteBeLimited(MahjongImage mahjong) {
		beLimitedArray.removeValue(mahjong, true);
	}

	public Array<MahjongImage> getLimitArray() {
		return limitArray;
	}

	/** Callers unlink while iterating, so they get a copy. */
	public Array<MahjongImage> getBeLimitedArray() {
		return new Array<MahjongImage>(beLimitedArray);
	}

	public void saveArray() {
		savedLimitArray = new Array<MahjongImage>(limitArray);
		savedBeLimitedArray = new Array<MahjongImage>(beLimitedArray);
	}

	public void restoreArray() {
		limitArray = new Array<MahjongImage>(savedLimitArray);
		beLimitedArray = new Array<MahjongImage>(savedBeLimitedArray);
	}

	public void beSelected() {
		selectedSpine.setVisible(true);
		selectedSpine.show("animation", true);
	}

	public void deselect() {
		selectedSpine.stop();
		selectedSpine.setVisible(false);
	}

	public void hint() {
		hintSpine.setVisible(true);
		hintSpine.show("animation", true);
	}

	public void cancel_hint() {
		hintSpine.stop();
		hintSpine.setVisible(false);
	}

	/** The dead-board look: a stone body and no suit. */
	public void changeStone() {
		stone = true;
		updateDrawable();
	}

	public void changeNormal() {
		stone = false;
		updateDrawable();
	}

	/** Takes the body and suit again from the current tile style. */
	public void updateDrawable() {
		bgImage.setDrawable(new TextureRegionDrawable(stone ? Assets.instance.game.mahjong_bg_stone : Assets.instance.game.mahjong_bg));
		suitImage.setDrawable(new TextureRegionDrawable(Assets.instance.game.mahjong_suit[suit]));
		suitImage.setSize(suitImage.getPrefWidth(), suitImage.getPrefHeight());
		suitImage.setPosition((getWidth() - suitImage.getWidth()) / 2, (getHeight() - suitImage.getHeight()) / 2);
		suitImage.setVisible(!stone);
	}

	/** A group's colour reaches its children only as alpha, so the tile passes on its tint. */
	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		bgImage.getColor().set(color.r, color.g, color.b, 1);
		suitImage.getColor().set(color.r, color.g, color.b, 1);
		super.draw(batch, parentAlpha);
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof MahjongImage))
			return false;
		MahjongImage m = (MahjongImage) o;
		return m.layer == layer && m.x == x && m.y == y;
	}

	@Override
	public int hashCode() {
		return (layer * 31 + x) * 31 + y;
	}
}
