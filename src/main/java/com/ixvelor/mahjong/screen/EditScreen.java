/*
 * Runs a level editor for a layered mahjong layout. Clicking a grid cell places a tile on the
 * lowest layer that fits there, or removes the topmost removable tile there. Each tile keeps lists
 * of the tiles that block it and the tiles it blocks, and these lists drive the highlighting and
 * the save step. Saving takes lit tiles off in pairs, giving each pair one suit, and writes the
 * layer, x and y lists to three text files. Typing a path prefix into the text field reads those
 * files back and rebuilds the tiles.
 */
package com.ixvelor.mahjong.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.ixvelor.mahjong.MyGame;
import com.ixvelor.mahjong.actor.MahjongImage;
import com.ixvelor.mahjong.assets.Assets;

import java.util.Comparator;

/**
 * 编辑关卡截面
 */
public class EditScreen extends BaseScreen {

    /**
     * Pixels by which adjacent tiles overlap, and also the shift applied per layer so that higher
     * tiles appear up and to the left.
     */
    private static final int OFFSET_X = 6;
    private static final int OFFSET_Y = 9;
    /**
     * The layer count; canAdd never places a tile on the last layer, index LAYER_MAX - 1.
     */
    private static final int LAYER_MAX = 10;
    private static final int WIDTH_MAX = 12;
    private static final int HEIGHT_MAX = 11;

    private TextureAtlas atlas;
    private Image bg;
    private Group mahjongGroup;
    private TextureAtlas.AtlasRegion mahjongRegion;

    /**
     * Grid of 23 by 21 half-tile positions, used only for their coordinates; none of these images
     * is added to the stage.
     */
    private Image[][] mahjong;

    /**
     * Occupancy indexed [layer][i][j]. A tile at (i, j) also covers the half-steps i-1..i+1 and
     * j-1..j+1, so placement rules test that 3x3 neighbourhood.
     */
    private boolean[][][] marks;
    /**
     * Semi-transparent click targets, one per grid cell, that turn left and right clicks into add
     * and remove calls.
     */
    private Image[][] mark_point;
    /**
     * Every placed tile, kept sorted by comparator so that re-adding the tiles to the group gives
     * the right draw order.
     */
    private Array<MahjongImage> mahjongArray;
    /**
     * Orders tiles by layer, then by x + y, so lower layers are drawn first and, within a layer,
     * tiles further right or lower on screen are drawn on top.
     */
    private Comparator<MahjongImage> comparator;

    private Label[] levelSelectLabel;
    private Label saveLabel;
    private TextField textField;
    /**
     * Level number from 1 to 10, used in the names of the saved files.
     */
    private int level = 1;

    /**
     * Number of placed tiles. drawMahjong and removeMahjong check its parity before updating it.
     */
    private int totalNum;
    private Label totalNumLabel;

    /**
     * Three parallel lists, one entry per tile at the same index. They are filled from the tiles
     * before writing and from the files when loading.
     */
    private Array<Integer> layerArray;
    private Array<Integer> xArray;
    private Array<Integer> yArray;
    /**
     * Layer at which the click targets are drawn. canAdd chooses its own layer, so this value only
     * moves the targets and the layer label.
     */
    private int cur_layer;
    private Label upLabel;
    private Label downLabel;
    private Label layerLabel;

    public EditScreen(MyGame myGame, SpriteBatch batch) {
        super(myGame, batch);
    }

    @Override
    public void render(float delta) {
        // Actors are updated before drawing so that listener changes made this frame show up at
        // once.
        super.render(delta);
        stage.act();
        stage.draw();
    }

    @Override
    public void show() {
        super.show();
        atlas = new TextureAtlas(Gdx.files.internal("data/atlas/edit.atlas"));
        mahjongRegion = atlas.findRegion("mahjong", 0);
        bg = new Image(atlas.findRegion("bg"));
        stage.addActor(bg);

        //基座层
        mahjongGroup = new Group();
        // Twelve tiles laid side by side overlap by OFFSET_X each. For example, with a tile width
        // w the group is 12(w - 6) + 6 wide; the height is worked out the same way with OFFSET_Y.
        mahjongGroup.setSize((mahjongRegion.getRegionWidth() - OFFSET_X) * WIDTH_MAX + OFFSET_X, (mahjongRegion.getRegionHeight() - OFFSET_Y) * HEIGHT_MAX + OFFSET_Y);
        mahjongGroup.setOrigin(mahjongGroup.getWidth() / 2, mahjongGroup.getHeight() / 2);
        mahjongGroup.setScale(0.6f);
        // Scales to 0.6 around the group's own centre, then centres the group on point (240, 400).
        mahjongGroup.setPosition(240 - mahjongGroup.getWidth() / 2, 400 - mahjongGroup.getHeight() / 2);
        stage.addActor(mahjongGroup);

        // 麻将布局
        mahjong = new Image[WIDTH_MAX * 2 - 1][HEIGHT_MAX * 2 - 1];
        for (int i = 0; i < mahjong.length; i++) {
            for (int j = 0; j < mahjong[i].length; j++) {
                mahjong[i][j] = new Image(mahjongRegion);
                // Steps of half a tile, so index i moves right by (width - OFFSET_X) / 2 and index
                // j moves down from the group's top edge.
                mahjong[i][j].setPosition(i * (mahjong[i][j].getWidth() - OFFSET_X) / 2, mahjongGroup.getHeight() - mahjong[i][j].getHeight() - j * (mahjong[i][j].getHeight() - OFFSET_Y) / 2);
            }
        }

        // 麻将udid(唯一,表示麻将是否存在)
        marks = new boolean[LAYER_MAX][WIDTH_MAX * 2 - 1][HEIGHT_MAX * 2 - 1];
        mark_point = new Image[WIDTH_MAX * 2 - 1][HEIGHT_MAX * 2 - 1];
        for (int i = 0; i < mark_point.length; i++) {
            for (int j = 0; j < mark_point[i].length; j++) {
                mark_point[i][j] = new Image(atlas.findRegion("white_cover"));
                // The target is centred on its grid cell; the up and down handlers later repeat
                // this formula with a layer offset added.
                mark_point[i][j].setSize(28, 38);
                mark_point[i][j].setPosition(mahjong[i][j].getX() + mahjong[i][j].getWidth() / 2 - mark_point[i][j].getWidth() / 2, mahjong[i][j].getY() + mahjong[i][j].getHeight() / 2 - mark_point[i][j].getHeight() / 2);
                // Half alpha lets tiles show through the targets.
                mark_point[i][j].getColor().a = 0.5f;
                mahjongGroup.addActor(mark_point[i][j]);
                final int indexI = i;
                final int indexJ = j;
                // A left click asks canAdd to place a tile and a right click asks canDelete to
                // remove one. Returning true keeps the touch on this target.
                mark_point[i][j].addListener(new InputListener() {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        if (button == Input.Buttons.LEFT) {
                            if (canAdd(indexI, indexJ)) {
                                System.out.println("add " + indexI + " " + indexJ);
                            }
                        } else if (button == Input.Buttons.RIGHT) {
                            if (canDelete(indexI, indexJ)) {
                                System.out.println("remove " + indexI + " " + indexJ);
                            }
                        }
                        return true;
                    }
                });
            }
        }

        mahjongArray = new Array<MahjongImage>();
        // Tiles on the same layer are ranked by x + y; ties keep whatever order the sort leaves
        // them in.
        comparator = new Comparator<MahjongImage>() {
            @Override
            public int compare(MahjongImage o1, MahjongImage o2) {
                if (o1.layer == o2.layer) {
                    return (o1.x + o1.y) - (o2.x + o2.y);
                }
                return o1.layer - o2.layer;
            }
        };

        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = new BitmapFont(Gdx.files.internal("data/font/font_50.fnt"));
        // Ten labels select levels 1 to 10. The current level is orange and the others white.
        levelSelectLabel = new Label[10];
        for (int i = 0; i < levelSelectLabel.length; i++) {
            final int indexK = i;
            levelSelectLabel[i] = new Label("" + (i + 1), labelStyle);
            levelSelectLabel[i].setPosition(i * 40 + 30, 795 - levelSelectLabel[i].getHeight());
            stage.addActor(levelSelectLabel[i]);
            if (i + 1 == level) {
                levelSelectLabel[i].setColor(Color.ORANGE);
            } else {
                levelSelectLabel[i].setColor(Color.WHITE);
            }
            // Switching level clears every tile and its mark. The parallel lists are left as they
            // are, and saveData clears them before each write.
            levelSelectLabel[i].addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    for (MahjongImage mahjongImage : mahjongArray) {
                        marks[mahjongImage.layer][mahjongImage.x][mahjongImage.y] = false;
                        mahjongImage.remove();
                    }
                    mahjongArray.clear();
                    level = indexK + 1;
                    for (int i = 0; i < levelSelectLabel.length; i++) {
                        if (i + 1 == level) {
                            levelSelectLabel[i].setColor(Color.ORANGE);
                        } else {
                            levelSelectLabel[i].setColor(Color.WHITE);
                        }
                    }
                    totalNum = 0;
                    totalNumLabel.setText("" + totalNum);
                }
            });
        }
        saveLabel = new Label("SAVE", labelStyle);
        saveLabel.setPosition(240 - saveLabel.getWidth() / 2, 30);
        stage.addActor(saveLabel);
        // Returning saveData's result makes touchUp run only on success, so a failed save leaves
        // the label red.
        saveLabel.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                saveLabel.setColor(Color.ORANGE);
                return saveData();
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                saveLabel.setColor(Color.WHITE);
            }
        });

        totalNum = 0;
        totalNumLabel = new Label(totalNum + "", labelStyle);
        totalNumLabel.setAlignment(Align.right);
        totalNumLabel.setPosition(450 - totalNumLabel.getWidth(), 30);
        stage.addActor(totalNumLabel);


        TextureRegionDrawable drawable = new TextureRegionDrawable(atlas.findRegion("bg"));
        TextField.TextFieldStyle fieldStyle = new TextField.TextFieldStyle(new BitmapFont(Gdx.files.internal("data/font/font_40.fnt")), Color.WHITE, drawable, drawable, drawable);
        textField = new TextField("", fieldStyle);
        textField.setMessageText("level");
        textField.setSize(400, 30);
        textField.setPosition(20, 700);
        stage.addActor(textField);
        // Each typed character clears the board and tries to load files named by the whole current
        // text. Until the text names existing files, the read throws and the handler stops with an
        // empty board.
        textField.setTextFieldListener(new TextField.TextFieldListener() {
            @Override
            public void keyTyped(TextField textField, char c) {
                try {
                    layerArray.clear();
                    xArray.clear();
                    yArray.clear();
                    for (MahjongImage mahjongImage : mahjongArray) {
                        marks[mahjongImage.layer][mahjongImage.x][mahjongImage.y] = false;
                        mahjongImage.remove();
                    }
                    mahjongArray.clear();
                    totalNum = 0;
                    totalNumLabel.setText("" + totalNum);
                    // The text is a path prefix; for example, "mahjong_txt/level_3" matches the
                    // files that saveData writes for level 3.
                    readTxt(textField.getText());
                    initLevel();
                } catch (Exception e) {
                }
            }
        });

        // Created after the text field listener, which reads these lists only when a key is typed.
        layerArray = new Array<Integer>();
        xArray = new Array<Integer>();
        yArray = new Array<Integer>();

        cur_layer = 0;
        upLabel = new Label("UP", labelStyle);
        upLabel.setPosition(20, 60 - upLabel.getHeight());
        stage.addActor(upLabel);
        upLabel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Capped at LAYER_MAX - 1, and the down handler floors it at 0.
                if (cur_layer < LAYER_MAX - 1) {
                    cur_layer++;
                }
                for (int i = 0; i < mark_point.length; i++) {
                    for (int j = 0; j < mark_point[i].length; j++) {
                        // Moves each target up and left by one layer offset per layer, to the spot
                        // where a tile on cur_layer would sit.
                        mark_point[i][j].setPosition(mahjong[i][j].getX() + mahjong[i][j].getWidth() / 2 - mark_point[i][j].getWidth() / 2 - cur_layer * OFFSET_X, mahjong[i][j].getY() + mahjong[i][j].getHeight() / 2 - mark_point[i][j].getHeight() / 2 + cur_layer * OFFSET_Y);
                    }
                }
                layerLabel.setText("LAYER: " + cur_layer);
            }
        });

        downLabel = new Label("DOWN", labelStyle);
        downLabel.setPosition(100, upLabel.getY());
        stage.addActor(downLabel);
        downLabel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (cur_layer > 0) {
                    cur_layer--;
                }
                for (int i = 0; i < mark_point.length; i++) {
                    for (int j = 0; j < mark_point[i].length; j++) {
                        mark_point[i][j].setPosition(mahjong[i][j].getX() + mahjong[i][j].getWidth() / 2 - mark_point[i][j].getWidth() / 2 - cur_layer * OFFSET_X, mahjong[i][j].getY() + mahjong[i][j].getHeight() / 2 - mark_point[i][j].getHeight() / 2 + cur_layer * OFFSET_Y);
                    }
                }
                layerLabel.setText("LAYER: " + cur_layer);

            }
        });

        layerLabel = new Label("LAYER: " + cur_layer, labelStyle);
        layerLabel.setPosition(270, upLabel.getY());
        stage.addActor(layerLabel);
    }

    /**
     * 根据坐标判断能否添加底层麻将
     *
     * @param i 坐标
     * @param j 坐标
     * @return 能 不能
     */
    private boolean canAdd(int i, int j) {
        // Scans from the bottom layer up and uses the first layer whose 3x3 neighbourhood is empty
        // on both that layer and the layer above. For example, with one tile at layer 0 (5,5), a
        // click on (7,5) finds layer 0 free across columns 6 to 8 and places the tile there, while
        // a click on (6,5) skips layer 0 and tries layer 1.
        for (int k = 0; k < marks.length; k++) {
            if (!getBool(marks[k], i - 1, j + 1) && !getBool(marks[k], i, j + 1) && !getBool(marks[k], i + 1, j + 1)) {
                if (!getBool(marks[k], i - 1, j) && !getBool(marks[k], i, j) && !getBool(marks[k], i + 1, j)) {
                    if (!getBool(marks[k], i - 1, j - 1) && !getBool(marks[k], i, j - 1) && !getBool(marks[k], i + 1, j - 1)) {
                        // The last layer has no layer above it to check, so it is never chosen.
                        if (k < LAYER_MAX - 1) {
                            if (!getBool(marks[k + 1], i - 1, j + 1) && !getBool(marks[k + 1], i, j + 1) && !getBool(marks[k + 1], i + 1, j + 1)
                                    && !getBool(marks[k + 1], i - 1, j) && !getBool(marks[k + 1], i, j) && !getBool(marks[k + 1], i + 1, j)
                                    && !getBool(marks[k + 1], i - 1, j - 1) && !getBool(marks[k + 1], i, j - 1) && !getBool(marks[k + 1], i + 1, j - 1)) {
                                if (k == 0) {
                                    marks[k][i][j] = true;
                                    drawMahjong(k, i, j);
                                } else {
                                    // Weights are 4 for the cell directly below, 2 for edge
                                    // neighbours and 1 for corners. Because the threshold is 1,
                                    // any occupied cell below is enough support; for example,
                                    // (6,5) on layer 1 above a tile at (5,5) scores 2.
                                    int underLayer = 0;
                                    if (getBool(marks[k - 1], i - 1, j - 1)) {
                                        underLayer++;
                                    }
                                    if (getBool(marks[k - 1], i, j - 1)) {
                                        underLayer += 2;
                                    }
                                    if (getBool(marks[k - 1], i + 1, j - 1)) {
                                        underLayer++;
                                    }
                                    if (getBool(marks[k - 1], i - 1, j)) {
                                        underLayer += 2;
                                    }
                                    if (getBool(marks[k - 1], i, j)) {
                                        underLayer += 4;
                                    }
                                    if (getBool(marks[k - 1], i + 1, j)) {
                                        underLayer += 2;
                                    }
                                    if (getBool(marks[k - 1], i - 1, j + 1)) {
                                        underLayer++;
                                    }
                                    if (getBool(marks[k - 1], i, j + 1)) {
                                        underLayer += 2;
                                    }
                                    if (getBool(marks[k - 1], i + 1, j + 1)) {
                                        underLayer++;
                                    }
                                    if (underLayer >= 1) {
                                        marks[k][i][j] = true;
                                        drawMahjong(k, i, j);
                                    } else {
                                        // An unsupported cell ends the search; higher layers are
                                        // not tried.
                                        return false;
                                    }
                                }
                                return true;
                            }
                        }
                    }
                }
            }
        }
        // Reached when every layer up to LAYER_MAX - 2 collides at this layer or the one above.
        return false;
    }

    /**
     * 根据坐标删除底层麻将
     */
    private boolean canDelete(int i, int j) {
        // Looks from the top layer down for a tile at exactly (i, j). Only that topmost tile is
        // considered, and it is removed only if nothing on the layer above overlaps its 3x3
        // neighbourhood.
        for (int k = marks.length - 1; k >= 0; k--) {
            if (getBool(marks[k], i, j)) {
                if (k == marks.length - 1) {
                    marks[k][i][j] = false;
                    removeMahjong(k, i, j);
                    return true;
                } else if (!getBool(marks[k + 1], i - 1, j + 1) && !getBool(marks[k + 1], i, j + 1) && !getBool(marks[k + 1], i + 1, j + 1)
                        && !getBool(marks[k + 1], i - 1, j) && !getBool(marks[k + 1], i, j) && !getBool(marks[k + 1], i + 1, j)
                        && !getBool(marks[k + 1], i - 1, j - 1) && !getBool(marks[k + 1], i, j - 1) && !getBool(marks[k + 1], i + 1, j - 1)) {
                    marks[k][i][j] = false;
                    removeMahjong(k, i, j);
                    return true;
                }
                // The topmost tile at this cell is covered, so nothing below it is removed either.
                break;
            }
        }
        return false;
    }


    /**
     * Creates the tile for a cell that canAdd has just marked, links it to its neighbours, then
     * redraws and recolours every tile.
     */
    private void drawMahjong(int k, int i, int j) {
        final MahjongImage mahjongImage = new MahjongImage(myGame.polygonBatch);
        // Same centring as the click targets, shifted by k layers, so a tile at layer 2 sits 12 px
        // left of and 18 px above its cell.
        mahjongImage.setPosition(mahjong[i][j].getX() + mahjong[i][j].getWidth() / 2 - mahjongImage.getWidth() / 2 - k * OFFSET_X, mahjong[i][j].getY() + mahjong[i][j].getHeight() / 2 - mahjongImage.getHeight() / 2 + k * OFFSET_Y);
        mahjongImage.initData(k, i, j);
        // Tiles are added to the group after the targets, so they would cover them; turning off
        // their touch lets clicks reach the targets underneath.
        mahjongImage.setTouchable(Touchable.disabled);
        mahjongArray.add(mahjongImage);
        mahjongArray.sort(comparator);
        //内部相邻麻将标记
        if (totalNum > 0) {
            // The loop also meets the new tile itself, but its distances of zero create no link. A
            // same-layer tile two half-steps to the side blocks and is blocked both ways. A tile
            // one layer below that overlaps the new tile gets the new tile in its limit list.
            // canAdd never places a tile with anything above it, so no link with dk of -1 is
            // needed.
            for (MahjongImage m1 : mahjongArray) {
                int dk = mahjongImage.layer - m1.layer;
                int di = Math.abs(mahjongImage.x - m1.x);
                int dj = Math.abs(mahjongImage.y - m1.y);
                // A di of 2 means the two tiles touch side by side, because same-layer tiles
                // closer than that cannot both be placed.
                if (dk == 0 && di == 2) {
                    if (dj <= 1) {
                        m1.addLimit(mahjongImage);
                        mahjongImage.addBeLimited(m1);
                        mahjongImage.addLimit(m1);
                        m1.addBeLimited(mahjongImage);
                    }
                } else if (dk == 1) {
                    if (di <= 1 && dj <= 1) {
                        m1.addLimit(mahjongImage);
                        mahjongImage.addBeLimited(m1);
                    }
                }
            }
        }
        // Tiles are taken out and added back in sorted order so that the group's draw order
        // follows comparator. Tiles reported lit are white, others are grey, and a tile already
        // red keeps its colour.
        int lightNum = 0;
        MahjongImage lightImage = null;
        for (MahjongImage mi : mahjongArray) {
            mi.remove();
            if (mi.isLight()) {
                lightNum++;
                if (mi.getColor() != Color.RED) {
                    mi.setColor(1, 1, 1, 1);
                }
                lightImage = mi;
            } else {
                if (mi.getColor() != Color.RED) {
                    mi.setColor(0.65f, 0.65f, 0.65f, 1);
                }
            }
            mahjongGroup.addActor(mi);
        }
        // totalNum has not been incremented yet, so an odd value means an even count after adding.
        // A non-null lightImage with lightNum at most 1 means exactly one lit tile. For example,
        // adding a 4th tile when only one tile is lit turns that tile red.
        if (lightImage != null && lightNum <= 1 && totalNum % 2 == 1) {
            lightImage.setColor(Color.RED);
        }
        totalNum++;
        totalNumLabel.setText(totalNum + "");
    }

    /**
     * Removes the tile at (k, i, j), unlinks it from the tiles it blocks, and recolours the rest
     * without changing their draw order.
     */
    private void removeMahjong(int k, int i, int j) {
        // A probe holding the same layer and coordinates. indexOf with false compares by equals,
        // so it finds the stored tile only if MahjongImage equality matches on these values.
        MahjongImage mahjongImage = new MahjongImage(k, i, j, myGame.polygonBatch);
        mahjongArray.get(mahjongArray.indexOf(mahjongImage, false)).remove();

        // Each tile that the removed one blocked drops it from both of its lists. Tiles that only
        // blocked the removed one are left as they are.
        for (MahjongImage m : mahjongArray.get(mahjongArray.indexOf(mahjongImage, false)).getBeLimitedArray()) {
            m.deletLimit(mahjongArray.get(mahjongArray.indexOf(mahjongImage, false)));
            m.deleteBeLimited(mahjongArray.get(mahjongArray.indexOf(mahjongImage, false)));
        }
        mahjongArray.removeIndex(mahjongArray.indexOf(mahjongImage, false));

        int lightNum = 0;
        MahjongImage lightImage = null;
        for (MahjongImage mi : mahjongArray) {
            if (mi.isLight()) {
                lightNum++;
                if (mi.getColor() != Color.RED) {
                    mi.setColor(1, 1, 1, 1);
                }
                lightImage = mi;
            } else {
                if (mi.getColor() != Color.RED) {
                    mi.setColor(0.65f, 0.65f, 0.65f, 1);
                }
            }
        }
        // Same red-flag rule as in drawMahjong: an odd count before the decrement means an even
        // count afterwards.
        if (lightImage != null && lightNum <= 1 && totalNum % 2 == 1) {
            lightImage.setColor(Color.RED);
        }
        totalNum--;
        totalNumLabel.setText(totalNum + "");
    }

    /**
     * 成对拆解可点亮的麻将并分配花色, 然后写入关卡文件
     *
     * @return 是否保存成功
     */
    private boolean saveData() {
        // The pairing step below changes the block links, so saveArray is called on every tile
        // first and restoreArray afterwards, on success and on failure.
        try {
            // 收集当前亮起的麻将
            Array<MahjongImage> yesOneArray = new Array<MahjongImage>();
            // 备份
            for (MahjongImage mi : mahjongArray) {
                mi.saveArray();
                if (mi.isLight()) {
                    yesOneArray.add(mi);
                }
            }
            // Orders tiles by layer. Tiles on the same layer compare equal and the list is shuffled
            // before each stable sort, so pairs within a layer are taken in shuffled order.
            Comparator<MahjongImage> c = new Comparator<MahjongImage>() {
                @Override
                public int compare(MahjongImage o1, MahjongImage o2) {
                    if (o1.layer == o2.layer) {
                        return 0;
                    }
                    return o1.layer - o2.layer;
                }
            };
            // Each pass shuffles, then sorts stably by layer, so the last two entries are lit
            // tiles from the highest layers, with ties broken at random. The pair gets one suit,
            // is unlinked from the tiles it blocked, and any tile that becomes lit is queued. The
            // loop ends when no lit tiles remain.
            while (true) {
                if (yesOneArray.size != 0) {
                    System.out.println(yesOneArray.size);
                    yesOneArray.shuffle();
                    yesOneArray.sort(c);
                    for (MahjongImage mahjongImage: yesOneArray) {
                        System.out.println("test " + mahjongImage.layer);
                    }
                    MahjongImage mahjongImage1 = yesOneArray.peek();
                    System.out.println(mahjongImage1.x + " " + mahjongImage1.y);
                    MahjongImage mahjongImage11;
                    // With only one lit tile left, the index is -1 and get throws, so the catch
                    // below marks the save as failed.
                    mahjongImage11 = yesOneArray.get(yesOneArray.size - 2);
                    System.out.println(mahjongImage11.x + " " + mahjongImage11.y);

                    int mahjongCode = MathUtils.random(0, 0);
                    mahjongImage1.setSuit(mahjongCode);
                    mahjongImage11.setSuit(mahjongCode);
                    // Unlinking the removed pair can leave a lower or side tile lit. contains
                    // compares by equals, so a tile already queued is not added a second time.
                    for (MahjongImage m : mahjongImage1.getBeLimitedArray()) {
                        m.deletLimit(mahjongImage1);
                        m.deleteBeLimited(mahjongImage1);
                        if (m.isLight()) {
                            if (!yesOneArray.contains(m, false)) {
                                System.out.println("add1");
                                yesOneArray.add(m);
                            }
                        }
                    }
                    for (MahjongImage m : mahjongImage11.getBeLimitedArray()) {
                        m.deletLimit(mahjongImage11);
                        m.deleteBeLimited(mahjongImage11);
                        if (m.isLight()) {
                            if (!yesOneArray.contains(m, false)) {
                                System.out.println("add2");
                                yesOneArray.add(m);
                            }
                        }
                    }
                    yesOneArray.removeValue(mahjongImage1, false);
                    yesOneArray.removeValue(mahjongImage11, false);
                } else {
                    break;
                }
            }

            //写入文件
            layerArray.clear();
            // The written order follows comparator, which also sets the draw order when the level
            // is loaded back by initLevel.
            xArray.clear();
            yArray.clear();
            if (mahjongArray.size > 0) {
                mahjongArray.sort(comparator);
                for (int i = 0; i < mahjongArray.size; i++) {
                    layerArray.add(mahjongArray.get(i).layer);
                    xArray.add(mahjongArray.get(i).x);
                    yArray.add(mahjongArray.get(i).y);
                }
            }
            // Array.toString writes the list as "[a, b, c]", and readTxt depends on exactly this
            // format. Each file is overwritten, not appended.
            Gdx.files.external("mahjong_txt/" + "level_" + level + "_position_layer.txt").writeString(layerArray.toString(), false);
            Gdx.files.external("mahjong_txt/" + "level_" + level + "_position_x.txt").writeString(xArray.toString(), false);
            Gdx.files.external("mahjong_txt/" + "level_" + level + "_position_y.txt").writeString(yArray.toString(), false);
            for (MahjongImage mi: mahjongArray) {
                mi.restoreArray();
            }
        } catch (Exception e) {
            // The label stays red because returning false means touchUp is never delivered.
            saveLabel.setColor(Color.RED);
            for (MahjongImage mi: mahjongArray) {
                mi.restoreArray();
            }
            return false;
        }
        return true;
    }

    private void updateMahjong(boolean[][][] array) {
        for (int i = 0; i < array.length; i++) {
            for (int j = 0; j < array[i].length; j++) {
                for (int k = 0; k < array[i][j].length; k++) {
                    boolean mark = array[i][j][k];
                }
            }
        }
    }

    /**
     * 判断后是否显示.
     *
     * @param marks 麻将array
     * @param k     所在层
     * @param i     坐标
     * @param j     坐标
     */
    private boolean judgeMahjongIsShow(boolean[][][] marks, int k, int i, int j) {
        if (getBool(marks[k], i - 2, j + 1) || getBool(marks[k], i - 2, j) || getBool(marks[k], i - 2, j - 1)) {
            if (getBool(marks[k], i + 2, j + 1) || getBool(marks[k], i + 2, j) || getBool(marks[k], i + 2, j - 1)) {
                return false;
            }
        }
        if (k < LAYER_MAX - 1) {
            if (getBool(marks[k], i - 1, j + 1) || getBool(marks[k], i, j + 1) || getBool(marks[k], i + 1, j + 1)) {
                return false;
            }
            if (getBool(marks[k], i - 1, j) || getBool(marks[k], i, j) || getBool(marks[k], i + 1, j)) {
                return false;
            }
            if (getBool(marks[k], i - 1, j - 1) || getBool(marks[k], i, j - 1) || getBool(marks[k], i + 1, j - 1)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 安全不越界的获取boolean值
     *
     * @param i     坐标
     * @param j     坐标
     */
    private boolean getBool(boolean[][] array, int i, int j) {
        // A position outside the grid counts as empty, so neighbourhood checks at the border need
        // no bounds checks of their own.
        if (i < 0 || i > array.length - 1 || j < 0 || j > array[0].length - 1) {
            return false;
        }
        return array[i][j];
    }

    /**
     * Reads the three files named by the prefix and appends their values to the parallel lists,
     * which the caller has already cleared.
     */
    private void readTxt(String fileName) {
        String s = Gdx.files.external(fileName + "_position_layer.txt").readString();
        // Strips the brackets that saveData's toString output starts and ends with. A list saved
        // as "[]" leaves one empty string, which Integer.valueOf rejects.
        String s1 = s.substring(1, s.length() - 1);
        String[] strings = s1.split(", ");
        for (int i = 0; i < strings.length; i++) {
            layerArray.add(Integer.valueOf(strings[i]));
        }

        s = Gdx.files.external(fileName + "_position_x.txt").readString();
        s1 = s.substring(1, s.length() - 1);
        strings = s1.split(", ");
        for (int i = 0; i < strings.length; i++) {
            xArray.add(Integer.valueOf(strings[i]));
        }

        s = Gdx.files.external(fileName + "_position_y.txt").readString();
        s1 = s.substring(1, s.length() - 1);
        strings = s1.split(", ");
        for (int i = 0; i < strings.length; i++) {
            yArray.add(Integer.valueOf(strings[i]));
        }
    }

    /**
     * Rebuilds the tiles from the parallel lists. It marks and links them the same way drawMahjong
     * does, then recolours them once at the end.
     */
    private void initLevel() {
        int lightNum = 0;
        for (int i = 0; i < layerArray.size; i++) {
            final MahjongImage mahjongImage = new MahjongImage(myGame.polygonBatch);
            // Same positioning as drawMahjong, using the i-th entries of the three lists as layer,
            // x and y.
            mahjongImage.setPosition(mahjong[xArray.get(i)][yArray.get(i)].getX() + mahjong[xArray.get(i)][yArray.get(i)].getWidth() / 2 - mahjongImage.getWidth() / 2 - layerArray.get(i) * OFFSET_X, mahjong[xArray.get(i)][yArray.get(i)].getY() + mahjong[xArray.get(i)][yArray.get(i)].getHeight() / 2 - mahjongImage.getHeight() / 2 + layerArray.get(i) * OFFSET_Y);
            mahjongImage.initData(layerArray.get(i), xArray.get(i), yArray.get(i));
            mahjongImage.setTouchable(Touchable.disabled);
            mahjongArray.add(mahjongImage);
            mahjongArray.sort(comparator);
            // Marks each tile as occupied so that the click handlers treat loaded tiles like
            // placed ones.
            marks[layerArray.get(i)][xArray.get(i)][yArray.get(i)] = true;

            //内部相邻麻将标记
            for (MahjongImage m : mahjongArray) {
                // A tile is linked to the one below it only when the lower tile was added first.
                // Files written by saveData are sorted by layer, so every lower tile comes
                // earlier.
                int dk = mahjongImage.layer - m.layer;
                int di = Math.abs(mahjongImage.x - m.x);
                int dj = Math.abs(mahjongImage.y - m.y);
                if (dk == 0 && di == 2) {
                    if (dj <= 1) {
                        m.addLimit(mahjongImage);
                        mahjongImage.addBeLimited(m);
                        mahjongImage.addLimit(m);
                        m.addBeLimited(mahjongImage);
                    }
                } else if (dk == 1) {
                    if (di <= 1 && dj <= 1) {
                        m.addLimit(mahjongImage);
                        mahjongImage.addBeLimited(m);
                    }
                }
            }
        }

        MahjongImage lightImage = null;
        // Tiles are re-added in comparator order to set the draw order, coloured the same way as
        // in drawMahjong.
        for (MahjongImage mi : mahjongArray) {
            mi.remove();
            if (mi.isLight()) {
                lightNum++;
                if (mi.getColor() != Color.RED) {
                    mi.setColor(1, 1, 1, 1);
                }
                lightImage = mi;
            } else {
                if (mi.getColor() != Color.RED) {
                    mi.setColor(0.65f, 0.65f, 0.65f, 1);
                }
            }
            mahjongGroup.addActor(mi);
        }
        // The loaded count is layerArray.size; an even count with at most one lit tile is flagged.
        if (lightImage != null && lightNum <= 1 && layerArray.size % 2 == 0) {
            lightImage.setColor(Color.RED);
        }
        // The count is restored from the file so that later additions and removals keep the parity
        // checks correct.
        totalNum = layerArray.size;
        totalNumLabel.setText(totalNum + "");
    }

    /**
     * The stage receives all input, so the click targets, labels and text field get their events.
     */
    @Override
    public InputProcessor getInputProcessor() {
        return stage;
    }

    /**
     * Asset loading is handed to the shared Assets instance; its return value is passed on
     * unchanged.
     */
    @Override
    public boolean loadingAssets() {
        return Assets.instance.loadingGame();
    }

}
