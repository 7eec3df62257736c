/*
 * One click listener class serves several calendar controls, chosen by the action code. Codes 0
 * and 1 start the selected day's daily puzzle, 2 handles the ad or shop offer, 3 and 4 page the
 * viewed month, and any other code acts on the mascot. Each case reads and writes the owning
 * CalendarScreen's shown month and selected date and GameState's shared preferences, and moves
 * between screens or popups only through GameApp.setScreen and pushPopup.
 */
package app.calendar;

import animation.AnimatorHolder;
import app.assets.UiAssets;
import game.AdManager;
import app.game.GameApp;
import app.game.GameState;
import app.util.Utils;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.esotericsoftware.spine.AnimationState;

import java.util.Calendar;

public final class DayClickAction extends ClickListener {
   public final int action;
   public final CalendarScreen owner;

   public DayClickAction(CalendarScreen owner, int action) {
      this.action = action;
      this.owner = owner;
   }

   @Override
   public final void clicked(InputEvent event, float x, float y) {
      CalendarScreen screen = this.owner;
      switch(this.action) {
      case 0: {
         // start the selected daily puzzle, remembering the first entry
         GameState state = GameState.INSTANCE;
         // The level id is built from the 1-based month and day last stored on the screen; the
         // play count is incremented before it is read back.
         int level = GameState.buildDateCode(screen.month, screen.day);
         state.incrementTimesCount(level, "daily");
         // The dailyenter flag is written and flushed only on the first entry, so later clicks
         // skip the disk write.
         if (!state.dailyEntered) {
            state.dailyEntered = true;
            state.prefs.putBoolean("dailyenter", true);
            state.prefs.flush();
         }

         state.readTimesCount(level, "daily");
         Application app = Gdx.app;
         if (app != null) {
            app.getType();
            ApplicationType type = ApplicationType.Android;
         }

         screen.game.initialScreen.setLevel(level);
         GameApp game = screen.game;
         game.setScreen(game.initialScreen, 1);
         Application appAfter = Gdx.app;
         if (appAfter != null) {
            appAfter.getType();
            ApplicationType type = ApplicationType.Android;
         }
         return;
      }
      // Same launch as code 0, but the dailyenter flag is left untouched.
      case 1: {
         GameState state = GameState.INSTANCE;
         int level = GameState.buildDateCode(screen.month, screen.day);
         state.incrementTimesCount(level, "daily");
         state.readTimesCount(level, "daily");
         Application app = Gdx.app;
         if (app != null) {
            app.getType();
            ApplicationType type = ApplicationType.Android;
         }

         screen.game.initialScreen.setLevel(level);
         GameApp game = screen.game;
         game.setScreen(game.initialScreen, 1);
         Application appAfter = Gdx.app;
         if (appAfter != null) {
            appAfter.getType();
            ApplicationType type = ApplicationType.Android;
         }
         return;
      }
      case 2: {
         AdManager ads = AdManager.INSTANCE;
         // Three outcomes: supported and ready shows ad 3, supported but not ready opens the shop
         // panel instead, and unsupported platforms call the screen's onReady.
         if (AdManager.isSupported()) {
            if (ads.isReady()) {
               ads.show(3);
            } else {
               screen.pushPopup(screen.shopPanel);
            }
         } else {
            screen.onReady();
         }

         Application app = Gdx.app;
         if (app != null) {
            app.getType();
            ApplicationType type = ApplicationType.Android;
         }

         Application appAfter = Gdx.app;
         if (appAfter != null) {
            appAfter.getType();
            ApplicationType type = ApplicationType.Android;
         }
         return;
      }
      case 3: {
         // previous month
         if (GameState.compareMonthDays(screen.viewDate, screen.minDate) > 0) {
            // Only steps back while viewDate compares above minDate; each accepted step redraws
            // the grid through updateCalendar.
            screen.viewDate.add(Calendar.MONTH, -1);
            CalendarScreen.updateCalendar(screen);
         }
         return;
      }
      case 4: {
         // next month
         if (GameState.compareMonthDays(screen.viewDate, screen.maxDate) < 0) {
            // Mirror of code 3, bounded by maxDate.
            screen.viewDate.add(Calendar.MONTH, 1);
            CalendarScreen.updateCalendar(screen);
         }
         return;
      }
      default: {
         // months from September on belong to 2018, the others to 2019
         int baseYear;
         if (screen.viewDate.get(Calendar.MONTH) + 1 >= 9) {
            baseYear = 2018;
         } else {
            baseYear = 2019;
         }

         // The mascot's animation on track 0 picks the outcome: name 2 claims the viewed month's
         // gift and name 1 opens the stats panel. With no animation on that track the name is
         // empty, so neither branch runs.
         AnimatorHolder mascot = screen.mascot;
         AnimationState.TrackEntry current = mascot.animState.getCurrent(0);
         String empty = "";
         if ((current != null ? mascot.animState.getCurrent(0).getAnimation().getName() : "").equalsIgnoreCase("2")) {
            GameState state = GameState.INSTANCE;
            // A gift is granted at most once per month. The key from buildKey, using the base year
            // and 1-based month, is set true, and the counter is incremented and saved as
            // month_daily_finish_num in the same flush.
            if (!state.isGiftClaimed(screen.viewDate.get(Calendar.MONTH) + 1)) {
               int month = screen.viewDate.get(Calendar.MONTH) + 1;
               state.prefs.putBoolean(Utils.buildKey(baseYear, month, "gift_", "_"), true);
               int finishedCount = ++state.tileTypeCount;
               state.prefs.putInteger("month_daily_finish_num", finishedCount);
               state.prefs.flush();
               // The mascot is reset before animation 3 plays once, without looping.
               screen.mascot.reset();
               screen.mascot.playAnimation("3", false);
               // Maps the viewed month to an index counted from September 2018: September gives 8
               // + 0 - 8 = 0 and August, with base year 2019, gives 7 + 12 - 8 = 11, so the index
               // always falls in 0 to 11.
               int monthIndex = screen.viewDate.get(Calendar.MONTH) + (baseYear - 2018) * 12 - 8;
               screen.hintPanel.image.setDrawable(new TextureRegionDrawable(UiAssets.INSTANCE.menuRegions.monthRegions[monthIndex]));
               screen.pushPopup(screen.hintPanel);
               Application app = Gdx.app;
               if (app != null) {
                  app.getType();
                  ApplicationType type = ApplicationType.Android;
               }
            }
         } else {
            AnimatorHolder mascotHolder = screen.mascot;
            if ((mascotHolder.animState.getCurrent(0) != null ? mascotHolder.animState.getCurrent(0).getAnimation().getName() : empty).equalsIgnoreCase("1")) {
               // Same month index as the gift branch, handed to the stats panel.
               int monthIndex = screen.viewDate.get(Calendar.MONTH) + (baseYear - 2018) * 12 - 8;
               screen.statsPanel.showDay(monthIndex);
               screen.pushPopup(screen.statsPanel);
            }
         }
         return;
      }
      }
   }
}
