/*
 * Builds and runs a month-calendar screen for daily challenges, showing which days are solved, a
 * progress bar and a monthly gift box, plus play, replay or video buttons for the selected day.
 * show() creates every actor and places it relative to fixed coordinates around x = 240. The month
 * arrows move the shared Calendar c and call updateLabel, which restyles and repositions the same
 * 31 day slots instead of creating new ones. Tapping a day stores check_year, check_month and
 * check_date, and the play, replay and video paths turn those into a level id before switching to
 * myGame.gameScreen. Popup groups live on ui_stage, which is drawn last and receives input first.
 */
package com.ixvelor.mahjong.screen;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ixvelor.mahjong.AudioManager;
import com.ixvelor.mahjong.Data;
import com.ixvelor.mahjong.FlurryManager;
import com.ixvelor.mahjong.MyGame;
import com.ixvelor.mahjong.PlatformManager;
import com.ixvelor.mahjong._interface.ChangeDropInterface;
import com.ixvelor.mahjong._interface.TitleInterface;
import com.ixvelor.mahjong.actor.ClippedImage;
import com.ixvelor.mahjong.actor.group.ChangeDropGroup;
import com.ixvelor.mahjong.actor.group.GiftGroup;
import com.ixvelor.mahjong.actor.group.NoGiftGroup;
import com.ixvelor.mahjong.actor.group.PopGroup;
import com.ixvelor.mahjong.actor.group.TitleGroup;
import com.ixvelor.mahjong.actor.group.VideoNotReadyGroup;
import com.ixvelor.mahjong.actor.spine.ShowSpineActor;
import com.ixvelor.mahjong.assets.Assets;

import java.util.Calendar;

public class DailyScreen extends UIScreen implements TitleInterface, ChangeDropInterface {

    public static final int START_YEAR = 2018;
    public static final int START_MONTH = 8;

    private Image background;

    private Group monthGroup;
    private Label monthTextLabel;
    private Label.LabelStyle curDayLabelStyle;
    private Label.LabelStyle passDayLabelStyle;
    private Label.LabelStyle futDayLabelStyle;
    private Button monthLeftButton;
    private Button monthRightButton;

    private ClippedImage daily_progress_bar;
    private Image daily_crown;
    private Label daily_progressLabel;
    private ShowSpineActor daily_giftSpine;

    private final String[] monthName = new String[]{
            "JANUARY", "FEBRUARY", "MARCH", "APRIL", "MAY", "JUNE", "JULY", "AUGUST", "SEPTEMBER", "OCTOBER", "NOVEMBER", "DECEMBER"
    };
    private final String[] weekName = new String[]{
      "SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT"
    };
    private Label[] month_weekLabel;
    private Image[] month_dayBottom;
    private Label[] month_dayLabel;
    private TextureRegionDrawable dayCurrentDrawable;
    private TextureRegionDrawable dayPassbyDrawable;
    private Image month_dayChecked;
    private Image[] month_crown;

    /**
     * c is the month being displayed; the arrow buttons and updateLabel move it, and its day field
     * is changed freely while slots are laid out. c_left and c_right are the lowest and highest
     * months the arrows may reach.
     */
    private Calendar c;
    private Calendar c_left;
    private Calendar c_right;
    private Image month_board;
    private Image month_state_bar;
    private Image month_state_crown;
    private Label month_dateLabel;
    private Label month_stateLabel;

    private TextureRegionDrawable middleCrownDrawable;
    private TextureRegionDrawable middleCrownShadowDrawable;
    private TextButton month_playButton;
    private TextButton month_replayButton;
    private ImageTextButton month_videoButton;

    /**
     * The selected day. check_month is 1-based, unlike Calendar.MONTH, so comparisons against a
     * Calendar pass check_month-1.
     */
    private int check_year;
    private int check_month;
    private int check_date;

    private VideoNotReadyGroup videoNotReadyGroup;
    private TitleGroup titleGroup;
    private GiftGroup giftGroup;
    private NoGiftGroup noGiftGroup;
    private ChangeDropGroup changeDropGroup;


    public DailyScreen(MyGame myGame, SpriteBatch spriteBatch) {
        super(myGame, spriteBatch);
    }

    /**
     * super.render runs first, then both stages act and draw. ui_stage draws second, so popups and
     * the title cover the calendar on stage.
     */
    @Override
    public void render(float delta) {
        super.render(delta);

        // Stage.act() with no argument uses the frame delta from Gdx.graphics, so the delta
        // parameter is not passed on here.
        stage.act();
        ui_stage.act();

        stage.draw();   //主舞台绘图
        ui_stage.draw();
    }

    @Override
    public void show() {
        super.show();

        // Back or Escape on the main stage leaves through titleBack, the same path as the title
        // group's back action.
        stage.addListener(new InputListener() {
            @Override
            public boolean keyUp(InputEvent event, int keycode) {
                if(keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE){
                    titleBack();
                }
                return super.keyUp(event, keycode);
            }
        });

        // On the UI stage, Back or Escape closes only the top popup in groupsArray. It does so
        // only when that popup is touchable, which keeps a popup from being dismissed while it is
        // not accepting input.
        ui_stage.addListener(new InputListener() {
            @Override
            public boolean keyUp(InputEvent event, int keycode) {
                if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) {
                    if (groupsArray.size > 0) {
                        PopGroup p = groupsArray.peek();
                        if (p.getTouchable() == Touchable.enabled)
                            p.closeCallBack();
                    }

                }
                return super.keyUp(event, keycode);
            }
        });

        background = new Image(Assets.instance._public.default_bg);
        stage.addActor(background);
        // The background is sized to the whole screen in stage units (pixels divided by
        // Data.instance.scale) and then centred on (240, 400), so it covers any aspect ratio.
        background.setSize(Gdx.graphics.getWidth()/Data.instance.scale,
                Gdx.graphics.getHeight()/Data.instance.scale);
        background.setPosition(240-background.getWidth()/2, 400-background.getHeight()/2);


        // All three calendars copy only the year, month and date of the login calendar.
        // Calendar.set(y, m, d) leaves the time-of-day fields at the current clock time.
        Calendar last_c = Data.instance.getLoginCalendar();
        c = Calendar.getInstance();
        c.set(last_c.get(Calendar.YEAR), last_c.get(Calendar.MONTH), last_c.get(Calendar.DATE));
        c_left = Calendar.getInstance();
        c_left.set(last_c.get(Calendar.YEAR), last_c.get(Calendar.MONTH), last_c.get(Calendar.DATE));
        c_right = Calendar.getInstance();
        c_right.set(last_c.get(Calendar.YEAR), last_c.get(Calendar.MONTH), last_c.get(Calendar.DATE));

        // Month 19 is past the end of a year, and a default lenient Calendar carries it into the
        // following year. The comparison below then chooses between a rolling eleven-month-back
        // left bound and a fixed one.
        Calendar c_3rdDay = Calendar.getInstance();
        c_3rdDay.set(2018,19,1);
        if (Data.instance.dateCompare(c, c_3rdDay, Calendar.MONTH) > 0) {
            c_left.add(Calendar.MONTH, -11);
        }
        else
            c_left.set(2018,8,1);

        //title text
        Label.LabelStyle monthLabelStyle = new Label.LabelStyle();
        monthLabelStyle.font = Assets.instance.font_golden_48;
        // monthName is indexed directly by the zero-based Calendar.MONTH value, so 0 gives
        // JANUARY.
        monthTextLabel = new Label(monthName[c.get(Calendar.MONTH)], monthLabelStyle);
        monthTextLabel.setFontScale(0.5f);
        monthTextLabel.setAlignment(1);
        monthTextLabel.setPosition(240-monthTextLabel.getWidth()/2, 720-monthTextLabel.getHeight()/2);
        stage.addActor(monthTextLabel);

        //left button
        Button.ButtonStyle monthLeftButtonStyle = new Button.ButtonStyle();
        monthLeftButtonStyle.up = new TextureRegionDrawable(Assets.instance._public.button_arrow);
        monthLeftButtonStyle.down = new TextureRegionDrawable(Assets.instance._public.button_arrow_down);
        // The hit area is widened by 50 units on the left, 5 on the right and 10 above and below,
        // so small touches near the arrow still register. A disabled button still returns null
        // when touchability is being checked.
        monthLeftButton = new Button(monthLeftButtonStyle){
            @Override
            public Actor hit(float x, float y, boolean touchable) {
                if (touchable && this.getTouchable() != Touchable.enabled) return null;
                return x >= -50 && x < getWidth() + 5 && y >= -10 && y < getHeight() + 10? this : null;
            }
        };
        monthLeftButton.setPosition(140-monthLeftButton.getWidth()/2,
                monthTextLabel.getY()+monthTextLabel.getHeight()/2-monthLeftButton.getHeight()/2-1);
        stage.addActor(monthLeftButton);
        monthLeftButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The month moves back only while c is after c_left. updateLabel then redraws the
                // grid and also refreshes both arrows' visibility.
                if (Data.instance.dateCompare(c, c_left, Calendar.MONTH) > 0) {
                    c.add(Calendar.MONTH, -1);
                    updateLabel();
                }
            }
        });
        // Starting visibility uses the same bound check as the click handler, so an arrow is
        // hidden when no step is possible.
        monthLeftButton.setVisible(Data.instance.dateCompare(c, c_left, Calendar.MONTH) > 0);

        //right button
        Button.ButtonStyle monthRightButtonStyle = new Button.ButtonStyle();
        // Flipped copies of the arrow regions let the right button mirror the left arrow art
        // without flipping the shared asset regions themselves.
        TextureRegion tr1 = new TextureRegion(Assets.instance._public.button_arrow);
        tr1.flip(true, false);
        TextureRegion tr2 = new TextureRegion(Assets.instance._public.button_arrow_down);
        tr2.flip(true, false);
        monthRightButtonStyle.up = new TextureRegionDrawable(tr1);
        monthRightButtonStyle.down = new TextureRegionDrawable(tr2);
        monthRightButton = new Button(monthRightButtonStyle){
            @Override
            public Actor hit(float x, float y, boolean touchable) {
                if (touchable && this.getTouchable() != Touchable.enabled) return null;
                // Unlike the left arrow, this hit area extends 50 units on both sides.
                return x >= -50 && x < getWidth() + 50 && y >= -10 && y < getHeight() + 10? this : null;
            }
        };
        monthRightButton.setPosition(340-monthRightButton.getWidth()/2, monthLeftButton.getY());
        stage.addActor(monthRightButton);
        monthRightButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (Data.instance.dateCompare(c, c_right, Calendar.MONTH) < 0) {
                    c.add(Calendar.MONTH, 1);
                    updateLabel();
                }
            }
        });
        monthRightButton.setVisible(Data.instance.dateCompare(c, c_right, Calendar.MONTH) < 0);

        daily_progress_bar = new ClippedImage(Assets.instance.select.daily_progress_up,
                Assets.instance.select.daily_progress_down, 2, 3);
        daily_progress_bar.setPosition(240 - daily_progress_bar.getWidth()/2-8, monthTextLabel.getY()-7-daily_progress_bar.getHeight());
        stage.addActor(daily_progress_bar);
        daily_crown = new Image(Assets.instance._public.middle_crown);
        daily_crown.setPosition(daily_progress_bar.getX()-daily_crown.getWidth()+15,
                daily_progress_bar.getY()+daily_progress_bar.getHeight()/2-daily_crown.getHeight()/2 + 9);
        stage.addActor(daily_crown);
        Label.LabelStyle progressLabelStyle = new Label.LabelStyle();
        progressLabelStyle.font = Assets.instance.font_beige_48;
        // The label is created with placeholder text so that its measured size can be used for
        // centring. The real count is written after the day loop.
        daily_progressLabel = new Label("30/30",progressLabelStyle);
        daily_progressLabel.setFontScale(0.5f);
        daily_progressLabel.setAlignment(1);
        daily_progressLabel.setPosition(daily_progress_bar.getX()+daily_progress_bar.getWidth()/2-daily_progressLabel.getWidth()/2,
                daily_progress_bar.getY()+daily_progress_bar.getHeight()/2-daily_progressLabel.getHeight()/2+3);
        stage.addActor(daily_progressLabel);

        daily_giftSpine = new ShowSpineActor(myGame.polygonBatch, Assets.instance._publicSpine.boxData);
        daily_giftSpine.setSize(56, 51);
        daily_giftSpine.setPosition(daily_progress_bar.getRight()+5, daily_progress_bar.getY()+daily_progress_bar.getHeight()/2-daily_giftSpine.getHeight()/2+5);
        stage.addActor(daily_giftSpine);
        daily_giftSpine.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Folds the displayed year down before looking up the gift. For example, October
                // 2020 (month 10) becomes 2019 and then 2018, because 10 ≥ 9. March 2021 stops at
                // 2019, because 3 < 9.
                int year = c.get(Calendar.YEAR);
                while(year > 2019 || (year >= 2019 && c.get(Calendar.MONTH)+1 >= 9) ){
                    year --;
                }
                // Only animation "2" (all days crowned, gift not yet taken) claims the gift. It
                // then plays "3" once and opens giftGroup. Animation "1" previews the gift in
                // noGiftGroup, and other states do nothing.
                if (daily_giftSpine.getAnimationString().equalsIgnoreCase("2")) {
                    if (!Data.instance.isGetGift(year, c.get(Calendar.MONTH)+ 1)) {
                        Data.instance.getGift(year, c.get(Calendar.MONTH) + 1);
                        System.out.println("gift " + c.get(Calendar.YEAR) + " " +c.get(Calendar.MONTH));
                        daily_giftSpine.reset();
                        daily_giftSpine.show("3",false);
                        // Worked example: October 2020 folds to year 2018 with Calendar month 9,
                        // giving (2018-2018)*12 + 9 - 8 = 1.
                        int gift_index = (year - 2018) * 12 + c.get(Calendar.MONTH) - 8;

                        giftGroup.setDrop(gift_index);
                        showGroup(giftGroup);

                        FlurryManager.instance.log("Daily", "daily_play", "reward");
                    }
                }
                else if (daily_giftSpine.getAnimationString().equalsIgnoreCase("1")) {
                    int gift_index = (year - 2018) * 12 + c.get(Calendar.MONTH) - 8;
                    noGiftGroup.setDrop(gift_index);
                    showGroup(noGiftGroup);
                }
            }
        });

        // monthGroup takes the board image's size, so every day slot below is placed in
        // board-local coordinates.
        monthGroup = new Group();
        stage.addActor(monthGroup);
        month_board = new Image(Assets.instance.select.date_board);
        monthGroup.addActor(month_board);
        monthGroup.setSize(month_board.getWidth(), month_board.getHeight());
        monthGroup.setPosition(240-monthGroup.getWidth()/2,
                daily_progress_bar.getY()-30-monthGroup.getHeight());

        Label.LabelStyle weekLabelStyle = new Label.LabelStyle();
        weekLabelStyle.font = Assets.instance.font_beige_36;
        month_weekLabel = new Label[7];
        for (int i = 0; i < month_weekLabel.length; i++) {
            month_weekLabel[i] = new Label(weekName[i], weekLabelStyle);
            month_weekLabel[i].setFontScale(0.5f);
            month_weekLabel[i].setAlignment(1);
            // The seven headers are centred 60 units apart around the board's middle. SUN (i = 0)
            // sits 180 left of centre and SAT sits 180 right.
            month_weekLabel[i].setPosition(monthGroup.getWidth()/2+(i-3)*60-month_weekLabel[i].getWidth()/2,
                    monthGroup.getHeight()-10-month_weekLabel[i].getHeight());
            monthGroup.addActor(month_weekLabel[i]);
        }

        dayPassbyDrawable = new TextureRegionDrawable(Assets.instance._public.daily_passby);
        dayCurrentDrawable = new TextureRegionDrawable(Assets.instance._public.daily_current);
        month_dayBottom = new Image[31];
        Label.LabelStyle dayLabelStyle = new Label.LabelStyle();
        dayLabelStyle.font = Assets.instance.font_beige_48;
        curDayLabelStyle = new Label.LabelStyle();
        curDayLabelStyle.font = Assets.instance.font_golden_48;
        passDayLabelStyle = new Label.LabelStyle();
        passDayLabelStyle.font = Assets.instance.font_beige_48;
        futDayLabelStyle = new Label.LabelStyle();
        futDayLabelStyle.font = Assets.instance.font_grey_48;
        month_dayLabel = new Label[31];
        // Setting the day to 1 and rolling back one day wraps to the last day of the same month
        // without changing the month. For example, February 2019 gives 28, and that value becomes
        // maxDate.
        c.set(Calendar.DATE, 1);
        c.roll(Calendar.DATE, -1);
        int maxDate = c.get(Calendar.DATE);

        month_dayChecked = new Image(Assets.instance._public.daily_checked);
        // The selection starts on the login day, with a 1-based month.
        check_year = last_c.get(Calendar.YEAR);
        check_month = last_c.get(Calendar.MONTH)+1;
        check_date = last_c.get(Calendar.DATE);
        month_crown = new Image[31];
        int crown_num = 0;//记录当月连中的crown
        // Every one of the 31 slots is built. For i at or beyond maxDate, c is not advanced, so
        // those slots take the last day's position and style and are then hidden by the visibility
        // checks below.
        for (int i = 0; i < month_dayLabel.length; i++) {
            if (i < maxDate)
                c.set(Calendar.DATE, i+1);
            // The label font marks days before the login day as beige, the login day itself as
            // golden and later days as grey.
            if (Data.instance.dateCompare(c, last_c) < 0)
                month_dayLabel[i] = new Label(""+(i+1), passDayLabelStyle);
            else if (Data.instance.dateCompare(c, last_c) == 0)
                month_dayLabel[i] = new Label(""+(i+1), curDayLabelStyle);
            else if (Data.instance.dateCompare(c, last_c) > 0)
                month_dayLabel[i] = new Label(""+(i+1), futDayLabelStyle);
            month_dayLabel[i].setFontScale(0.5f);
            month_dayLabel[i].setAlignment(1);
            // The column comes from DAY_OF_WEEK (1 = Sunday maps to weekName index 0), and the row
            // from WEEK_OF_MONTH, with rows 53 units apart starting 46 below the header. If day 1
            // is a Wednesday, it lands under WED in row 0.
            month_dayLabel[i].setPosition(month_weekLabel[c.get(Calendar.DAY_OF_WEEK)-1].getX()+
                    month_weekLabel[c.get(Calendar.DAY_OF_WEEK)-1].getWidth()/2-month_dayLabel[i].getWidth()/2,
                    month_weekLabel[c.get(Calendar.DAY_OF_WEEK)-1].getY()-46-
                            (c.get(Calendar.WEEK_OF_MONTH)-1)*53);
            // The backing tile is the only clickable part of a slot. The login day gets the
            // highlighted drawable, and every other day gets the plain one.
            if (Data.instance.dateCompare(c, last_c) == 0)
                month_dayBottom[i] = new Image(dayCurrentDrawable);
            else
                month_dayBottom[i] = new Image(dayPassbyDrawable);
            month_dayBottom[i].setPosition(month_dayLabel[i].getX()+month_dayLabel[i].getWidth()/2-month_dayBottom[i].getWidth()/2,
                    month_dayLabel[i].getY()+month_dayLabel[i].getHeight()/2-month_dayBottom[i].getHeight()/2-3);
            monthGroup.addActor(month_dayBottom[i]);
            // The index is captured for the listener. The listener reads c when tapped, so the tap
            // refers to day index+1 of whatever month is displayed at that moment, not the month
            // it was built in.
            final int index = i;
            month_dayBottom[i].addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Moves the single check marker onto the tapped tile and then records the
                    // tapped day as the selection.
                    month_dayChecked.setPosition(month_dayBottom[index].getX()+month_dayBottom[index].getWidth()/2-month_dayChecked.getWidth()/2,
                            month_dayBottom[index].getY()+month_dayBottom[index].getHeight()/2-month_dayChecked.getHeight()/2);
                    month_dayChecked.setVisible(true);

                    check_year = c.get(Calendar.YEAR);
                    check_month = c.get(Calendar.MONTH)+1;
                    check_date = index + 1;
                    // Restyles all slots: the tapped one becomes golden, days after the login day
                    // become grey and the rest become beige.
                    for (int j = 0; j < month_dayLabel.length; j++) {
                        if (Data.instance.dateCompare(c, check_year, check_month-1, check_date, Calendar.MONTH) == 0
                                && j == index)
                            month_dayLabel[j].setStyle(curDayLabelStyle);
                        else if (Data.instance.dateCompare(last_c, c.get(Calendar.YEAR), c.get(Calendar.MONTH), j+1) < 0)
                            month_dayLabel[j].setStyle(futDayLabelStyle);
                        else
                            month_dayLabel[j].setStyle(passDayLabelStyle);
                    }

                    //更新底下显示
                    month_dateLabel.setText(String.format("%02d",check_month)+" / "
                            +String.format("%02d", check_date));
                    // Solved days show only REPLAY. Unsolved days show PLAY if the day is the
                    // login day and the video button for any earlier day.
                    if (Data.instance.isDailyComplete(check_year, check_month, check_date)) {
                        month_stateLabel.setText("SOLVED");
                        month_stateLabel.setFontScale(0.5f);
                        month_state_crown.setDrawable(middleCrownDrawable);

                        month_replayButton.setVisible(true);
                        month_playButton.setVisible(false);
                        month_videoButton.setVisible(false);
                    }
                    else {
                        month_stateLabel.setText("UNSOLVED");
                        month_stateLabel.setFontScale(0.4f);
                        month_state_crown.setDrawable(middleCrownShadowDrawable);

                        month_replayButton.setVisible(false);
                        month_playButton.setVisible(Data.instance.dateCompare(last_c, c.get(Calendar.YEAR), c.get(Calendar.MONTH), index+1) == 0);
                        month_videoButton.setVisible(Data.instance.dateCompare(last_c, c.get(Calendar.YEAR), c.get(Calendar.MONTH), index+1) != 0);
                    }
                }
            });
            // Tiles are shown only up to the login day. Scene2d does not hit invisible actors, so
            // future days cannot be selected.
            month_dayBottom[i].setVisible(Data.instance.dateCompare(c, last_c) <= 0 && i < maxDate);
            monthGroup.addActor(month_dayLabel[i]);
            month_dayLabel[i].setVisible(i < maxDate);
            // Labels are drawn above the tiles but made untouchable, so taps fall through to the
            // tile underneath.
            month_dayLabel[i].setTouchable(Touchable.disabled);

            // The check marker starts on the login day. It is added to the group after the loop,
            // so it draws above every slot.
            if (Data.instance.dateCompare(c, last_c) == 0) {
                month_dayChecked.setPosition(month_dayBottom[i].getX()+month_dayBottom[i].getWidth()/2-month_dayChecked.getWidth()/2,
                        month_dayBottom[i].getY()+month_dayBottom[i].getHeight()/2-month_dayChecked.getHeight()/2);
            }

            // Crowns are scaled to 65% around their centre and positioned over the slot's label.
            month_crown[i] = new Image(Assets.instance._public.middle_crown);
            month_crown[i].setOrigin(month_crown[i].getWidth()/2, month_crown[i].getHeight()/2);
            month_crown[i].setScale(0.65f);
            month_crown[i].setPosition(month_dayLabel[i].getX()+month_dayLabel[i].getWidth()/2-month_crown[i].getWidth()/2 + 1,
                    month_dayLabel[i].getY()+month_dayLabel[i].getHeight()/2-month_crown[i].getHeight()/2-3);
            monthGroup.addActor(month_crown[i]);
            // A completed day swaps its number for a crown and adds to crown_num, which drives the
            // progress bar and the gift state.
            if (Data.instance.isDailyComplete(c.get(Calendar.YEAR), c.get(Calendar.MONTH)+1, i+1)) {
                crown_num++;
                month_crown[i].setVisible(true);
                month_dayLabel[i].setVisible(false);
            }
            else
                month_crown[i].setVisible(false);
            month_crown[i].setTouchable(Touchable.disabled);
        }
        monthGroup.addActor(month_dayChecked);

        // For example, 15 crowns in a 30-day month give a ratio of 0.5 and the text "15/30".
        // maxDate is at least 28, so the division never divides by zero.
        daily_progress_bar.setRatio((float)crown_num/maxDate);
        daily_progressLabel.setText(crown_num+"/"+maxDate);

        // The gift box shows state "4" once the month's gift is taken, "2" when every day is
        // crowned and "1" otherwise.
        if (Data.instance.isGetGift(c.get(Calendar.YEAR), c.get(Calendar.MONTH)+1)) {
            daily_giftSpine.show("4", true);
        }
        else if (crown_num >= maxDate) {
            daily_giftSpine.show("2", true);
        }
        else {
            daily_giftSpine.show("1", true);
        }

        // The bar's image keeps 40-unit left and right ends, and its middle is stretched to 138,
        // so the bar is 218 wide.
        NinePatch np = new NinePatch(Assets.instance.select.chapter_image_bg, 40,40,0,0);
        np.setMiddleWidth(138);
        month_state_bar = new Image(np);
        month_state_bar.setPosition(monthGroup.getX()+25, monthGroup.getY()-20-month_state_bar.getHeight());
        stage.addActor(month_state_bar);

        // These two drawables must exist before month_state_crown is created below. The day-tap
        // listener swaps between them.
        middleCrownDrawable = new TextureRegionDrawable(Assets.instance._public.middle_crown);
        middleCrownShadowDrawable = new TextureRegionDrawable(Assets.instance.select.middle_crown_shadow);
        month_dateLabel = new Label(String.format("%02d",check_month)+" / "
                +String.format("%02d", check_date), passDayLabelStyle);
        month_dateLabel.setFontScale(0.5f);
        month_dateLabel.setAlignment(1);
        month_dateLabel.setPosition(month_state_bar.getX()+140-month_dateLabel.getWidth()/2, month_state_bar.getTop()-25-month_dateLabel.getHeight()/2);
        stage.addActor(month_dateLabel);
        // The initial state text and crown describe the starting selection, which is the login
        // day.
        if (Data.instance.isDailyComplete(check_year, check_month, check_date)) {
            month_stateLabel = new Label("SOLVED", monthLabelStyle);
            month_state_crown = new Image(middleCrownDrawable);
            month_stateLabel.setFontScale(0.5f);
        }
        else {
            month_stateLabel = new Label("UNSOLVED", monthLabelStyle);
            month_state_crown = new Image(middleCrownShadowDrawable);
            month_stateLabel.setFontScale(0.4f);
        }
        month_stateLabel.setAlignment(1);
        month_stateLabel.setPosition(month_dateLabel.getX()+month_dateLabel.getWidth()/2-month_stateLabel.getWidth()/2,
                month_dateLabel.getY()+month_dateLabel.getHeight()/2-25-month_stateLabel.getHeight()/2);
        stage.addActor(month_stateLabel);
        month_state_crown.setPosition(month_state_bar.getX()+18,
                month_state_bar.getY()+month_state_bar.getHeight()/2-month_state_crown.getHeight()/2+5);
        stage.addActor(month_state_crown);

        TextButton.TextButtonStyle month_playButtonStyle = new TextButton.TextButtonStyle();
        // Each button patch has 12-unit ends and a 160-unit middle, so getTotalWidth gives 184 for
        // the button width.
        NinePatch up_np = new NinePatch(Assets.instance._public.button_orange, 12, 12,0,0);
        up_np.setMiddleWidth(160);
        month_playButtonStyle.up = new NinePatchDrawable(up_np);
        month_playButtonStyle.font = Assets.instance.font_button_orange;
        NinePatch down_np = new NinePatch(Assets.instance._public.button_orange_down, 12, 12,0,0);
        down_np.setMiddleWidth(160);
        month_playButtonStyle.down = new NinePatchDrawable(down_np);
        month_playButtonStyle.fontColor = Assets.instance.font_button_cyan.getColor();
        month_playButtonStyle.downFontColor = new Color(Assets.instance.font_button_orange.getColor()).mul(1, 1, 1, 0.7f);
        month_playButton = new TextButton("PLAY", month_playButtonStyle);
        month_playButton.getLabel().setFontScale(0.5f);
        month_playButton.setWidth(up_np.getTotalWidth());
        month_playButton.setPosition(monthGroup.getRight()-25-month_playButton.getWidth(), month_state_bar.getY()+month_state_bar.getHeight()/2-month_playButton.getHeight()/2);
        stage.addActor(month_playButton);
        month_playButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                int year = check_year;
                int month = check_month;
                int day = check_date;
                // Builds the level id from the folded year and the zero-padded month and day. For
                // example, 7 March 2020 folds to 2019 and gives 20190307.
                while(year > 2019 || (year >= 2019 && month >= 9) ){
                    year --;
                }
                int levelId = Integer.valueOf(year
                        + String.format("%02d",month)
                        + String.format("%02d",day));
                // The play count is increased before it is read for the log entry. The trailing
                // "_0" marks a normal start, and videoCallBack logs "_1".
                Data.instance.addLevleTimes(levelId, "daily");
                FlurryManager.instance.log("daily_level_start", "all_params",
                        levelId + "_" + Data.instance.getLevelTimes(levelId, "daily") + "_0");
                myGame.gameScreen.setLevel(levelId);
                myGame.setScreen(myGame.gameScreen, 1);

                FlurryManager.instance.log("Daily", "daily_play", "playCur");
            }
        });
        // PLAY starts visible only when the login day is unsolved, and REPLAY is its exact
        // opposite. All three action buttons share one position.
        month_playButton.setVisible(!Data.instance.isDailyComplete(check_year, check_month, check_date));

        TextButton.TextButtonStyle month_replayButtonStyle = new TextButton.TextButtonStyle();
        NinePatch up_np_replay = new NinePatch(Assets.instance._public.button_orange, 12, 12,0,0);
        up_np_replay.setMiddleWidth(160);
        month_replayButtonStyle.up = new NinePatchDrawable(up_np_replay);
        month_replayButtonStyle.font = Assets.instance.font_button_orange;
        NinePatch down_np_replay = new NinePatch(Assets.instance._public.button_orange_down, 12, 12,0,0);
        down_np_replay.setMiddleWidth(160);
        month_replayButtonStyle.down = new NinePatchDrawable(down_np_replay);
        month_replayButtonStyle.fontColor = Assets.instance.font_button_cyan.getColor();
        month_replayButtonStyle.downFontColor = new Color(Assets.instance.font_button_orange.getColor()).mul(1, 1, 1, 0.7f);
        month_replayButton = new TextButton("REPLAY", month_replayButtonStyle);
        month_replayButton.getLabel().setFontScale(0.5f);
        month_replayButton.setWidth(up_np_replay.getTotalWidth());
        month_replayButton.setPosition(month_playButton.getX(), month_playButton.getY());
        stage.addActor(month_replayButton);
        month_replayButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Builds the same level id as PLAY; only the final analytics label differs.
                int year = check_year;
                int month = check_month;
                int day = check_date;
                while(year > 2019 || (year >= 2019 && month >= 9) ){
                    year --;
                }
                int levelId = Integer.valueOf(year
                        + String.format("%02d",month)
                        + String.format("%02d",day));
                Data.instance.addLevleTimes(levelId, "daily");
                FlurryManager.instance.log("daily_level_start", "all_params",
                        levelId + "_" + Data.instance.getLevelTimes(levelId, "daily") + "_0");
                myGame.gameScreen.setLevel(levelId);
                myGame.setScreen(myGame.gameScreen, 1);

                FlurryManager.instance.log("Daily", "daily_play", "replay");
            }
        });
        month_replayButton.setVisible(Data.instance.isDailyComplete(check_year, check_month, check_date));

        //video button
        ImageTextButton.ImageTextButtonStyle month_videoButtonStyle = new ImageTextButton.ImageTextButtonStyle();
        NinePatch up_np_video = new NinePatch(Assets.instance._public.button_orange, 12, 12,0,0);
        up_np_video.setMiddleWidth(160);
        month_videoButtonStyle.up = new NinePatchDrawable(up_np_video);
        month_videoButtonStyle.font = Assets.instance.font_button_orange;
        NinePatch down_np_video = new NinePatch(Assets.instance._public.button_orange_down, 12, 12,0,0);
        down_np_video.setMiddleWidth(160);
        month_videoButtonStyle.down = new NinePatchDrawable(down_np_video);
        month_videoButtonStyle.fontColor = Assets.instance.font_button_cyan.getColor();
        month_videoButtonStyle.downFontColor = new Color(Assets.instance.font_button_orange.getColor()).mul(1, 1, 1, 0.7f);
        // The video icon is drawn 2 units right and 3 units up inside the button. The pressed
        // version draws it through a batch tinted to 70% alpha.
        TextureRegionDrawable imageUp = new TextureRegionDrawable(Assets.instance._public.icon_video_ad){
            @Override
            public void draw(Batch batch, float x, float y, float width, float height) {
                super.draw(batch, x+2, y+3, width, height);
            }
        };
        month_videoButtonStyle.imageUp = imageUp;
        TextureRegionDrawable imageDown = new TextureRegionDrawable(Assets.instance._public.icon_video_ad){
            @Override
            public void draw(Batch batch, float x, float y, float width, float height) {
                batch.setColor(1, 1, 1, 0.7f);
                super.draw(batch, x+2, y+3, width, height);
            }
        };
        month_videoButtonStyle.imageDown = imageDown;
        // Equal pressed and unpressed offsets keep the label and icon from shifting when the
        // button is pressed.
        month_videoButtonStyle.unpressedOffsetX = -1;
        month_videoButtonStyle.pressedOffsetX = -1;
        // The leading spaces leave room for the icon beside the text.
        month_videoButton = new ImageTextButton("  PLAY", month_videoButtonStyle);
        month_videoButton.getLabel().setFontScale(0.5f);
        month_videoButton.setWidth(up_np_video.getTotalWidth());
        month_videoButton.setPosition(month_playButton.getX(), month_playButton.getY());
        stage.addActor(month_videoButton);
        month_videoButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // On Android, a ready video is shown through the platform, and otherwise the
                // not-ready popup appears. On other platforms, videoCallBack starts the level
                // directly.
                if (PlatformManager.instance.isAndroid()) {
                    if (PlatformManager.instance.isShiPinReady())
                        PlatformManager.instance.shiPinShow();
                    else
                        showGroup(videoNotReadyGroup);
                }
                else
                    videoCallBack();

                //flurry log
                FlurryManager.instance.log("View", "view_tap", "dailyPlay");
                FlurryManager.instance.log("Ad", "ad_video", "dailytap");
            }
        });
        // The video button starts hidden because the initial selection is the login day, which
        // uses PLAY or REPLAY instead.
        month_videoButton.setVisible(false);

        //弹窗显示
        titleGroup = new TitleGroup(this, "DAILY CHALLENGE", false);
        titleGroup.setPosition(240-titleGroup.getWidth()/2, Data.instance.upper_boundary-titleGroup.getHeight());
        ui_stage.addActor(titleGroup);

        giftGroup = new GiftGroup(this);
        giftGroup.setPosition(240-giftGroup.getWidth()/2, 450-giftGroup.getHeight()/2);
        ui_stage.addActor(giftGroup);

        noGiftGroup = new NoGiftGroup(this);
        noGiftGroup.setPosition(240-noGiftGroup.getWidth()/2, 450-noGiftGroup.getHeight()/2);
        ui_stage.addActor(noGiftGroup);

        changeDropGroup = new ChangeDropGroup(this);
        changeDropGroup.setPosition(240-changeDropGroup.getWidth()/2, 450-changeDropGroup.getHeight()/2);
        ui_stage.addActor(changeDropGroup);

        videoNotReadyGroup = new VideoNotReadyGroup(this);
        videoNotReadyGroup.setPosition(240-videoNotReadyGroup.getWidth()/2, 450-videoNotReadyGroup.getHeight()/2);
        ui_stage.addActor(videoNotReadyGroup);


        AudioManager.instance.play(Assets.instance._publicAudio.menu_bgm);

        // PlatformManager.guangGaoTiao is called only after the victory count exceeds 3.
        if (Data.instance.getVictoryNum() > 3 )//出现广告条
            PlatformManager.instance.guangGaoTiao();
    }

    /**
     * Redraws the grid for the month now in c, reusing the 31 day slots built in show. Afterwards
     * c is left on the month's last day (or day 31), which later taps and gift lookups read only
     * for its year and month.
     */
    private void updateLabel(){
        monthTextLabel.setText(monthName[c.get(Calendar.MONTH)]);

        c.set(Calendar.DATE, 1);
        c.roll(Calendar.DATE, -1);//get max date
        int maxDate = c.get(Calendar.DATE);
        Calendar last_c = Data.instance.getLoginCalendar();
        int crown_num = 0;//记录当月连中的crown
        for (int i = 0; i < month_dayLabel.length; i++) {
            if (i < maxDate)
                c.set(Calendar.DATE, i+1);
            // Past and today are beige and later days grey. The check below then overrides with
            // golden if this slot is the selected day, so the selection is highlighted even after
            // leaving its month and coming back.
            if (Data.instance.dateCompare(c, last_c) <= 0)
                month_dayLabel[i].setStyle(passDayLabelStyle);
            else
                month_dayLabel[i].setStyle(futDayLabelStyle);

            //判断当天是否为checked天
            if (Data.instance.dateCompare(c, check_year, check_month-1, check_date) == 0)
                month_dayLabel[i].setStyle(curDayLabelStyle);

            month_dayLabel[i].setText("" + (i+1));
            month_dayLabel[i].setPosition(month_weekLabel[c.get(Calendar.DAY_OF_WEEK)-1].getX()+
                    month_weekLabel[c.get(Calendar.DAY_OF_WEEK)-1].getWidth()/2-month_dayLabel[i].getWidth()/2,
                    month_weekLabel[c.get(Calendar.DAY_OF_WEEK)-1].getY()-46-
                            (c.get(Calendar.WEEK_OF_MONTH)-1)*53);
            month_dayLabel[i].setVisible(i < maxDate);

            if (Data.instance.dateCompare(c, last_c) == 0)
                month_dayBottom[i].setDrawable(dayCurrentDrawable);
            else
                month_dayBottom[i].setDrawable(dayPassbyDrawable);

            month_dayBottom[i].setPosition(month_dayLabel[i].getX()+month_dayLabel[i].getWidth()/2-month_dayBottom[i].getWidth()/2,
                    month_dayLabel[i].getY()+month_dayLabel[i].getHeight()/2-month_dayBottom[i].getHeight()/2-3);
            // As in show, only tiles up to the login day and within the month can be tapped.
            month_dayBottom[i].setVisible(Data.instance.dateCompare(c, last_c) <= 0 && i < maxDate);

            month_crown[i].setPosition(month_dayLabel[i].getX()+month_dayLabel[i].getWidth()/2-month_crown[i].getWidth()/2 + 1,
                    month_dayLabel[i].getY()+month_dayLabel[i].getHeight()/2-month_crown[i].getHeight()/2-3);
            if (Data.instance.isDailyComplete(c.get(Calendar.YEAR), c.get(Calendar.MONTH)+1, i+1)) {
                crown_num++;
                month_crown[i].setVisible(true);
                month_dayLabel[i].setVisible(false);
            }
            else
                month_crown[i].setVisible(false);
        }

        // crown_num is recounted from scratch for each month, so switching months never carries
        // progress over.
        daily_progress_bar.setRatio((float)crown_num/maxDate);
        daily_progressLabel.setText(crown_num+"/"+maxDate);

        // Each branch resets the spine before switching animation, so the new state starts cleanly
        // after a month change.
        if (Data.instance.isGetGift(c.get(Calendar.YEAR), c.get(Calendar.MONTH)+1)) {
            daily_giftSpine.reset();
            daily_giftSpine.show("4", true);
        }
        else if (crown_num >= maxDate) {
            daily_giftSpine.reset();
            daily_giftSpine.show("2", true);
        }
        else {
            daily_giftSpine.reset();
            daily_giftSpine.show("1", true);
        }

        //check_image 处理
        month_dayChecked.setVisible(Data.instance.dateCompare(c, check_year, check_month-1, check_date, Calendar.MONTH) == 0);

        // Arrow visibility is rechecked after every move, which hides an arrow at either bound.
        monthLeftButton.setVisible(Data.instance.dateCompare(c, c_left, Calendar.MONTH) > 0);
        monthRightButton.setVisible(Data.instance.dateCompare(c, c_right, Calendar.MONTH) < 0);
    }

    @Override
    public InputProcessor getInputProcessor() {
        // ui_stage is added first, so popups and the title see input before the calendar stage.
        InputMultiplexer im = new InputMultiplexer();
        im.addProcessor(ui_stage);
        im.addProcessor(stage);
        return im;
    }

    @Override
    public void titleBack() {
        myGame.setScreen(myGame.gameScreen, 1);
    }

    @Override
    public void videoCallBack() {
        int year = check_year;//use check year,month and day to set the levelid

        int month = check_month;
        int day = check_date;
        while(year > 2019 || (year >= 2019 && month >= 9) ){
                year --;
        }
        int levelId = Integer.valueOf(year
                + String.format("%02d",month)
                + String.format("%02d",day));
        Data.instance.addLevleTimes(levelId, "daily");//add the action of select daily level
        FlurryManager.instance.log("daily_level_start", "all_params",
                levelId + "_" + Data.instance.getLevelTimes(levelId, "daily") + "_1");
        myGame.gameScreen.setLevel(levelId);
        myGame.setScreen(myGame.gameScreen, 1);
        FlurryManager.instance.log("Daily", "daily_play", "playPre");

        //flurry log
        FlurryManager.instance.log("View", "view_daily", "view_daily");
        FlurryManager.instance.log("Ad", "ad_video", "dailysuccess");
    }

    @Override
    public void changeDrop() {

    }

    @Override
    public void showLocked(int drop_num) {
        noGiftGroup.setDrop(drop_num);
        showGroup(noGiftGroup);
    }

    public void showChangeDrop() {
        // The popup's contents are refreshed before switchGroup brings it up.
        changeDropGroup.updateUI();
        switchGroup(changeDropGroup, true);
    }

    @Override
    public boolean loadingAssets() {
        // The result of Assets.instance.loadingSelect() is passed straight back as this screen's
        // loading status.
        return Assets.instance.loadingSelect();
    }
}
