/*
 * Listener for one day cell of the calendar grid. A click moves the selection marker onto that
 * cell, stores the chosen year, month and day on the CalendarScreen, restyles every day label, and
 * updates the date and solved-status panel. The calendar passed in is compared with each day to
 * choose its style and whether play is offered.
 */
package app.calendar;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.game.GameState;
import app.game.LayoutUtils;
import app.util.Utils;

import java.util.Calendar;

public final class DayClickListener extends ClickListener {
   public final Calendar calendar;
   public final int dayIndex;
   public final CalendarScreen screen;

   public DayClickListener(CalendarScreen screen, int dayIndex, Calendar calendar) {
      this.screen = screen;
      this.dayIndex = dayIndex;
      this.calendar = calendar;
   }

   @Override
   public final void clicked(InputEvent event, float x, float y) {
      CalendarScreen screen = this.screen;
      Actor marker = screen.todayMarker;
      Image[] backgrounds = screen.dayBackgrounds;
      int index = this.dayIndex;
      float backgroundX = backgrounds[index].getX();
      float centerX = Utils.imageWidthOffset(screen.dayBackgrounds[index], 2.0F, backgroundX);
      float markerX = LayoutUtils.alignRightX(screen.todayMarker, 2.0F, centerX);
      float backgroundY = screen.dayBackgrounds[index].getY();
      // The marker sits on the clicked cell: x comes from the layout helpers applied to the cell's
      // x, and y is the cell's y offset lowered by half the marker's height, then raised by 3.
      marker.setPosition(markerX, Utils.imageHeightOffset(screen.dayBackgrounds[index], 2.0F, backgroundY) - screen.todayMarker.getHeight() / 2.0F + 3.0F);
      screen.todayMarker.setVisible(true);
      screen.year = screen.viewDate.get(Calendar.YEAR);
      screen.month = screen.viewDate.get(Calendar.MONTH) + 1;
      // dayIndex is 0-based, so cell 0 is day 1; screen.month is stored 1-based, while Calendar
      // months start at 0.
      int day = index + 1;
      screen.day = day;
      Calendar today = this.calendar;

      // The selected label gets todayStyle. For the others, a negative daysUntilDate from the
      // stored calendar gives futureDayStyle, and any other result gives pastDayStyle.
      for (int i = 0; i < screen.dayLabels.length; i++) {
         Calendar viewDate = screen.viewDate;
         if (GameState.compareDates(viewDate.get(Calendar.YEAR), viewDate.get(Calendar.MONTH), viewDate.get(Calendar.DAY_OF_MONTH), screen.year, screen.month - 1, screen.day, 2) == 0 && i == index) {
            screen.dayLabels[i].setStyle(screen.todayStyle);
         } else if (GameState.daysUntilDate(today, screen.viewDate.get(Calendar.YEAR), screen.viewDate.get(Calendar.MONTH), i + 1) < 0) {
            screen.dayLabels[i].setStyle(screen.futureDayStyle);
         } else {
            screen.dayLabels[i].setStyle(screen.pastDayStyle);
         }
      }

      // Two-digit fields; for example, month 3 and day 7 give 03 / 07.
      screen.dateLabel.setText(String.format("%02d", Integer.valueOf(screen.month)) + " / " + String.format("%02d", Integer.valueOf(screen.day)));
      // Solved days hide both start buttons and return early.
      if (GameState.INSTANCE.isDailyDone(screen.month, screen.day)) {
         screen.statusLabel.setText("SOLVED");
         screen.statusLabel.setFontScale(0.5F);
         screen.statusIcon.setDrawable(screen.solvedDrawable);
         screen.solvedGroup.setVisible(true);
         screen.playButton.setVisible(false);
         screen.startImageButton.setVisible(false);
         return;
      }

      screen.statusLabel.setText("UNSOLVED");
      screen.statusLabel.setFontScale(0.4F);
      screen.statusIcon.setDrawable(screen.unsolvedDrawable);
      screen.solvedGroup.setVisible(false);
      // The two conditions are complementary, so exactly one button is shown: playButton when
      // daysUntilDate is 0, startImageButton otherwise.
      screen.playButton.setVisible(GameState.daysUntilDate(today, screen.viewDate.get(Calendar.YEAR), screen.viewDate.get(Calendar.MONTH), day) == 0);
      screen.startImageButton.setVisible(GameState.daysUntilDate(today, screen.viewDate.get(Calendar.YEAR), screen.viewDate.get(Calendar.MONTH), day) != 0);
   }
}
