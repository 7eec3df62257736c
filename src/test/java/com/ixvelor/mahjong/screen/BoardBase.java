package com.ixvelor.mahjong.screen;

import static com.ixvelor.mahjong.GdxTest.find;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.SkeletonData;
import com.ixvelor.mahjong.Data;
import com.ixvelor.mahjong.DoodleHelper;
import com.ixvelor.mahjong.GdxTest;
import com.ixvelor.mahjong.MyGame;
import com.ixvelor.mahjong.actor.MahjongImage;
import com.ixvelor.mahjong.actor.spine.ShowSpineActor;

import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.ExecutorService;

import org.junit.AfterClass;

/** One game per test class, driven on the board as a player taps it. */
public abstract class BoardBase extends GdxTest {
    static MyGame game;

    /** The desktop start, the player's next level saved as given. */
    static void start(DoodleHelper helper, int nextLevel) {
        Gdx.app.getPreferences("Mahjong GameData").putInteger("next_level", nextLevel).flush();
        game = new MyGame(helper);
        game.create();
        frames(game, 8);
    }

    /** Opens a level anew, as the select screens do, and lets it slide in. */
    static void open(int level) {
        game.gameScreen.setLevel(level);
        game.setScreen(game.gameScreen, MyGame.SWITCH_1);
        frames(game, 3);
    }

    /** Opens a board left unfinished: tiles given as {layer, x, y, suit}, written as the game saves them. */
    static void resume(int level, int[]... tiles) throws Exception {
        game.gameScreen.setLevel(level); // the board left now writes no save
        game.setScreen(game.gameScreen, MyGame.SWITCH_1);
        drainSaves();
        Gdx.files.local("restore").mkdirs();
        for (String name : new String[]{"restore", "remove", "pos"}) {
            ObjectOutputStream out = new ObjectOutputStream(Gdx.files.local("restore/" + name + ".txt").write(false));
            for (int i = 0; name.equals("restore") && i < tiles.length; i++) {
                MahjongImage tile = new MahjongImage(tiles[i][0], tiles[i][1], tiles[i][2], game.polygonBatch);
                tile.setSuit(tiles[i][3]);
                out.writeObject(tile);
            }
            out.writeObject(null);
            out.close();
        }
        Data.instance.setRestoreLevel(level);
        Data.instance.setRestoreCondition(3);
        Data.instance.setRestoreTime(0);
        Data.instance.isRestore.set(true);
        frames(game, 3);
    }

    /** Waits for the resume saves queued at pause. */
    static void drainSaves() throws Exception {
        Field queue = GameScreen.class.getDeclaredField("mTimeQueue");
        queue.setAccessible(true);
        ((ExecutorService) queue.get(null)).submit(() -> { }).get();
    }

    @AfterClass
    public static void deleteSave() throws Exception {
        drainSaves();
        Gdx.files.local("restore").deleteDirectory();
    }

    static Group ui() {
        return game.gameScreen.ui_stage.getRoot();
    }

    /** The tiles still in play. */
    static Array<MahjongImage> tiles() {
        Array<MahjongImage> tiles = new Array<MahjongImage>();
        for (MahjongImage tile : find(game.gameScreen.stage.getRoot(), MahjongImage.class))
            if (tile.isTouchable()) tiles.add(tile);
        return tiles;
    }

    /** Two open tiles of one suit, or null. */
    static MahjongImage[] openPair() {
        for (MahjongImage a : tiles())
            for (MahjongImage b : tiles())
                if (a != b && a.isLight() && b.isLight() && a.getSuit() == b.getSuit())
                    return new MahjongImage[]{a, b};
        return null;
    }

    /** A finger on the tile where it shows: upper layers may hide its middle. */
    static void tap(MahjongImage tile) {
        Stage stage = tile.getStage();
        for (int i = 12; i < 37; i++) {
            Vector2 p = tile.localToStageCoordinates(new Vector2(tile.getWidth() * (i % 5 * 0.2f + 0.1f), tile.getHeight() * (i / 5 % 5 * 0.2f + 0.1f)));
            if (stage.hit(p.x, p.y, true) == tile) {
                stage.stageToScreenCoordinates(p);
                Gdx.input.getInputProcessor().touchDown((int) p.x, (int) p.y, 0, 0);
                Gdx.input.getInputProcessor().touchUp((int) p.x, (int) p.y, 0, 0);
                return;
            }
        }
        throw new AssertionError("tile hidden");
    }

    static void match(MahjongImage[] pair) {
        tap(pair[0]);
        tap(pair[1]);
        frame(game);
    }

    static <T extends Actor> T the(Class<T> type) {
        return find(ui(), type).first();
    }

    /** The shown label with this text (a caption, a button's text). */
    static Label label(String text) {
        for (Label label : find(ui(), Label.class))
            if (label.getText().toString().equals(text) && label.ascendantsVisible()) return label;
        return null;
    }

    /** Taps a caption or button by its text and lets the answer play. */
    static void tapText(String text) {
        tap(label(text));
        frames(game, 1);
    }

    static boolean glows(MahjongImage tile, SkeletonData effect) {
        for (ShowSpineActor spine : find(tile, ShowSpineActor.class))
            if (spine.getSkeleton().getData() == effect && spine.isVisible()) return true;
        return false;
    }
}
