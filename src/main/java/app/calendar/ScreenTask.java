/*
 * Runs one step of the board's round flow, chosen by mode, mostly queued as a scene2d run action
 * so it fires when an animation reaches it. Modes share the GameBoard and the GameState singleton,
 * and GameState changes are written to preferences with a flush after each. Several modes chain:
 * mode 2 queues mode 6 or 7 behind the popup it opens, mode 4 queues BoardRefreshTask steps, and
 * mode 6 clears the input processor that mode 8 restores. Any mode above 8 saves the running deal.
 */
package app.calendar;

import app.anim.AnimatorHolder;
import app.anim.AnimatorListener;
import app.assets.UiAssets;
import app.bridge.AdEventHelper;
import app.dialog.CongratulationsPanel;
import app.dialog.LevelCompleteDialog;
import app.game.AdManager;
import app.game.GameState;
import app.game.SoundManager;
import app.text.StringBuilderUtils;
import app.util.TaskRunnable2;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.VisibleAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.doodlemobile.doodle_bi.DoodleBI;
import com.ixvelor.mahjong.actor.MahjongImage;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

public final class ScreenTask implements Runnable {
    public final GameBoard screen;
    /**
     * Selects the branch in run: 0 to 8 each have a case, and any other value saves the deal.
     */
    public final int mode;

    public ScreenTask(GameBoard screen, int mode) {
        this.mode = mode;
        this.screen = screen;
    }

    @Override
    public final void run() {
        UiAssets uiAssets = UiAssets.INSTANCE;
        SoundManager soundManager = SoundManager.INSTANCE;
        AdManager adManager = AdManager.INSTANCE;
        GameBoard screen = this.screen;
        switch (this.mode) {
            case 0:
                // Re-enables the settings control and board controls and clears stalemate, undoing
                // what BoardRefreshTask's last step and mode 5 set.
                GameState.INSTANCE.gameSetting.setEnabled(true);
                screen.setControlsTouchable(Touchable.enabled);
                screen.stalemate = false;
                return;
            case 1:
                // Both picked tiles must be set here or this throws; their full colour is restored
                // before removePair takes them.
                screen.firstPicked.setColor(1.0F, 1.0F, 1.0F, 1.0F);
                screen.secondPicked.setColor(1.0F, 1.0F, 1.0F, 1.0F);
                GameBoard.removePair(screen);
                return;
            case 2: {
                String normalMode = "normal";
                // The event names built below are not reported anywhere
                (screen.dailyMode ? "daily" : "normal").concat("_level_over");
                GameState state = GameState.INSTANCE;
                state.readTimesCount(screen.levelNumber, screen.dailyMode ? "daily" : "normal");
                Application app = Gdx.app;
                if (app != null) {
                    app.getType();
                }

                boolean daily = screen.dailyMode;
                int levelNumber = screen.levelNumber;
                // Elapsed time is truncated to whole seconds, so 59.9 reports 59.
                int seconds = (int) screen.elapsedTime;
                String dealType = daily ? "daily" : "level";
                String levelId = String.valueOf(levelNumber);
                boolean restarted = state.restartFlag;
                // Install days are capped at 61, so 75 days reports 61.
                int installDays = Math.min(61, state.loginDays);
                int bombUsed = state.bombCount;
                int shuffleUsed = state.shuffleCount;
                int hintUsed = state.hintsUsed;
                // The is_*_used keys carry the int counts from GameState, not booleans.
                HashMap<String, Object> params = new HashMap<>();
                params.put("level_id", levelId);
                params.put("time", seconds);
                params.put("is_restart", restarted);
                params.put("is_bomb_used", bombUsed);
                params.put("is_hint_used", hintUsed);
                params.put("is_shuffle_used", shuffleUsed);
                params.put("deal_type", dealType);
                params.put("install_days", installDays);
                DoodleBI.getInstance().logEvent("deal_complete", params);

                state.resetRound();
                state.hintCount = 0;
                state.prefs.putInteger("dienum", 0);
                state.prefs.flush();
                // Normal levels show the toolbar panel and daily levels show dropDialog; each
                // queues mode 6 or 7 with Actions.after, which waits for the actions already on
                // that popup to finish.
                if (!screen.dailyMode) {
                    screen.pushPopup(screen.toolbar);
                    screen.loadingAnim.toFront();
                    screen.toolbar.toFront();
                    screen.toolbar.addAction(Actions.after(Actions.run(new ScreenTask(screen, 6))));
                    CongratulationsPanel panel = screen.toolbar;
                    int stars = screen.starCount;
                    float time = screen.elapsedTime;
                    // Only icons at positions from starCount on are greyed, so 2 stars greys the
                    // third icon and leaves the others untouched.
                    for (int index = 0; index < panel.dayIcons.length; index++) {
                        Image[] icons = panel.dayIcons;
                        if (index >= stars) {
                            icons[index].setDrawable(panel.uncheckedIcon);
                            panel.dayLabels[index].setStyle(panel.greyStyle);
                            panel.dayLabels[index].setFontScale(0.375F);
                        }
                    }

                    GameBoard host = panel.host;
                    int panelLevel = host.levelNumber;
                    int[] levelStars = state.tileIds;
                    int oldStars = levelStars[panelLevel];
                    // Only gains count: an old best of 1 and now 3 adds 2 to tilesLeft and to
                    // tileStates[level / 30], so level 65 adds to group 2, then 3 is stored.
                    if (stars > oldStars) {
                        int gained = stars - oldStars;
                        state.tilesLeft = state.tilesLeft + gained;
                        int[] groupStars = state.tileStates;
                        int group = panelLevel / 30;
                        groupStars[group] = gained + groupStars[group];
                        levelStars[panelLevel] = stars;
                        state.prefs.putInteger("star_num_" + panelLevel, stars);
                        state.prefs.flush();
                    }

                    // Every three-star finish counts toward the perfect total, including repeats
                    // of a level.
                    if (stars == 3) {
                        int perfectNum = ++state.comboCount;
                        state.prefs.putInteger("stat_perfect_num", perfectNum);
                        state.prefs.flush();
                    }

                    float best = state.recordBestTime(host.levelNumber, time);
                    // The medal shows only when the returned best equals this run's time.
                    panel.bestMedal.setVisible(best == time);
                    // Minutes wrap within the hour: 125.7 seconds shows 02:05, and 3725 shows
                    // 02:05 as well.
                    panel.bestValue.setText(String.format("%02d", (int) (best % 3600.0F / 60.0F)) + ":" + String.format("%02d", (int) (best % 60.0F)));
                    panel.timeValue.setText(String.format("%02d", (int) (time % 3600.0F / 60.0F)) + ":" + String.format("%02d", (int) (time % 60.0F)));

                    int current = screen.levelNumber;
                    int next = current + 1;
                    // Only the last level, 3959, goes past the range.
                    if (next > 3959) {
                        // Past the last level: pick the first unplayed level, else the first one without 3 stars
                        int candidate;
                        for (candidate = 0; candidate < 3960; candidate++) {
                            if (GameState.INSTANCE.getBestTime(candidate) == 0.0F) {
                                break;
                            }
                        }
                        // If every level already has a best time, fall back to level 0.
                        if (candidate >= 3960) {
                            candidate = 0;
                        }

                        // If the pick is the level just played, take the first level under 3 stars
                        // instead; with none, the current level stays.
                        if (candidate == current) {
                            for (int index = 0; index < 3960; index++) {
                                if (GameState.INSTANCE.tileIds[index] < 3) {
                                    candidate = index;
                                    break;
                                }
                            }
                        }

                        GameState nextState = GameState.INSTANCE;
                        nextState.stage = candidate;
                        nextState.prefs.putInteger("next_level", candidate);
                        nextState.prefs.flush();
                    } else {
                        state.stage = next;
                        state.prefs.putInteger("next_level", next);
                        state.prefs.flush();
                    }
                } else {
                    screen.pushPopup(screen.dropDialog);
                    screen.loadingAnim.toFront();
                    screen.dropDialog.toFront();
                    screen.dropDialog.addAction(Actions.after(Actions.run(new ScreenTask(screen, 7))));
                    LevelCompleteDialog dialog = screen.dropDialog;
                    float time = screen.elapsedTime;
                    GameBoard host = dialog.host;
                    int dialogLevel = host.levelNumber;
                    // The level number splits into digit groups: 1230405 gives 123, 4 and 5, and
                    // the key daily_123_4_5.
                    int year = dialogLevel / 10000;
                    int month = dialogLevel % 10000 / 100;
                    int day = dialogLevel % 100;
                    state.prefs.putBoolean(StringBuilderUtils.builderOf("daily_", year, "_", month, "_").append(day).toString(), true);
                    state.prefs.flush();
                    float best = state.recordBestTime(host.levelNumber, time);
                    dialog.trophyIcon.setVisible(best == time);
                    dialog.bestValue.setText(String.format("%02d", (int) (best % 3600.0F / 60.0F)) + ":" + String.format("%02d", (int) (best % 60.0F)));
                    dialog.timeValue.setText(String.format("%02d", (int) (time % 3600.0F / 60.0F)) + ":" + String.format("%02d", (int) (time % 60.0F)));
                }

                // Win bookkeeping from here on runs for both normal and daily wins; level counts
                // wins and victory_num stores it.
                state = GameState.INSTANCE;
                ++state.level;
                state.win = true;
                state.gameOver = false;
                state.unusedTop = 0;
                state.prefs.putInteger("LSMC", 0);
                state.prefs.putBoolean("videoBomb", false);
                state.prefs.putBoolean("CSRV", true);
                state.prefs.putInteger("victory_num", state.level);
                state.prefs.flush();
                // Only within 3 days of first login and with firebaseEnabled set; wins above 20
                // share one name, so win 7 logs level_complete_7 and win 21 logs
                // level_complete_20+.
                if (GameState.daysBetween(new Date(state.firstLoginTime), new Date(state.currentTime)) < 3 && state.firebaseEnabled) {
                    StringBuilder builder = new StringBuilder("level_complete_");
                    int wins = state.level;
                    if (wins > 20) {
                        builder.append("20+");
                    } else {
                        builder.append(wins);
                    }

                    String eventName = builder.toString();
                    adManager.eventHelper.logFirebaseEvent(eventName);
                    AdEventHelper helper = adManager.eventHelper;
                    // Any exception here, including a target that is not an Android Context, is
                    // caught and printed, so the log line below still runs.
                    try {
                        AppsFlyerLib.getInstance().logEvent((Context) helper.target, eventName, new HashMap<>());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Gdx.app.log("firebase", eventName);
                }

                // Played, won and current streak counters rise in turn; the best streak is raised
                // only when the current one exceeds it.
                int playedNum = ++state.hintIndex;
                state.prefs.putInteger("stat_played_num", playedNum);
                state.prefs.flush();
                int wonNum = ++state.lastIndex;
                state.prefs.putInteger("stat_won_num", wonNum);
                state.prefs.flush();
                int streakNum = ++state.selectedIndex;
                state.prefs.putInteger("stat_streak_num", streakNum);
                state.prefs.flush();
                int streak = state.selectedIndex;
                if (streak > state.selectedTile) {
                    state.selectedTile = streak;
                    state.prefs.putInteger("stat_best_streak_num", streak);
                    state.prefs.flush();
                }

                "level_win_".concat(screen.dailyMode ? "daily" : "normal");
                Application winApp = Gdx.app;
                if (winApp != null) {
                    winApp.getType();
                }

                // The per-level first_win flag lives in statsPrefs and is set once here.
                if (!state.statsPrefs.getBoolean("first_win_" + screen.levelNumber, false)) {
                    state.statsPrefs.putBoolean("first_win_" + screen.levelNumber, true);
                    state.statsPrefs.flush();
                    "level_firstWin_".concat(screen.dailyMode ? "daily" : normalMode);
                    Application firstWinApp = Gdx.app;
                    if (firstWinApp != null) {
                        firstWinApp.getType();
                    }
                }

                Application endApp = Gdx.app;
                if (endApp != null) {
                    endApp.getType();
                }
                return;
            }
            case 3:
                screen.tipLabel.setText(screen.tipTexts[1]);
                return;
            case 4:
                // Queues five pair removals on the background at delays 0, 0.4, up to 1.6 s. The
                // closing step is added only on the fifth pass because Actions.after waits for the
                // actions already on the actor, so all five removals finish first, then 0.75 s or
                // 1.2 s by tileHeight pass before it runs.
                for (int step = 0; step < 5; ++step) {
                    screen.background.addAction(Actions.delay((float) step * 0.4F, Actions.run(new BoardRefreshTask(this, 0))));
                    if (step == 4) {
                        float delay = GameState.INSTANCE.tileHeight == 2 ? 0.75F : 1.2F;
                        screen.background.addAction(Actions.after(Actions.delay(delay, Actions.run(new BoardRefreshTask(this, 1)))));
                    }
                }
                return;
            case 5:
                // With more than two tiles, marked tiles are gathered while every tile refreshes;
                // two or more marked set stalemate, store the raised revive count and show group
                // 13, while any other case shows group 8.
                if (screen.tiles.size > 2) {
                    screen.freeTiles.clear();
                    Iterator iterator = screen.tiles.iterator();

                    while (iterator.hasNext()) {
                        MahjongImage tile = (MahjongImage) iterator.next();
                        if (tile.marked) {
                            screen.freeTiles.add(tile);
                        }

                        tile.refreshState();
                    }

                    if (screen.freeTiles.size > 1) {
                        screen.stalemate = true;
                        GameState state = GameState.INSTANCE;
                        int reviveCount = ++state.reviveCount;
                        state.prefs.putInteger("revivecnt", reviveCount);
                        state.prefs.flush();
                        screen.showGroup(13, false, false);
                        return;
                    }
                }

                screen.showGroup(8, true, false);
                return;
            case 6: {
                // Input stays cut off through the win animation until mode 8 restores the
                // multiplexer.
                Gdx.input.setInputProcessor(null);
                screen.loadingAnim.playAnimation("animation", true);
                screen.bonusAnim.toFront();
                // The animation name is the star count plus "a", so 2 stars plays "2a".
                screen.bonusAnim.playAnimation(screen.starCount + "a", false);
                AnimatorHolder bonusAnim = screen.bonusAnim;
                TaskRunnable2 task = new TaskRunnable2(this, 16);
                bonusAnim.animationState.addListener(new AnimatorListener(task));

                // Each star sound is chained with Actions.after, so they play in order: star 0, a
                // 0.25 s wait, star 1, and so on.
                for (int star = 0; star < screen.starCount; ++star) {
                    screen.bonusAnim.addAction(Actions.after(Actions.sequence(Actions.run(new HintTileTask(star)), Actions.delay(0.25F))));
                }

                soundManager.playSound(uiAssets.sounds.winSound);
                return;
            }
            case 7: {
                screen.loadingAnim.playAnimation("animation", true);
                LevelCompleteDialog dialog = screen.dropDialog;
                Actor replayButton = dialog.replayButton;
                DelayAction wait = Actions.delay(0.2F);
                ParallelAction hide = Actions.parallel(Actions.alpha(0.0F), Actions.scaleTo(0.7F, 0.7F));
                VisibleAction show = Actions.visible(true);
                AlphaAction fadeIn = Actions.fadeIn(0.1F);
                float scale = dialog.targetScale * 1.0F;
                // Each button waits 0.2 s, snaps to invisible at 0.7 scale, turns visible, then
                // fades in over 0.1 s while growing to targetScale over 0.2 s.
                replayButton.addAction(Actions.sequence(wait, hide, show,
                        Actions.parallel(fadeIn, Actions.scaleTo(scale, scale, 0.2F))));
                dialog.nextButton.addAction(Actions.sequence(Actions.delay(0.2F),
                        Actions.parallel(Actions.alpha(0.0F), Actions.scaleTo(0.7F, 0.7F)), Actions.visible(true),
                        Actions.parallel(Actions.fadeIn(0.1F), Actions.scaleTo(scale, scale, 0.2F))));
                GameState state = GameState.INSTANCE;
                // Eligible levels open overlayPanel; otherwise, once level exceeds 3, an
                // interstitial is shown and refreshAd is called.
                if (state.isAdEligibleLevel()) {
                    screen.pushPopup(screen.overlayPanel);
                } else if (state.level > 3) {
                    adManager.showInterstitial(2);
                    adManager.refreshAd();
                }

                soundManager.playSound(uiAssets.sounds.winSound);
                return;
            }
            case 8:
                if (GameState.INSTANCE.isAdEligibleLevel()) {
                    screen.pushPopup(screen.overlayPanel);
                }
                // Gives input back to the board's multiplexer, which mode 6 set to null.
                Gdx.input.setInputProcessor(screen.getInputMultiplexer());
                return;
            default: {
                // Save the running deal so it can be restored later
                GameState state = GameState.INSTANCE;
                // The restore fields go into GameState and preferences before the tile file is
                // written, so they are stored even if that write fails.
                int restoreLevel = state.restoreLevel = screen.levelNumber;
                state.prefs.putInteger("restore_level", restoreLevel);
                state.prefs.flush();
                int conditionNum = state.restoreConditionNum = screen.starCount;
                state.prefs.putInteger("restore_condition_num", conditionNum);
                state.prefs.flush();
                float restoreTime = state.restoreTime = screen.elapsedTime;
                state.prefs.putFloat("restore_time", restoreTime);
                state.prefs.flush();
                int lastSuit = screen.lastSuit;
                state.prefs.putInteger("last_suit", lastSuit);
                state.prefs.flush();
                try {
                    // The folder must exist before the stream opens a file inside it, or
                    // FileOutputStream throws.
                    Gdx.files.local("restore").mkdirs();
                    ObjectOutputStream stream = new ObjectOutputStream(new FileOutputStream(Gdx.files.local("restore/restore.txt")
                            .file()));
                    try {
                        // Tiles are written one object each in board order; a tile that cannot be
                        // serialized raises an IOException, caught below.
                        for (MahjongImage tile : (Array<MahjongImage>) screen.tiles) {
                            stream.writeObject(tile);
                        }
                        // A trailing null marks the end of the list, so a reader can read until
                        // null.
                        stream.writeObject(null);
                    } finally {
                        // Closing in finally releases the file even when a write fails.
                        stream.close();
                    }
                } catch (IOException e) {
                    System.err.println(e);
                }
                System.out.println("SAVE DATA");
                return;
            }
        }
    }
}
