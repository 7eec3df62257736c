/*
 * Builds a scrollable list of one chapter's levels. Each of the LEVEL_NUM rows shows a board, a
 * miniature tile layout read from text files, a level name, three star slots lit from the saved
 * star count, and the best time when one is saved. show() builds everything. Clicking a row
 * records a play in Data, hands the global level index (chapter*LEVEL_NUM + row) to gameScreen and
 * switches to it. readTxt parses the per-level layer, x and y lists, and updateGroupScale fits the
 * resulting miniature into its panel. Because chapter is read only while rows are built,
 * setChapter must be called before show().
 */
package com.ixvelor.mahjong.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.ixvelor.mahjong.Data;
import com.ixvelor.mahjong.MyGame;
import com.ixvelor.mahjong.PlatformManager;
import com.ixvelor.mahjong._interface.TitleInterface;
import com.ixvelor.mahjong.actor.group.TitleGroup;
import com.ixvelor.mahjong.actor.spine.ShowSpineActor;
import com.ixvelor.mahjong.assets.Assets;

public class SelectLevelScreen extends UIScreen implements TitleInterface {
    /**
     * Rows per chapter. It sizes every per-row array and is the stride of the global level index,
     * so changing it changes which saved levels each chapter maps to.
     */
    public static int LEVEL_NUM = 30;

    private Image background;
    private TitleGroup titleGroup;

    private ScrollPane scrollPane;
    private Group totalGroup;
    private Group[] levelGroup;
    private Image[] levelBoard;
    private Image[] levelMahjongPanel;
    private Image[][] levelMahjongs;
    private Image[][] levelStars_down;
    private ShowSpineActor[][] levelStars;
    private Label[] levelNameLabel;
    private Label[] levelBestTimeLabel;

    /**
     * Selects which block of LEVEL_NUM levels is listed; for example, chapter 1 row 0 maps to
     * level 30.
     */
    private int chapter = 0;
    public SelectLevelScreen(MyGame myGame, SpriteBatch stage_spriteBatch) {
        super(myGame, stage_spriteBatch);
    }

    @Override
    public void render(float delta) {
        super.render(delta);

        // Both stages act and then draw, world stage first, so ui_stage (the title bar) is drawn
        // over the scrolling list.
        stage.act();
        ui_stage.act();

        stage.draw();
        ui_stage.draw();
    }

    @Override
    public void show() {
        super.show();

        // Back and Escape both leave through titleBack, and the event is still passed on to the
        // default keyUp handling.
        stage.addListener(new InputListener(){
            @Override
            public boolean keyUp(InputEvent event, int keycode) {
                if(keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE){
                    titleBack();
                }
                return super.keyUp(event, keycode);
            }
        });

        background = new Image(Assets.instance._public.default_bg);
        stage.addActor(background);
        // Converts the screen's pixel size into stage units by dividing by Data's scale, so the
        // background covers the whole screen; it is then centred on (240, 400), the layout centre
        // used throughout this screen.
        background.setSize(Gdx.graphics.getWidth()/ Data.instance.scale,Gdx.graphics.getHeight()/Data.instance.scale);
        background.setPosition(240f - background.getWidth() / 2f, 400f - background.getHeight() / 2f);

        totalGroup = new Group();

        //create levels
        levelGroup = new Group[LEVEL_NUM];
        levelBoard = new Image[LEVEL_NUM];
        levelMahjongPanel = new Image[LEVEL_NUM];
        levelMahjongs = new Image[LEVEL_NUM][];
        Label.LabelStyle label_style = new Label.LabelStyle();
        label_style.font = Assets.instance.font_golden_48;
        levelNameLabel = new Label[LEVEL_NUM];
        levelStars_down = new Image[LEVEL_NUM][3];
        levelStars = new ShowSpineActor[LEVEL_NUM][3];

        Label.LabelStyle label_style2 = new Label.LabelStyle();
        label_style2.font = Assets.instance.font_beige_36;
        levelBestTimeLabel = new Label[LEVEL_NUM];
        for(int i = 0; i<levelGroup.length; i++ ){
            // Global level index used for file lookup, saved stars and best time; it is final so
            // the click listener below can capture it.
            final int finalI = chapter*LEVEL_NUM+i;
            //create level item
            levelGroup[i] = new Group();
            totalGroup.addActor(levelGroup[i]);
            levelGroup[i].addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Records a play of this level in "normal" mode before the game screen is
                    // given the level, then switches screens with the same transition argument
                    // that titleBack uses.
                    Data.instance.addLevleTimes(finalI, "normal");
                    myGame.gameScreen.setLevel(finalI);
                    myGame.setScreen(myGame.gameScreen,1);
                }
            });
            //create level board ..
            levelBoard[i] = new Image(Assets.instance.select.select_board);
            levelGroup[i].addActor(levelBoard[i]);
            levelGroup[i].setSize(levelBoard[i].getWidth(), levelBoard[i].getHeight());
            // All boards share one size, so each pass sets the same height: 150 + h*LEVEL_NUM -
            // 10*(LEVEL_NUM-1). With a board height of 120 this gives 150 + 3600 - 290 = 3460.
            totalGroup.setSize(levelGroup[i].getWidth(), 150+(levelGroup[i].getHeight())*LEVEL_NUM + (LEVEL_NUM -1)*(-10));
            // Rows stack downward from 12 units below the top, each starting h-10 lower than the
            // last, so neighbouring boards overlap by 10 units.
            levelGroup[i].setPosition(0, totalGroup.getHeight()-12 - levelGroup[i].getHeight()-i*(levelGroup[i].getHeight()-10));
            //create mahjong panel
            levelMahjongPanel[i] = new Image(Assets.instance.select.level_mahjong_panel);
            levelMahjongPanel[i].setPosition(34,levelGroup[i].getHeight()/2- levelMahjongPanel[i].getHeight()/2+2);
            levelGroup[i].addActor(levelMahjongPanel[i]);
            //create level mahjongs
            com.badlogic.gdx.utils.Array<Integer> level_mahjong_Z = new com.badlogic.gdx.utils.Array<Integer>();
            com.badlogic.gdx.utils.Array<Integer> level_mahjong_X = new com.badlogic.gdx.utils.Array<Integer>();
            com.badlogic.gdx.utils.Array<Integer> level_mahjong_Y = new com.badlogic.gdx.utils.Array<Integer>();
            com.badlogic.gdx.utils.Array<Image> level_mahjong_an = new com.badlogic.gdx.utils.Array<Image>();

            Group mahjongGroup = new Group();
            TextureRegion tr_little_mahjong = Assets.instance.select.little_mahjong_unlock;
            // Sized for 12 columns and 11 rows of small tiles that overlap by 2 and 5 units, plus
            // margins. The origin is set to the centre so the scaling in updateGroupScale pivots
            // there.
            mahjongGroup.setSize(2+ 4.5f +(tr_little_mahjong.getRegionWidth()-2)*12,18+ 5 +(tr_little_mahjong.getRegionHeight()-5)*11);
            mahjongGroup.setOrigin(mahjongGroup.getWidth()/2, mahjongGroup.getHeight()/2);
            levelGroup[i].addActor(mahjongGroup);
            // Fills the three lists in parallel; index j across them describes one tile. The tile
            // count comes from the layer list, and X and Y are read at the same index.
            readTxt(finalI, level_mahjong_Z, level_mahjong_X, level_mahjong_Y);
            levelMahjongs[i] = new Image[level_mahjong_Z.size];
            for(int j =0; j<levelMahjongs[i].length; j++){
                levelMahjongs[i][j] = new Image(tr_little_mahjong);
                // x and y are in half-tile steps of (w-2)/2 and (h-5)/2, with y measured down from
                // the group's top. Each layer below 9 shifts a tile 0.5 right and 2 down, so
                // higher layers sit up and left. A z of 8 gives +0.5 in x and -2 in y; a z of 9
                // gives no shift.
                levelMahjongs[i][j].setPosition(
                        level_mahjong_X.get(j)*(levelMahjongs[i][j].getWidth()-2)/2+ (9-level_mahjong_Z.get(j))*0.5f,
                        mahjongGroup.getHeight()-levelMahjongs[i][j].getHeight()-level_mahjong_Y.get(j)*(levelMahjongs[i][j].getHeight()-5)/2-(9-level_mahjong_Z.get(j))*2);
                // Tiles are added in file order, so later entries draw over earlier ones.
                mahjongGroup.addActor(levelMahjongs[i][j]);
                level_mahjong_an.add(levelMahjongs[i][j]);
            }
            // Centres the scaled miniature on the centre of this row's panel.
            updateGroupScale(level_mahjong_an,mahjongGroup,
                    levelMahjongPanel[i].getX()+levelMahjongPanel[i].getWidth()/2,
                    levelMahjongPanel[i].getY()+levelMahjongPanel[i].getHeight()/2);
            //set level name
            levelNameLabel[i] = new Label("LEVEL "+(i+1), label_style);
            levelNameLabel[i].setFontScale(0.5f);
            levelNameLabel[i].setAlignment(Align.left);
            levelNameLabel[i].setPosition(levelMahjongPanel[i].getRight()+10, levelMahjongPanel[i].getY()+levelMahjongPanel[i].getHeight()/2-levelNameLabel[i].getHeight()/2+2);
            levelGroup[i].addActor(levelNameLabel[i]);
            //set level stars
            for(int j = 0; j<levelStars_down[i].length; j++){
                levelStars_down[i][j] = new Image(Assets.instance.select.level_star_down);
                // Three dark slots start at x=310, each spaced by its own width plus 5.
                levelStars_down[i][j].setPosition(310+j*(levelStars_down[i][j].getWidth()+5), 63);
                levelGroup[i].addActor(levelStars_down[i][j]);
                // The spine star's position is its centre on the slot. Only slots below the saved
                // count call show(); a count of 2 lights the first two.
                levelStars[i][j] = new ShowSpineActor(myGame.polygonBatch, Assets.instance.selectSpine.totalStarData);
                levelStars[i][j].setPosition(levelStars_down[i][j].getX()+levelStars_down[i][j].getWidth()/2,levelStars_down[i][j].getY()+levelStars_down[i][j].getHeight()/2-1);
                levelGroup[i].addActor(levelStars[i][j]);
                if(j<Data.instance.getStarNum(finalI)) {
                    levelStars[i][j].show();
                }
            }
            //best time
            float best_time = Data.instance.getBestTime(finalI);
            // A best time of zero means no record, so no label is made and the array entry stays
            // null.
            if(best_time != 0){
                // Seconds are split into minutes within the hour and seconds, and hours are
                // dropped: 754.6 gives "12:34", and 3700 gives "01:40".
                int minute = (int)(best_time%3600/60);
                int second = (int)(best_time%60);
                String best_minute = String.format("%02d",minute);
                String best_second = String.format("%02d", second);
                levelBestTimeLabel[i] = new Label("BEST TIME: "+best_minute+":"+best_second, label_style2);
                levelBestTimeLabel[i].setFontScale(0.5f);
                levelBestTimeLabel[i].setAlignment(Align.center);
                // Centred under the middle star, whose x is already its centre point.
                levelBestTimeLabel[i].setPosition(levelStars[i][1].getX()-levelBestTimeLabel[i].getWidth()/2, 45-levelBestTimeLabel[i].getHeight()/2);
                levelGroup[i].addActor(levelBestTimeLabel[i]);
            }
        }
        scrollPane = new ScrollPane(totalGroup);
        // The list fills the band between Data's lower and upper boundaries, less 40 units at the
        // top for the title.
        scrollPane.setSize(totalGroup.getWidth(),Data.instance.upper_boundary-Data.instance.lower_boundary-40f);
        scrollPane.setPosition(240f - scrollPane.getWidth() / 2f,Data.instance.lower_boundary);
        stage.addActor(scrollPane);

        titleGroup = new TitleGroup(this, "LEVELS", true);
        titleGroup.setPosition(240f - titleGroup.getWidth() / 2f,Data.instance.upper_boundary-titleGroup.getHeight());
        ui_stage.addActor(titleGroup);
        // Calls the platform hook only after more than three victories.
        if(Data.instance.getVictoryNum()>3)
            PlatformManager.instance.guangGaoTiao();
    }

    /**
     * Builds folder/file from Data; when the A/B test number is 1, levels below 20 are read from
     * the folder with "_B" appended. Each file is expected to be one list like "[3, 0, 7]": the
     * first and last characters are stripped, the rest is split on ", ", and each piece goes
     * through Integer.valueOf. An empty list "[]" leaves "", which throws NumberFormatException,
     * as does any other malformed entry.
     */
    private void readTxt(int level, com.badlogic.gdx.utils.Array<Integer> level_mahjong_Z, com.badlogic.gdx.utils.Array<Integer> level_mahjong_X, com.badlogic.gdx.utils.Array<Integer> level_mahjong_Y) {
        String str_path = Data.instance.getFolderName(level) +"/"+Data.instance.getFileName(level);
        if(Data.instance.getabTestNum() == 1 && level < 20) str_path = Data.instance.getFolderName(level) +"_B/"+Data.instance.getFileName(level);

        FileHandle file_z = Gdx.files.internal("data/txt/" + str_path+"_position_layer.txt");
        String result_z = file_z.readString();
        result_z = result_z.substring(1, result_z.length()-1);
        String [] str_z = result_z.split(", ");
        for(int i = 0; i<str_z.length; i++) {
            level_mahjong_Z.add(Integer.valueOf(str_z[i]));
        }
        FileHandle file_x = Gdx.files.internal("data/txt/" + str_path+"_position_x.txt");
        String result_x = file_x.readString();
        result_x = result_x.substring(1, result_x.length()-1);
        String [] str_x = result_x.split(", ");
        for(int i = 0; i<str_x.length; i++) {
            level_mahjong_X.add(Integer.valueOf(str_x[i]));
        }
        FileHandle file_y = Gdx.files.internal("data/txt/" + str_path+"_position_y.txt");
        String result_y = file_y.readString();
        result_y = result_y.substring(1, result_y.length()-1);
        String [] str_y = result_y.split(", ");
        for(int i = 0; i<str_y.length; i++) {
            level_mahjong_Y.add(Integer.valueOf(str_y[i]));
        }
    }

    /**
     * Finds the tiles' bounding box in group coordinates, using -1 to mean "not yet set". The
     * scale is min(1.2, 63/width, 64/height); a box of 126 by 96 gives 0.5. cover_x and cover_y
     * are where the box centre lands after scaling about the origin, so subtracting them from (x,
     * y) puts that centre on the target point, 3 units higher.
     */
    private void updateGroupScale(com.badlogic.gdx.utils.Array<Image> mahjong_images, Group mahjongGroup, float x, float y) {
        float left = -1, right = -1, top = -1, bottom = -1;
        for (int j = 0; j < mahjong_images.size; j++) {
            if (left == -1) left = mahjong_images.get(j).getX();
            if (right == -1) right = mahjong_images.get(j).getRight();
            if (top == -1) top = mahjong_images.get(j).getTop();
            if (bottom == -1) bottom = mahjong_images.get(j).getY();
            if (mahjong_images.get(j).getX() < left) left = mahjong_images.get(j).getX();
            if (mahjong_images.get(j).getRight() > right) right = mahjong_images.get(j).getRight();
            if (mahjong_images.get(j).getTop() > top) top = mahjong_images.get(j).getTop();
            if (mahjong_images.get(j).getY() < bottom) bottom = mahjong_images.get(j).getY();
        }

        // Largest box the miniature may fill inside the panel.
        float max_width = 63;
        float max_height = 64;

        float width = right-left;
        float height = top-bottom;

        Image cover = new Image(Assets.instance._public.cover);
        cover.getColor().a = 0.5f;
        cover.setSize(width,height);
        cover.setPosition(left, bottom);


        float cur_scale = Math.min(Math.min(1.2f, max_width / width), max_height/height);
        float cover_x = mahjongGroup.getOriginX()+(width/2+left-mahjongGroup.getOriginX())*cur_scale;
        float cover_y = mahjongGroup.getOriginY()+(height/2+bottom-mahjongGroup.getOriginY())*cur_scale;

        mahjongGroup.setScale(cur_scale);
        mahjongGroup.setPosition(x-cover_x, y-cover_y+3);
    }

    @Override
    public void titleBack() {
        // Returns to selectScreen with the same transition argument used when opening a level.
        myGame.setScreen(myGame.selectScreen,1);
    }

    /**
     * Only takes effect the next time show() rebuilds the rows.
     */
    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public int getChapter(){return this.chapter;}

    @Override
    public InputProcessor getInputProcessor() {
        // ui_stage comes first so the title bar receives input before the scrolling stage.
        return new InputMultiplexer(ui_stage, stage);
    }

    @Override
    public boolean loadingAssets() {
        return Assets.instance.loadingSelect();
    }
}
