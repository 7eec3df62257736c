/*
 * Builds the chapter-selection screen. show() puts a background, a vertically scrolling column of
 * CHAPTER_NUM chapter boards and a final coming-soon board on the world stage, and puts a title
 * bar on ui_stage. Each board shows the chapter image, its name, a completion bar and a star count
 * read from Data. Clicking a board hands its chapter index to selectLevelScreen and then switches
 * to that screen. The back or escape key and the title bar both lead to titleBack(), and
 * getInputProcessor() lets ui_stage see input before the scrolling stage.
 */
package com.ixvelor.mahjong.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.ixvelor.mahjong.AudioManager;
import com.ixvelor.mahjong.Data;
import com.ixvelor.mahjong.MyGame;
import com.ixvelor.mahjong.PlatformManager;
import com.ixvelor.mahjong._interface.TitleInterface;
import com.ixvelor.mahjong.actor.ClippedImage;
import com.ixvelor.mahjong.actor.group.TitleGroup;
import com.ixvelor.mahjong.actor.spine.ShowSpineActor;
import com.ixvelor.mahjong.assets.Assets;

import java.util.Locale;

public class SelectScreen extends UIScreen implements TitleInterface
{
    private TitleGroup titleGroup;      
    private Image background;
    private Group totalGroup;
    private ScrollPane scrollPane;

    /**
     * Parallel per-chapter arrays that share index i; all are allocated and filled only in show().
     */
    private Group[] chapterGroup;
    private Group chapterComingGroup;
    private Image chapterComingBoard,chapterComingImage,chapterComingImageBg;
    private Label chapterComingLabel;
    private Image[] chapterBoard;
    private Image[] chapterImageBg;
    private Image[] chapterImage;
    private Label[] chapterNameLabel;

    private ClippedImage[] chapterClippedBar;
    private Label[] chapterCompletedLabel;
    private Image[] chapterStarPanel;
    private ShowSpineActor[] chapterStar;
    private Label[] chapterStarNumLabel;
    private Label[] chapterTotalStarNumLabel;


    public SelectScreen(MyGame myGame, SpriteBatch polygonBatch)
    {
        super(myGame, polygonBatch);
    }

    @Override
    public void render(float delta)
    {
        // The world stage is drawn before ui_stage, so the title bar and any pop-up dialogs appear
        // over the chapter boards.
        super.render(delta);
        stage.act();
        ui_stage.act();
        stage.draw();
        ui_stage.draw();
    }
    
    
    /**
     * Sets the length of every per-chapter array and the scroll height, and is used to index
     * Assets.instance.select.chapter_image, so that asset array needs at least this many entries.
     */
    public static int CHAPTER_NUM =  44;
 
    @Override
    public void show()
    {
        super.show();
        // Both the Android back key and Escape leave through titleBack(); the event is still
        // passed on to the default handling afterwards.
        stage.addListener(new InputListener(){      
            @Override
            public boolean keyUp(InputEvent event, int keycode)
            {
                if(keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE)
                {
                    titleBack();
                }
                return super.keyUp(event, keycode);
            }       
        });

        background = new Image(Assets.instance._public.default_bg);
        stage.addActor(background);
        // Pixel size divided by Data's scale gives the screen size in world units, and the image
        // is centred on (240, 400), the centre of the 480x800 world.
        background.setSize(Gdx.graphics.getWidth()/Data.instance.scale, Gdx.graphics.getHeight()/Data.instance.scale);
        background.setPosition(240-background.getWidth()/2, 400-background.getHeight()/2);

        // vertical overlap between neighbouring chapter boards
        final int diff = 10;
        totalGroup = new Group();
        chapterGroup = new Group[CHAPTER_NUM];
        chapterBoard = new Image[CHAPTER_NUM];
        chapterImageBg = new Image[CHAPTER_NUM];
        chapterImage = new Image[CHAPTER_NUM];
        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = Assets.instance.font_golden_48;
        chapterNameLabel = new Label[CHAPTER_NUM];
        chapterClippedBar = new ClippedImage[CHAPTER_NUM];
        Label.LabelStyle labelStyle32Beige = new Label.LabelStyle();
        labelStyle32Beige.font = Assets.instance.font_beige_36;
        chapterCompletedLabel = new Label[CHAPTER_NUM];
        chapterStarPanel = new Image[CHAPTER_NUM];
        chapterStar = new ShowSpineActor[CHAPTER_NUM];
        chapterStarNumLabel = new Label[CHAPTER_NUM];
        Label.LabelStyle labelStyle32 = new Label.LabelStyle();
        labelStyle32.font = Assets.instance.font_orange_36;
        chapterTotalStarNumLabel = new Label[CHAPTER_NUM];

        for(int i=0; i<chapterGroup.length; i++)
        {   
            // group
            chapterGroup[i] = new Group();
            totalGroup.addActor(chapterGroup[i]);
            // The anonymous listener can only capture an effectively final variable, so the loop
            // counter is copied.
            final int index = i;
            chapterGroup[i].addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y)
                {
                    myGame.selectLevelScreen.setChapter(index);
                    myGame.setScreen(myGame.selectLevelScreen, 1);
                }           
            });

            // background
            chapterBoard[i] = new Image(Assets.instance.select.select_board);
            chapterGroup[i].addActor(chapterBoard[i]);
            chapterGroup[i].setSize(chapterBoard[i].getWidth(), chapterBoard[i].getHeight());
            // The same board texture is used each pass, so this yields the same size every time:
            // 150 + h*(N+1) - 10*N. With N = 44 that is 45h - 290, which covers 12 above the first
            // board, 44 steps of h-10 and a final board of h, leaving 138 below.
            totalGroup.setSize(chapterGroup[i].getWidth(), 
                    150+chapterGroup[i].getHeight()*(CHAPTER_NUM+1)+diff*-CHAPTER_NUM);
            // Boards are stacked downward from 12 below the top. Each step is the board height
            // minus diff, so neighbours overlap by 10 units.
            chapterGroup[i].setPosition(0f, 
                    totalGroup.getHeight()-chapterGroup[i].getHeight()-12f-i*(chapterGroup[i].getHeight()*1f-diff));
            
            // chapter image background
            chapterImageBg[i] = new Image(Assets.instance.select.chapter_image_bg);
            chapterImageBg[i].setPosition(34f, chapterGroup[i].getHeight()/2-chapterImageBg[i].getHeight()/2+1);
            chapterGroup[i].addActor(chapterImageBg[i]);
            // chapter image
            chapterImage[i] = new Image(Assets.instance.select.chapter_image[i]);
            chapterImage[i].setPosition(chapterImageBg[i].getX()+chapterImageBg[i].getWidth()/2-chapterImage[i].getWidth()/2,
                    chapterImageBg[i].getY()+chapterImageBg[i].getHeight()/2-chapterImage[i].getHeight()/2);
            chapterGroup[i].addActor(chapterImage[i]);

            // name
            chapterNameLabel[i] = new Label(Data.instance.getChapterName(i*SelectLevelScreen.LEVEL_NUM).toUpperCase(Locale.ENGLISH), labelStyle);
            chapterNameLabel[i].setFontScale(0.5f);
            chapterNameLabel[i].setAlignment(Align.left);
            chapterNameLabel[i].setPosition(chapterImageBg[i].getRight()+12f, 90f-chapterNameLabel[i].getHeight()/2);
            chapterGroup[i].addActor(chapterNameLabel[i]);
            // completed state
            final int chapter_star_num = Data.instance.getChapterStarNum(i);
            chapterClippedBar[i] = new ClippedImage(Assets.instance.select.completed_up, 
                    Assets.instance.select.completed_under, 2f, 3f);
            chapterClippedBar[i].setPosition(chapterNameLabel[i].getX()-2f, 45);
            chapterGroup[i].addActor(chapterClippedBar[i]);

            // Stars are measured against 90, the total shown on the panel. For example, 45 stars
            // fills the bar to 0.5.
            chapterClippedBar[i].setRatio(chapter_star_num/90f);
            // The percentage is rounded to whole units; 45 stars gives 4500/90 = 50, which is
            // shown as "50%".
            chapterCompletedLabel[i] = new Label(String.format("%.0f", chapter_star_num*100/90f)+"%", labelStyle32Beige);
            chapterCompletedLabel[i].setFontScale(0.5f);
            chapterCompletedLabel[i].setAlignment(1);
            chapterCompletedLabel[i].setPosition(chapterClippedBar[i].getX()+chapterClippedBar[i].getWidth()/2-chapterCompletedLabel[i].getWidth()/2,
                    chapterClippedBar[i].getY()+chapterClippedBar[i].getHeight()/2-chapterCompletedLabel[i].getHeight()/2+2);
            chapterGroup[i].addActor(chapterCompletedLabel[i]);
            /*********  star panel num    **********/
            chapterStarPanel[i] = new Image(Assets.instance.select.star_num_panel);
            chapterStarPanel[i].setPosition(chapterGroup[i].getWidth()-chapterStarPanel[i].getWidth()-40f,
                    chapterGroup[i].getHeight()/2-chapterStarPanel[i].getHeight()/2);
            chapterGroup[i].addActor(chapterStarPanel[i]);
            // star
            chapterStar[i] = new ShowSpineActor(myGame.polygonBatch,Assets.instance.selectSpine.totalStarData);
            chapterStar[i].setPosition(chapterStarPanel[i].getX()+1,
                    chapterStarPanel[i].getY()+chapterStarPanel[i].getHeight()/2+3);
            chapterGroup[i].addActor(chapterStar[i]);
            chapterStar[i].show("animation2",false);
            // star num   
            chapterStarNumLabel[i] = new Label(chapter_star_num+" /", labelStyle32Beige);
            chapterStarNumLabel[i].setAlignment(Align.right);
            chapterStarNumLabel[i].setFontScale(0.5f);
            chapterGroup[i].addActor(chapterStarNumLabel[i]);
            // total stars  
            chapterTotalStarNumLabel[i] = new Label("90", labelStyle32);
            chapterTotalStarNumLabel[i].setFontScale(0.5f);
            chapterTotalStarNumLabel[i].setAlignment(Align.right);
            chapterGroup[i].addActor(chapterTotalStarNumLabel[i]);         
            // The total label is placed first, because the star-count label takes its Y from it
            // and sits 30 units in from the panel's right edge.
            chapterTotalStarNumLabel[i].setPosition(chapterStarPanel[i].getRight()-chapterTotalStarNumLabel[i].getWidth()-7f,
                    chapterStarPanel[i].getY()+chapterStarPanel[i].getHeight()/2-chapterTotalStarNumLabel[i].getHeight()/2+2);
            chapterStarNumLabel[i].setPosition(chapterStarPanel[i].getRight()-chapterStarNumLabel[i].getWidth()-30f,
                    chapterTotalStarNumLabel[i].getY());       
        }        
        // coming soon
        chapterComingGroup = new Group();
        totalGroup.addActor(chapterComingGroup);
        
        chapterComingBoard = new Image(Assets.instance.select.select_board);
        chapterComingGroup.addActor(chapterComingBoard);
        chapterComingGroup.setSize(chapterComingBoard.getWidth(), chapterComingBoard.getHeight());
        // The coming-soon board takes the slot after the last chapter (i = CHAPTER_NUM). Its
        // bottom therefore lands 138 above the bottom of totalGroup.
        chapterComingGroup.setPosition(0f, 
                totalGroup.getHeight()-chapterComingGroup.getHeight()-12f-chapterGroup.length*(chapterComingGroup.getHeight()*1f-diff));
        
        chapterComingImageBg = new Image(Assets.instance.select.chapter_image_bg);
        chapterComingImageBg.setPosition(34f, chapterComingGroup.getHeight()/2-chapterComingImageBg.getHeight()/2+1);
        chapterComingGroup.addActor(chapterComingImageBg);
        chapterComingImage = new Image(Assets.instance.select.chapter_coming);
        chapterComingImage.setPosition(chapterComingImageBg.getX()+chapterComingImageBg.getWidth()/2-chapterComingImage.getWidth()/2,
                chapterComingImageBg.getY()+chapterComingImageBg.getHeight()/2-chapterComingImage.getHeight()/2);
        chapterComingGroup.addActor(chapterComingImage);
        
        chapterComingLabel = new Label("COMING SOON...", labelStyle);
        chapterComingLabel.setFontScale(0.5f);
        chapterComingLabel.setAlignment(1);
        chapterComingLabel.setPosition(chapterComingGroup.getX()+chapterComingGroup.getWidth()/2-chapterComingLabel.getWidth()/2+20f,
                chapterComingGroup.getX()+chapterComingGroup.getHeight()/2-chapterComingLabel.getHeight()/2+5f);
        chapterComingGroup.addActor(chapterComingLabel);
        
        scrollPane = new ScrollPane(totalGroup);
        // The pane fills the band between Data's lower and upper boundaries, minus 40, so the
        // scrolled boards end below the title bar.
        scrollPane.setSize(totalGroup.getWidth(), Data.instance.upper_boundary-Data.instance.lower_boundary-40);
        scrollPane.setPosition(240-scrollPane.getWidth()/2, Data.instance.lower_boundary);         
        stage.addActor(scrollPane);
        
        // title group
        titleGroup = new TitleGroup(this, "CHAPTERS", true);
        // The title's top edge is aligned to the upper boundary, which is where the scroll pane's
        // reserved 40 units sit.
        titleGroup.setPosition(240-titleGroup.getWidth()/2, Data.instance.upper_boundary-titleGroup.getHeight());
        ui_stage.addActor(titleGroup);
        
        AudioManager.instance.play(Assets.instance._publicAudio.menu_bgm);
        
        // 显示广告条
        if(Data.instance.getVictoryNum()>3)
            PlatformManager.instance.guangGaoTiao();
    }

    @Override
    public void titleBack() {
        // The title bar and the back/escape keys both come here, returning to gameScreen with the
        // same second argument used for chapter clicks.
        myGame.setScreen(myGame.gameScreen,1);
    }

    @Override
    public InputProcessor getInputProcessor()
    {
        // ui_stage is listed first, so the title bar and dialogs receive touches before the scroll
        // pane can claim them.
        return new InputMultiplexer(ui_stage,stage);
    }

    @Override
    public boolean loadingAssets()
    {
        // Asset loading is left to Assets.loadingSelect(), whose result is passed back unchanged.
        return Assets.instance.loadingSelect();
    }

}
