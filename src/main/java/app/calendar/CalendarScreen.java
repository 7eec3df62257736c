/*
 * Builds a month view of daily challenges. show creates every actor once: a 31-cell day grid, a
 * progress bar, a mascot, a status frame and play buttons. It styles, hides and marks each cell
 * against GameState's current calendar and its per-day solved flags. layoutWidgets places
 * everything relative to a few anchor actors and runs again from resize, so it depends on the
 * actors show builds. The static updateCalendar refills the same actors for whatever month
 * viewDate holds, and viewDate, minDate and maxDate decide which month arrows are visible. Popups
 * live on uiStage, which draws after the main stage and receives input before it.
 */
package app.calendar;

import app.dialog.RoundResultPanel;
import app.dialog.LockedBackdropPanel;
import app.dialog.NoVideoDialog;
import app.dialog.UnlockDialog;
import app.dialog.BackdropPickerPanel;
import app.dialog.DimmedPatchDrawable;
import app.assets.UiAssets;
import app.game.GameApp;
import app.game.GameState;
import app.game.SoundManager;
import app.game.LayoutUtils;
import app.game.AdManager;
import app.util.Utils;
import app.render.ScaledRegionActor;
import app.ui.GameContext;
import app.ui.KeyHandler;
import app.anim.IdleSkeletonActor;
import app.fx.ActorEffects;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.Calendar;

// Daily challenge calendar screen
public final class CalendarScreen extends BaseScreen implements GameContext, KeyHandler {

    /**
     * Indexed directly by Calendar.MONTH, which is zero-based, so index 0 gives January.
     */
    public final String[] monthNames = new String[]{ "January", "February", "March", "April", "May", "June", "July",
            "August"  , "September"  , "October", "November", "December"};
    /**
     * Sunday first, so Calendar.DAY_OF_WEEK minus one (SUNDAY is 1) indexes it, and the grid
     * columns follow the same order.
     */
    public final String[] weekdayNames = new String[]{ "SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT"};
    /**
     * Always 31 entries; index i shows day i + 1, and entries at or past the shown month's length
     * stay in the group but are hidden.
     */
    public Label[] dayLabels;
    /**
     * Ring drawn over today's cell; it is only moved when a laid-out cell equals today, otherwise
     * it keeps its last position.
     */
    public Image todayMarker;
    public Label dateLabel;
    public ImageTextButton startImageButton;
    public Label statusLabel;
    public Image statusIcon;
    public Label monthLabel;
    public Image background;
    /**
     * year, month and day hold the date read in show; month is one-based, which is why calls
     * wanting a Calendar month pass month - 1.
     */
    public int year;
    public int month;
    public int day;
    public Label.LabelStyle todayStyle;
    public Label.LabelStyle pastDayStyle;
    public Label.LabelStyle futureDayStyle;
    public Group calendarGroup;
    public Label[] weekdayLabels;
    public Image[] solvedMarks;
    public Image headerImage;
    /**
     * The month on display. Its day field is overwritten by every grid loop, and after a loop it
     * rests on the month's last day.
     */
    public Calendar viewDate;
    /**
     * Lower bound for the previous-month arrow; maxDate is the upper bound for the next arrow and
     * is set to the date read in show.
     */
    public Calendar minDate;
    public Calendar maxDate;
    public NarrowHitButton prevMonthButton;
    public WideHitButton nextMonthButton;
    public IdleSkeletonActor mascot;
    public Group frameGroup;
    /**
     * All five panels are added to uiStage, so they draw above the calendar and get touches first.
     */
    public RoundResultPanel challengePanel;
    public UnlockDialog hintPanel;
    public LockedBackdropPanel statsPanel;
    public BackdropPickerPanel rulesPanel;
    public NoVideoDialog shopPanel;
    public Group progressGroup;
    public ScaledRegionActor progressBar;
    public Image frameImage;
    public Image progressIcon;
    public Label progressLabel;
    /**
     * Swapped per cell: the today drawable goes on the cell matching GameState's calendar, the
     * normal one on every other cell.
     */
    public TextureRegionDrawable normalDayBackground;
    public TextureRegionDrawable todayDayBackground;
    /**
     * Tap targets behind the day numbers; only cells for today or earlier within the shown month
     * are visible.
     */
    public Image[] dayBackgrounds;
    public TextureRegionDrawable solvedDrawable;
    public TextureRegionDrawable unsolvedDrawable;
    /**
     * playButton and replayButton share one position, and show makes exactly one of them visible,
     * depending on today's solved flag; startImageButton also sits there but starts hidden.
     */
    public TextButton playButton;
    public TextButton replayButton;

    /**
     * Creates no actors; all widgets are built in show.
     */
    public CalendarScreen(GameApp game, SpriteBatch batch) {
        super(game, batch);
    }

    /**
     * Positions actors in dependency order: monthLabel, then the arrows from its centre, then
     * progressGroup below it, with the icon, label and mascot around that group. The calendar grid
     * follows, then the frame, date, status, buttons and panels. A line moved above the actor it
     * reads from would use stale coordinates. The day grid is also re-placed for the month in
     * viewDate.
     */
    void layoutWidgets() {
        float backgroundX = LayoutUtils.alignRightX(background, 2, 240);
        LayoutUtils.placeCentered(background, 2, 400, background, backgroundX);
        // The panel lays itself out before its getHeight is used further down.
        challengePanel.layout();
        // x = 240 is the centre line for every centred widget here; monthLabel's middle sits 83
        // units below y = 800.
        monthLabel.setPosition(Utils.labelWidthOffset(monthLabel, 2, 240),
                (float) (800 - 83) - (monthLabel.getHeight() / 2));
        // The arrows sit at x 157 and 323, 83 units either side of 240, and are vertically centred
        // on monthLabel less one unit.
        prevMonthButton.setPosition((float) 157 - (prevMonthButton.getWidth() / 2),
                (monthLabel.getY() + (monthLabel.getHeight() / 2)
                        - (prevMonthButton.getHeight() / 2))
                        - 1);
        nextMonthButton.setPosition((float) 323 - (nextMonthButton.getWidth() / 2),
                prevMonthButton.getY());
        // getWidth and getHeight here are the half sizes set in show, which match the group's 0.5
        // scale, so this centres its visible size 14 units left of 240, with its top 8 below
        // monthLabel.
        progressGroup.setPosition((float) (240 - (progressGroup.getWidth() / 2)) - 14,
                ((monthLabel.getY() - 8) - progressGroup.getHeight()));
        progressIcon.setPosition((progressGroup.getX() - progressIcon.getWidth()) + 15,
                (progressGroup.getY() + (progressGroup.getHeight() / 2))
                        - (progressIcon.getHeight() / 2)
                        + 7);
        // Centres progressLabel on the centre of the progress group.
        progressLabel.setPosition(Utils.labelWidthOffset(progressLabel, 2,
                progressGroup.getX() + (progressGroup.getWidth() / 2)),
                Utils.labelHeightOffset(progressLabel, 2,
                        progressGroup.getY() + (progressGroup.getHeight() / 2),
                        2));
        // Places the mascot 7 units right of the group's right edge plus half its own width, 5
        // above the group's middle.
        mascot.setPosition((progressGroup.getRight() + 7) +
                        (mascot.getWidth() / 2),
                (progressGroup.getY() + (progressGroup.getHeight() / 2)) +
                        5);
        // Grid panel centred on x = 240, with its top 35 units below the progress group.
        calendarGroup.setPosition(240 - (calendarGroup.getWidth() / 2),
                (progressGroup.getY() - 35) - calendarGroup.getHeight());

        // Columns are 60 apart with index 3 (WED) on the panel's centre, so SUN is at centre - 180
        // and SAT at centre + 180; all weekday labels share one row 10 below the panel top.
        for (int i = 0; i < weekdayLabels.length; i++) {
            weekdayLabels[i].setPosition(Utils.labelWidthOffset(weekdayLabels[i], 2, (((i - 3) * 60) + (calendarGroup.getWidth()
                    / 2))),
                    (calendarGroup.getHeight() - 10) - weekdayLabels[i].getHeight());
        }

        // GameState.INSTANCE.calendar is read as today after checkDailyLogin, the same order show
        // and updateCalendar use.
        GameState.INSTANCE.checkDailyLogin();
        Calendar todayDate = GameState.INSTANCE.calendar;
        // Setting day 1 and rolling back one wraps inside the same month, because roll never
        // changes larger fields: February 2024 gives 29 and April gives 30. The result is the
        // month's length.
        viewDate.set(Calendar.DAY_OF_MONTH, 1);
        viewDate.roll(Calendar.DAY_OF_MONTH, -1);
        int maxMonthDays = viewDate.get(Calendar.DAY_OF_MONTH);

        // All 31 slots are placed; for i at or past the month length viewDate stays on the last
        // day, so those hidden slots sit on the last real cell.
        for (int i = 0; i < dayLabels.length; i++) {
            if (i < maxMonthDays) {
                viewDate.set(Calendar.DAY_OF_MONTH, i + 1);
            }

            // The column comes from DAY_OF_WEEK - 1, centred on that weekday label; the row is 50
            // below the weekday row plus 56 per week. A Tuesday in week 3 gets column 2 and y =
            // weekdayY - 50 - 112. WEEK_OF_MONTH counts weeks from Sunday because show set that on
            // viewDate.
            dayLabels[i].setPosition(Utils.labelWidthOffset(dayLabels[i], 2, (weekdayLabels[viewDate.get(Calendar.DAY_OF_WEEK) - 1].getX()
                    + (weekdayLabels[viewDate.get(Calendar.DAY_OF_WEEK) - 1].getWidth() / 2))),
                    ((weekdayLabels[viewDate.get(Calendar.DAY_OF_WEEK) - 1].getY() - 50) -
                            ((viewDate.get(Calendar.WEEK_OF_MONTH) - 1) * 56)));
            // Centres the cell background on its label, 5 units lower.
            dayBackgrounds[i].setPosition(LayoutUtils.alignRightX(dayBackgrounds[i],
                    2,
                    dayLabels[i].getX() + (dayLabels[i].getWidth() / 2)),
                    ((dayLabels[i].getY() + (dayLabels[i].getHeight() / 2)) - (dayBackgrounds[i].getHeight() / 2)) - 5);

            // Only today's cell moves the ring; when the shown month lacks today, the ring keeps
            // its earlier spot.
            if (0 == GameState.compareDays(viewDate, todayDate)) {
                todayMarker.setPosition(LayoutUtils.alignRightX(todayMarker,
                        2,
                        Utils.imageWidthOffset(dayBackgrounds[i], 2, dayBackgrounds[i].getX())),
                        (Utils.imageHeightOffset(dayBackgrounds[i], 2, dayBackgrounds[i].getY()) - (todayMarker.getHeight() / 2)) + 3);
            }

            // The solved mark is centred on the label, 1 unit lower.
            solvedMarks[i].setPosition(LayoutUtils.alignRightX(solvedMarks[i],
                    2,
                    dayLabels[i].getX() + (dayLabels[i].getWidth() / 2)),
                    ((dayLabels[i].getY() + (dayLabels[i].getHeight() / 2)) - (solvedMarks[i].getHeight() / 2)) - 1);
        }

        // The status frame starts 14 units right of the grid's left edge, with its top 13 below
        // the grid.
        frameGroup.setPosition(calendarGroup.getX() + 14, (calendarGroup.getY() - 13) - frameGroup.getHeight());
        dateLabel.setPosition(Utils.labelWidthOffset(dateLabel, 2, frameGroup.getX() + 140),
                (frameGroup.getTop() - 35) - (dateLabel.getHeight() / 2));
        // dateLabel first joins the stage here, not in show; on later layouts addActor moves it to
        // the end of the draw order, which keeps it above frameGroup.
        stage.addActor(dateLabel);
        // Status text centred under the date, 23 units lower.
        statusLabel.setPosition(Utils.labelWidthOffset(statusLabel, 2, dateLabel.getX() + (dateLabel.getWidth() / 2)),
                (dateLabel.getY() + (dateLabel.getHeight() / 2)) - 23 - (statusLabel.getHeight() / 2));
        // Icon at the frame's left side, vertically centred, 8 units lower.
        statusIcon.setPosition(frameGroup.getX() + 30, (frameGroup.getY() + (frameGroup.getHeight() / 2))
                - (statusIcon.getHeight() / 2)
                - 8);
        // playButton sits 33 units right of the frame; the other two buttons copy its position so
        // switching visibility never shifts anything.
        playButton.setPosition(33 + (frameGroup.getRight()), (frameGroup.getY() + (frameGroup.getHeight() / 2)) - (playButton.getHeight() / 2) - 6);
        replayButton.setPosition(playButton.getX(), playButton.getY());
        startImageButton.setPosition(playButton.getX(), playButton.getY());
        // The result panel's top is placed at GameState.INSTANCE.offsetX.
        challengePanel.setPosition(240 - (challengePanel.getWidth() / 2), GameState.INSTANCE.offsetX - challengePanel.getHeight());
        // The four dialogs are each centred on the point (240, 450).
        hintPanel.setPosition(240 - (hintPanel.getWidth() / 2), 450 - (hintPanel.getHeight() / 2));
        statsPanel.setPosition(240 - (statsPanel.getWidth() / 2), 450 - (statsPanel.getHeight() / 2));
        rulesPanel.setPosition(240 - (rulesPanel.getWidth() / 2), 450 - (rulesPanel.getHeight() / 2));
        shopPanel.setPosition(240 - (shopPanel.getWidth() / 2), 450 - (shopPanel.getHeight() / 2));
    }

    /**
     * Both stages act before drawing; the main stage draws first so uiStage popups paint over the
     * calendar.
     */
    @Override
    public void render(float d) {
        super.render(d);
        stage.act();
        uiStage.act();
        stage.draw();
        uiStage.draw();
    }

    /**
     * The background covers the window in scaled units, and the stage check keeps layoutWidgets
     * from running before there are actors to place.
     */
    @Override
    public void resize(int w, int h) {
        super.resize(w, h);

        if (stage != null) {
            background.setSize((float) Gdx.graphics.getWidth() / GameState.INSTANCE.scaleFactor,
                    (float) Gdx.graphics.getHeight() / GameState.INSTANCE.scaleFactor);
            layoutWidgets();
        }
    }

    /**
     * Builds every actor, fills the grid for today's month, picks the play or replay button from
     * today's solved flag, adds the popups, then lays out once and starts the music.
     */
    @Override
    public void show() {
        super.show();
        // Back-key handling is registered on both stages, with a separate listener type for the
        // popup stage.
        stage.addListener(new BackKeyListener(this));
        uiStage.addListener(new PopupBackKeyListener(this));
        final UiAssets aM = UiAssets.INSTANCE;
        background = new Image(aM.menuRegions.background);
        stage.addActor(background);
        background.setSize((float) Gdx.graphics.getWidth() / GameState.INSTANCE.scaleFactor,
                (float) Gdx.graphics.getHeight() / GameState.INSTANCE.scaleFactor);
        GameState.INSTANCE.checkDailyLogin();
        Calendar nowDate = GameState.INSTANCE.calendar;
        // viewDate, minDate and maxDate all start at the year, month and day of GameState's
        // calendar.
        viewDate = Calendar.getInstance();
        viewDate.set(nowDate.get(Calendar.YEAR),
                nowDate.get(Calendar.MONTH),
                nowDate.get(Calendar.DAY_OF_MONTH));
        minDate = Calendar.getInstance();
        minDate.set(nowDate.get(Calendar.YEAR), nowDate.get(Calendar.MONTH), nowDate.get(Calendar.DAY_OF_MONTH));
        maxDate = Calendar.getInstance();
        maxDate.set(nowDate.get(Calendar.YEAR), nowDate.get(Calendar.MONTH), nowDate.get(Calendar.DAY_OF_MONTH));
        Calendar minimumDate = Calendar.getInstance();
        minimumDate.set(2018, 19, 1);

        // If the current month lies after minimumDate per compareMonthDays, the lower bound is
        // eleven months back, which gives twelve months including the current one; otherwise it is
        // the fixed date set on the next line.
        if (0 < GameState.compareMonthDays(viewDate, minimumDate)) {
            minDate.add(Calendar.MONTH, -11);
        } else {
            minDate.set(2018, 8, 1);
        }

        // One style is shared by monthLabel and the status label.
        Label.LabelStyle labelstyle = new Label.LabelStyle();
        labelstyle.font = aM.font12;
        monthLabel = new Label(monthNames[viewDate.get(Calendar.MONTH)], labelstyle);
        monthLabel.setFontScale(0.5F);
        // Alignment 1 is libGDX's Align.center, as in every setAlignment(1) below.
        monthLabel.setAlignment(1);
        stage.addActor(monthLabel);
        Button.ButtonStyle switchcolorButton04 = new Button.ButtonStyle();
        switchcolorButton04.up = new TextureRegionDrawable(aM.menuRegions.arrowUp);
        switchcolorButton04.down = new TextureRegionDrawable(aM.menuRegions.arrowDown);
        ActorEffects.apply(prevMonthButton = new NarrowHitButton(switchcolorButton04));
        stage.addActor(prevMonthButton);
        // The integer given to DayClickAction tells the actions apart: 3 and 4 for the arrows, 0,
        // 1 and 2 for the three start buttons, and 5 for the mascot.
        prevMonthButton.addListener(new DayClickAction(this, 3));
        // The previous arrow shows only while viewDate's month compares after minDate.
        prevMonthButton.setVisible(0 < GameState.compareMonthDays(viewDate, minDate));
        Button.ButtonStyle switchcolorButton03 = new Button.ButtonStyle();
        // Mirrored copies of the same arrow regions make the next button; copying leaves the
        // regions used by prevMonthButton unflipped.
        TextureRegion ini = new TextureRegion(aM.menuRegions.arrowUp);
        ini.flip(true, false);
        TextureRegion altIni = new TextureRegion(aM.menuRegions.arrowDown);
        altIni.flip(true, false);
        switchcolorButton03.up = new TextureRegionDrawable(ini);
        switchcolorButton03.down = new TextureRegionDrawable(altIni);
        ActorEffects.apply(nextMonthButton = new WideHitButton(switchcolorButton03));
        stage.addActor(nextMonthButton);
        nextMonthButton.addListener(new DayClickAction(this, 4));
        // The next arrow shows only while viewDate's month compares before maxDate.
        nextMonthButton.setVisible(GameState.compareMonthDays(viewDate, maxDate) < 0);
        progressBar = new ScaledRegionActor(aM.selectRegions.progressTrack, aM.selectRegions.progressFill);
        progressGroup = new Group();
        progressGroup.addActor(progressBar);
        // Group bounds are half the bar's size to match setScale(0.5), so layout math works with
        // the size that is drawn.
        progressGroup.setSize(progressBar.getWidth() / 2, progressBar.getHeight() / 2);
        progressGroup.setScale(0.5F);
        stage.addActor(progressGroup);
        ActorEffects.apply(progressIcon = new Image(aM.menuRegions.checkIcon));
        stage.addActor(progressIcon);
        Label.LabelStyle font09ColorLabel024 = new Label.LabelStyle();
        font09ColorLabel024.font = aM.font09;
        progressLabel = new Label("30/30", font09ColorLabel024);
        progressLabel.setFontScale(0.41F);
        progressLabel.setAlignment(1);
        stage.addActor(progressLabel);
        mascot = new IdleSkeletonActor(game.polyBatch, aM.skeletonHolder.skeletonData);
        mascot.setSize(56, 51);
        stage.addActor(mascot);
        mascot.addListener(new DayClickAction(this, 5));
        calendarGroup = new Group();
        stage.addActor(calendarGroup);
        ActorEffects.apply(headerImage = new Image(aM.selectRegions.calendarPanel));
        calendarGroup.addActor(headerImage);
        // Sizing the group to the panel image makes the weekday and day positions relative to that
        // panel.
        calendarGroup.setSize(headerImage.getWidth(), headerImage.getHeight());
        Label.LabelStyle brightDarkblueFont14TextLabel = new Label
                .LabelStyle();
        brightDarkblueFont14TextLabel.font = aM.font14;
        weekdayLabels = new Label[7];

        for (int i = 0; i < weekdayLabels.length; i++) {
            weekdayLabels[i] = new Label(weekdayNames[i], brightDarkblueFont14TextLabel);
            weekdayLabels[i].setFontScale(0.5f);
            weekdayLabels[i].setAlignment(1);
            calendarGroup.addActor(weekdayLabels[i]);
        }

        normalDayBackground = new TextureRegionDrawable(aM.menuRegions.dayCell);
        todayDayBackground = new TextureRegionDrawable(aM.menuRegions.todayCell);
        // The three per-day arrays are all 31 long and share the index i for day i + 1.
        dayBackgrounds = new Image[31];
        Label.LabelStyle grayFont09Label = new Label.LabelStyle();
        grayFont09Label.font = aM.font09;
        // Today uses font12, past days font09 and future days font08.
        todayStyle = new Label.LabelStyle();
        todayStyle.font = aM.font12;
        pastDayStyle = new Label.LabelStyle();
        pastDayStyle.font = aM.font09;
        futureDayStyle = new Label.LabelStyle();
        futureDayStyle.font = aM.font08;
        dayLabels = new Label[31];
        // Same month-length trick as in layoutWidgets; setting Sunday as first day here makes
        // WEEK_OF_MONTH match the Sunday-first columns for every later layout of viewDate.
        viewDate.set(Calendar.DAY_OF_MONTH, 1);
        viewDate.roll(Calendar.DAY_OF_MONTH, -1);
        viewDate.setFirstDayOfWeek(Calendar.SUNDAY);
        int monthDaysCount = viewDate.get(Calendar.DAY_OF_MONTH);
        int solvedDaysCount = 0;
        int crownPosX = 0;
        todayMarker = new Image(aM.menuRegions.todayRing);
        todayMarker.setSize(49, 49);
        // todayDate is the same object as nowDate, GameState's calendar.
        Calendar todayDate = nowDate;
        year = todayDate.get(Calendar.YEAR);
        month = todayDate.get(Calendar.MONTH) + 1;
        day = todayDate.get(Calendar.DAY_OF_MONTH);
        solvedMarks = new Image[31];

        for (int i = 0; i < dayLabels.length; i++) {
            if (i < monthDaysCount) {
                viewDate.set(Calendar.DAY_OF_MONTH, i + 1);
            }

            // The three comparisons cover less than, equal to and greater than, so each label is
            // created with one of the styles.
            if (GameState.compareDays(viewDate, todayDate) < 0) {
                dayLabels[i] = new Label(Integer.toString(i + 1), pastDayStyle);
            } else if (0 == GameState.compareDays(viewDate, todayDate)) {
                dayLabels[i] = new Label(Integer.toString(i + 1), todayStyle);
            } else if (0 < GameState.compareDays(viewDate, todayDate)) {
                dayLabels[i] = new Label(Integer.toString(i + 1), futureDayStyle);
            }

            dayLabels[i].setFontScale(0.5f);
            dayLabels[i].setAlignment(1);

            if (0 == GameState.compareDays(viewDate, todayDate)) {
                dayBackgrounds[i] = new Image(todayDayBackground);
            } else {
                dayBackgrounds[i] = new Image(normalDayBackground);
            }

            dayBackgrounds[i].setSize(49, 52);
            calendarGroup.addActor(dayBackgrounds[i]);
            // The listener gets the cell index and the today calendar.
            dayBackgrounds[i].addListener(new DayClickListener(this, i, todayDate));
            // Future days and slots past the month length get no visible background, so only today
            // and past days can be tapped.
            dayBackgrounds[i].setVisible(GameState.compareDays(viewDate, todayDate) <= 0 && i < monthDaysCount);
            calendarGroup.addActor(dayLabels[i]);
            dayLabels[i].setVisible(i < monthDaysCount);
            // Labels and marks are untouchable so taps fall through to the background added
            // beneath them.
            dayLabels[i].setTouchable(Touchable.disabled);
            solvedMarks[i] = new Image(aM.menuRegions.checkIcon);
            // The check is 66 by 52.5, scaled by 0.65 about its centre to about 43 by 34.
            solvedMarks[i].setSize(66, 52.5f);
            solvedMarks[i].setOrigin(solvedMarks[i].getWidth() / 2, solvedMarks[i].getHeight() / 2);
            solvedMarks[i].setScale(0.65f);
            calendarGroup.addActor(solvedMarks[i]);
            // Solved state is looked up by one-based month and day number.
            boolean isDone = GameState.INSTANCE.isDailyDone(viewDate.get(Calendar.MONTH) + 1, i + 1);

            // Solved days are counted, capped at the month length, and a solved cell shows the
            // mark instead of its number. For example, 12 solved days in a 30-day month give 12.
            if (isDone) {
                crownPosX = solvedDaysCount;

                if (crownPosX < monthDaysCount) {
                    crownPosX++;
                }

                solvedDaysCount = crownPosX;
                solvedMarks[i].setVisible(true);
                dayLabels[i].setVisible(false);
            } else {
                solvedMarks[i].setVisible(false);
            }

            solvedMarks[i].setTouchable(Touchable.disabled);
        }

        // The ring is added last so it draws over every cell.
        calendarGroup.addActor(todayMarker);
        // 12 of 30 gives a bar scale of 0.4 and the text "12/30"; months have at least 28 days, so
        // the divisor is never zero.
        progressBar.scale = (float) solvedDaysCount / (float) monthDaysCount;
        progressLabel.setText(solvedDaysCount + "/" + monthDaysCount);

        // Mascot animation priority: gift claimed for the shown month, then every day solved, then
        // the default.
        if (GameState.INSTANCE.isGiftClaimed(viewDate.get(Calendar.MONTH) + 1)) {
            mascot.setAnimation("4", true);
        } else if (solvedDaysCount >= monthDaysCount) {
            mascot.setAnimation("2", true);
        } else {
            mascot.setAnimation("1", true);
        }

        // Nine-patch with 80-unit left and right edges and a 276-unit middle; the group is half
        // its size and scaled 0.5 wide and 0.385 high.
        NinePatch imageNinePathWhite = new NinePatch(aM.selectRegions.framePatch, 80, 80, 0, 0);
        imageNinePathWhite.setMiddleWidth(276);
        frameImage = new Image(imageNinePathWhite);
        frameGroup = new Group();
        frameGroup.setSize(frameImage.getWidth() / 2, frameImage.getHeight() / 2);
        frameGroup.addActor(frameImage);
        frameGroup.setScaleX(0.5F);
        frameGroup.setScaleY(0.385F);
        stage.addActor(frameGroup);
        solvedDrawable = new TextureRegionDrawable(aM.menuRegions.checkIcon);
        unsolvedDrawable = new TextureRegionDrawable(aM.selectRegions.unsolvedIcon);
        // Zero-padded month and day, e.g. month 3, day 7 gives "03 / 07".
        dateLabel = new Label((String.format("%02d", month) + " / " + String.format("%02d", day)),
                pastDayStyle);
        dateLabel.setFontScale(0.38F);
        dateLabel.setAlignment(1);
        // Today's solved flag picks the status text and icon and which of play or replay is shown.
        boolean isSolved = GameState.INSTANCE.isDailyDone(month, day);

        if (isSolved) {
            statusLabel = new Label("SOLVED", labelstyle);
            statusIcon = new Image(solvedDrawable);
            statusLabel.setFontScale(0.5f);
        } else {
            statusLabel = new Label("UNSOLVED", labelstyle);
            statusIcon = new Image(unsolvedDrawable);
            statusLabel.setFontScale(0.4f);
        }

        ActorEffects.apply(statusIcon);
        statusLabel.setAlignment(1);
        statusLabel.setFontScale(0.4F);
        stage.addActor(statusLabel);
        stage.addActor(statusIcon);
        // Each button gets its own pair of nine-patches with 12-unit side borders.
        NinePatch selectmapUp006 = new NinePatch(aM.menuRegions.buttonUp, 12, 12, 0, 0);
        NinePatch unnamedPatch14 = new NinePatch(aM.menuRegions.buttonDown, 12, 12, 0, 0);
        TextButton.TextButtonStyle imageOrangeTextButtonStyle = new TextButton.TextButtonStyle();
        imageOrangeTextButtonStyle.up = Utils.ninePatchDrawable(selectmapUp006, 158F, selectmapUp006);
        imageOrangeTextButtonStyle.font = aM.font02;
        imageOrangeTextButtonStyle.down = Utils.ninePatchDrawable(unnamedPatch14, 158F, unnamedPatch14);
        imageOrangeTextButtonStyle.fontColor = aM.font03.getColor();
        // The pressed text colour is a copy of font02's colour with alpha times 0.7; copying
        // leaves the font's own colour unchanged.
        imageOrangeTextButtonStyle.downFontColor = new Color(aM.font02.getColor()).mul(1, 1, 1, 0.7f);
        playButton = new TextButton("PLAY", imageOrangeTextButtonStyle);
        playButton.getLabel().setFontScale(0.45f);
        playButton.setWidth(selectmapUp006.getTotalWidth());
        playButton.setHeight((float) 60);
        stage.addActor(playButton);
        playButton.addListener(new DayClickAction(this, 0));
        // Play shows only while today is unsolved, and replay only once it is solved.
        playButton.setVisible(!isSolved);
        NinePatch selectmapUp007 = new NinePatch(aM.menuRegions.buttonUp, 12, 12, 0, 0);
        NinePatch unnamedPatch15 = new NinePatch(aM.menuRegions.buttonDown, 12, 12, 0, 0);
        TextButton.TextButtonStyle imageOrangeTextButtonStyle026 = new TextButton.TextButtonStyle();
        imageOrangeTextButtonStyle026.up = Utils.ninePatchDrawable(selectmapUp007, 158F, selectmapUp007);
        imageOrangeTextButtonStyle026.font = aM.font02;
        imageOrangeTextButtonStyle026.down = Utils.ninePatchDrawable(unnamedPatch15, 158F, unnamedPatch15);
        imageOrangeTextButtonStyle026.fontColor = aM.font03.getColor();
        imageOrangeTextButtonStyle026.downFontColor = new Color(aM.font02.getColor()).mul(1, 1, 1, 0.7f);
        replayButton = new TextButton("REPLAY", imageOrangeTextButtonStyle026);
        replayButton.getLabel().setFontScale(0.45f);
        replayButton.setHeight((float) 60);
        replayButton.setWidth(selectmapUp007.getTotalWidth());
        stage.addActor(replayButton);
        replayButton.addListener(new DayClickAction(this, 1));
        replayButton.setVisible(isSolved);
        NinePatch selectmapUp008 = new NinePatch(aM.menuRegions.buttonUp, 12, 12, 0, 0);
        NinePatch unnamedOrangebutton40Patch0001 = new NinePatch(aM.menuRegions.buttonDown, 12, 12, 0, 0);
        ImageTextButton.ImageTextButtonStyle buttonTextButtonStyle00 = new ImageTextButton.ImageTextButtonStyle();
        buttonTextButtonStyle00.up = Utils.ninePatchDrawable(selectmapUp008, (float) 158, selectmapUp008);
        buttonTextButtonStyle00.font = aM.font02;
        buttonTextButtonStyle00.down = Utils.ninePatchDrawable(unnamedOrangebutton40Patch0001, (float) 158, unnamedOrangebutton40Patch0001);
        buttonTextButtonStyle00.fontColor = aM.font03.getColor();
        buttonTextButtonStyle00.downFontColor = new Color(aM.font02.getColor()).mul(1, 1, 1, 0.7f);
        // The play icon patch gets a 30 by 30 middle and is used as the button image in both
        // states.
        NinePatch patch = new NinePatch(aM.menuRegions.playIcon);
        patch.setMiddleWidth(30);
        patch.setMiddleHeight(30);
        buttonTextButtonStyle00.imageUp = new DimmedPatchDrawable(patch, 12);
        buttonTextButtonStyle00.imageDown = new DimmedPatchDrawable(patch, 13);
        // Both offsets shift the content one unit left, pressed or not.
        buttonTextButtonStyle00.unpressedOffsetX = -1;
        buttonTextButtonStyle00.pressedOffsetX = -1;
        startImageButton = new ImageTextButton(" PLAY", buttonTextButtonStyle00);
        startImageButton.getLabel().setFontScale(0.45f);
        startImageButton.setWidth(selectmapUp008.getTotalWidth());
        startImageButton.setHeight(60);
        stage.addActor(startImageButton);
        startImageButton.addListener(new DayClickAction(this, 2));
        // Starts hidden although it is positioned with the other two buttons.
        startImageButton.setVisible(false);
        challengePanel = new RoundResultPanel(this, "DAILY CHALLENGE", false);
        uiStage.addActor(challengePanel);
        hintPanel = new UnlockDialog(this);
        uiStage.addActor(hintPanel);
        statsPanel = new LockedBackdropPanel(this);
        uiStage.addActor(statsPanel);
        rulesPanel = new BackdropPickerPanel(this);
        uiStage.addActor(rulesPanel);
        shopPanel = new NoVideoDialog(this);
        uiStage.addActor(shopPanel);
        // The first layout runs only after every actor it reads exists.
        layoutWidgets();
        SoundManager.INSTANCE.playMusic((Music) aM.audio.music);

        // Ads are requested only when the level is above 3.
        if (3 < GameState.INSTANCE.level) {
            AdManager.INSTANCE.showAd();
        }
    }

    /**
     * uiStage comes first so open popups consume input before the calendar stage.
     */
    @Override
    public InputMultiplexer getInputMultiplexer() {
        return new InputMultiplexer(uiStage, stage);
    }

    @Override
    public boolean isBackEnabled() {
        return UiAssets.INSTANCE.loadSelect();
    }

    /**
     * Gives the chosen day to statsPanel and opens it as a popup.
     */
    @Override
    public void openDay(int day) {
        statsPanel.setPreview(day);
        pushPopup(statsPanel);
    }

    /**
     * Starts today's daily challenge. The date code comes from the stored month and day, its
     * "daily" count is incremented, and the code is handed to initialScreen before the screen
     * switch.
     */
    @Override
    public void onReady() {
        int dateCode = GameState.buildDateCode(month, day);
        GameState.INSTANCE.incrementTimesCount(dateCode, "daily");
        GameState.INSTANCE.readTimesCount(dateCode, "daily");

        if (Gdx.app != null) {
            Gdx.app.getType();
        }

        game.initialScreen.setDateCode(dateCode);
        game.setScreen(game.initialScreen, 1);

        if (Gdx.app != null) {
            Gdx.app.getType();
        }

        if (Gdx.app != null) {
            Gdx.app.getType();
        }

        if (Gdx.app != null) {
            Gdx.app.getType();
        }
    }

    /**
     * Switches to initialScreen without setting a date code.
     */
    @Override
    public void returnToMenu() {
        game.setScreen(game.initialScreen, 1);
    }

    @Override
    public void onPause() {
    }

    /**
     * Refills the reused 31-cell grid for the month viewDate now holds, restyling and
     * repositioning actors instead of creating them. The caller must already have changed
     * viewDate's month, and show must have built the actors.
     */
    static void updateCalendar(CalendarScreen calendarScreenGo) {
        calendarScreenGo.monthLabel.setText(calendarScreenGo.monthNames[calendarScreenGo.viewDate.get(Calendar.MONTH)]);
        calendarScreenGo.viewDate.set(Calendar.DAY_OF_MONTH, 1);
        calendarScreenGo.viewDate.roll(Calendar.DAY_OF_MONTH, -1);
        // Sunday is set as first day again, so WEEK_OF_MONTH stays aligned with the columns.
        calendarScreenGo.viewDate.setFirstDayOfWeek(Calendar.SUNDAY);
        int maxMonthDays = calendarScreenGo.viewDate.get(Calendar.DAY_OF_MONTH);
        GameState.INSTANCE.checkDailyLogin();
        Calendar todayDate = GameState.INSTANCE.calendar;

        int solvedDaysCount = 0;

        for (int i = 0; i < calendarScreenGo.dayLabels.length; i++) {
            if (i < maxMonthDays) {
                calendarScreenGo.viewDate.set(Calendar.DAY_OF_MONTH, i + 1);
            }

            // Past days and today get pastDayStyle and future days futureDayStyle; the cell
            // matching the stored date is switched to todayStyle just below.
            if (GameState.compareDays(calendarScreenGo.viewDate, todayDate) <= 0) {
                calendarScreenGo.dayLabels[i].setStyle(calendarScreenGo.pastDayStyle);
            } else {
                calendarScreenGo.dayLabels[i].setStyle(calendarScreenGo.futureDayStyle);
            }

            // month - 1 turns the stored one-based month into a Calendar month.
            if (0 == GameState.daysUntilDate(calendarScreenGo.viewDate, calendarScreenGo.year, calendarScreenGo.month
                    - 1, calendarScreenGo.day)) {
                calendarScreenGo.dayLabels[i].setStyle(calendarScreenGo.todayStyle);
            }

            // The text is reset to the slot's day number.
            calendarScreenGo.dayLabels[i].setText("" + (i + 1));
            calendarScreenGo.dayLabels[i].setPosition(Utils.labelWidthOffset(calendarScreenGo.dayLabels[i], 2, (calendarScreenGo
                            .weekdayLabels[calendarScreenGo.viewDate.get(Calendar.DAY_OF_WEEK) - 1].getX()
                            + (calendarScreenGo.weekdayLabels[calendarScreenGo.viewDate.get(Calendar.DAY_OF_WEEK)
                            - 1].getWidth() / 2))),
                    ((calendarScreenGo.weekdayLabels[calendarScreenGo.viewDate.get(Calendar.DAY_OF_WEEK) -
                            1].getY() - 50) - ((calendarScreenGo.viewDate.get(Calendar.WEEK_OF_MONTH) - 1) * 56)));
            // Slots past the month length are hidden.
            calendarScreenGo.dayLabels[i].setVisible(i < maxMonthDays);

            if (0 == GameState.compareDays(calendarScreenGo.viewDate, todayDate)) {
                calendarScreenGo.dayBackgrounds[i].setDrawable(calendarScreenGo.todayDayBackground);
            } else {
                calendarScreenGo.dayBackgrounds[i].setDrawable(calendarScreenGo.normalDayBackground);
            }

            calendarScreenGo.dayBackgrounds[i].setPosition(LayoutUtils.alignRightX(calendarScreenGo.dayBackgrounds[i],
                    2,
                    calendarScreenGo.dayLabels[i].getX() + (calendarScreenGo.dayLabels[i].getWidth() / 2)),
                    ((calendarScreenGo.dayLabels[i].getY() + (calendarScreenGo.dayLabels[i].getHeight() / 2)) -
                            (calendarScreenGo.dayBackgrounds[i].getHeight() / 2)) - 5);
            // Same visibility rule as in show: today or earlier, and within the month.
            calendarScreenGo.dayBackgrounds[i].setVisible(GameState.compareDays(calendarScreenGo.viewDate, todayDate) <= 0 && i < maxMonthDays);
            calendarScreenGo.solvedMarks[i].setPosition(LayoutUtils.alignRightX(calendarScreenGo.solvedMarks[i],
                    2,
                    calendarScreenGo.dayLabels[i].getX() + (calendarScreenGo.dayLabels[i].getWidth() / 2)),
                    ((calendarScreenGo.dayLabels[i].getY() + (calendarScreenGo.dayLabels[i].getHeight() / 2)) -
                            (calendarScreenGo.solvedMarks[i].getHeight() / 2)) - 1);
            boolean isDone = GameState.INSTANCE.isDailyDone(calendarScreenGo.viewDate.get(Calendar.MONTH) + 1, i + 1);

            // Same capped count as in show; a solved cell hides its number and shows the mark.
            if (isDone) {
                if (solvedDaysCount < maxMonthDays) {
                    solvedDaysCount++;
                }

                calendarScreenGo.solvedMarks[i].setVisible(true);
                calendarScreenGo.dayLabels[i].setVisible(false);
            } else {
                calendarScreenGo.solvedMarks[i].setVisible(false);
            }

        }

        // Progress fraction and text for the shown month, as in show.
        calendarScreenGo.progressBar.scale = (float) solvedDaysCount / (float) maxMonthDays;
        calendarScreenGo.progressLabel.setText(solvedDaysCount + "/" + maxMonthDays);

        if (GameState.INSTANCE.isGiftClaimed(calendarScreenGo.viewDate.get(Calendar.MONTH) + 1)) {
            // Each branch resets the mascot before setting its looping animation.
            calendarScreenGo.mascot.reset();
            calendarScreenGo.mascot.setAnimation("4", true);
        } else if (solvedDaysCount >= maxMonthDays) {
            calendarScreenGo.mascot.reset();
            calendarScreenGo.mascot.setAnimation("2", true);
        } else {
            calendarScreenGo.mascot.reset();
            calendarScreenGo.mascot.setAnimation("1", true);
        }

        // After the loop viewDate rests on the shown month's last day, and that date is compared
        // with the stored year, month and day.
        calendarScreenGo.todayMarker.setVisible(0 == GameState.dayDifference(calendarScreenGo.viewDate.get(Calendar
                        .YEAR), calendarScreenGo.viewDate.get(Calendar.MONTH), calendarScreenGo.viewDate
                .get(Calendar.DAY_OF_MONTH), calendarScreenGo.year, calendarScreenGo.month - 1, calendarScreenGo.day,
                2));
        // Both arrows are re-checked against the bounds, so stepping onto minDate's month hides
        // the previous arrow.
        calendarScreenGo.prevMonthButton.setVisible(0 < GameState.compareMonthDays(calendarScreenGo.viewDate, calendarScreenGo.minDate));
        calendarScreenGo.nextMonthButton.setVisible(GameState.compareMonthDays(calendarScreenGo.viewDate, calendarScreenGo.maxDate) < 0);
    }
}
