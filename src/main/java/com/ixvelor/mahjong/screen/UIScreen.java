/*
 * Base screen that adds a second stage, ui_stage, for pop-up dialogs (PopGroup) on top of
 * BaseScreen's stage. Open dialogs are kept in groupsArray as a stack. A semi-transparent cover
 * image sits just below the top dialog and blocks the content underneath it. showGroup() pushes a
 * dialog and, when it is the first one, fades the cover in and sends input only to ui_stage.
 * closeGroup() pops the top dialog and, once its close animation ends, either moves the cover
 * under the next dialog or fades the cover out and restores the subclass's getInputProcessor().
 * show() must run before any of these, since it creates ui_stage, groupsArray and cover.
 */
package com.ixvelor.mahjong.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.ixvelor.mahjong.AudioManager;
import com.ixvelor.mahjong.Data;
import com.ixvelor.mahjong.MyGame;
import com.ixvelor.mahjong._interface.VideoInterface;
import com.ixvelor.mahjong.actor.group.DailyVictoryGroup;
import com.ixvelor.mahjong.actor.group.FailedGroup;
import com.ixvelor.mahjong.actor.group.PopGroup;
import com.ixvelor.mahjong.actor.group.VictoryGroup;
import com.ixvelor.mahjong.assets.Assets;

public abstract class UIScreen extends BaseScreen implements VideoInterface
{
    // ui stage
    protected Stage ui_stage;
    
    // pop groups
    protected Array<PopGroup> groupsArray;
    protected Image cover;
    
    public UIScreen(MyGame myGame, SpriteBatch polygonBatch)
    {
        super(myGame, polygonBatch);
    }

    @Override
    public void show()
    {
        super.show();  
        // single touch only
        ui_stage = new Stage(new ExtendViewport(480f, 800f), batch){
            @Override
            public boolean touchDown(int screenX, int screenY, int pointer, int button)
            {
                if(pointer>0)
                    return false;
                return super.touchDown(screenX, screenY, pointer, button);
            }           
        };
        // Centres the 480x800 virtual world on the camera.
        ui_stage.getCamera().position.set(240f, 400f, 0f);
        // array
        groupsArray = new Array<PopGroup>();
        // hint dialog cover
        cover = new Image(Assets.instance._public.cover);
        cover.setSize(Gdx.graphics.getWidth()/Data.instance.scale, Gdx.graphics.getHeight()/Data.instance.scale);      
        cover.setPosition(240-cover.getWidth()/2, 400-cover.getHeight()/2);
        cover.getColor().a = 0.6f;
        ui_stage.addActor(cover);
        cover.setVisible(false);
        cover.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y)
            {               
                super.clicked(event, x, y);
                if(groupsArray.size<=0)
                    return;
                // Tapping the cover closes the top dialog. Nothing happens if the dialog is not
                // touchable, for example while it is animating, or if it is a victory,
                // daily-victory or failed result dialog.
                PopGroup t =groupsArray.peek();
                if(t.getTouchable() != Touchable.enabled)
                    return;
                if(t.getClass() == VictoryGroup.class || t.getClass() == DailyVictoryGroup.class || t.getClass() == FailedGroup.class)
                    return;
                t.closeCallBack();
            }
        });
    }
        
    @Override
    public void dispose()
    {
        super.dispose();
        // ui_stage is created only in show(), so it is null if the screen is disposed before being
        // shown.
        if(ui_stage != null)
            ui_stage.dispose();
    }
    
    // switch pop group
    public void switchGroup(final PopGroup group,boolean is_exist)
    {
        if(groupsArray.contains(group, true))
            return;
        if(groupsArray.size==0)
            showGroup(group);
        else
        {
            PopGroup t;
            if(is_exist)
                t = groupsArray.pop();
            else
                t = groupsArray.peek();
            if(is_exist)
                t.hintGroup();
            t.addAction(Actions.after(Actions.run(new Runnable(){
                @Override
                public void run()
                {
                    groupsArray.add(group);
                    group.toFront();
                    group.showGroup();
                    // Keeps the cover exactly one z-level under the newly shown top dialog.
                    if(groupsArray.size>0)
                        cover.setZIndex(groupsArray.peek().getZIndex()-1);
                    AudioManager.instance.play(Assets.instance._publicAudio.pop_up);
                }   
            })));
        }
    }
    
    // show group
    public void showGroup(final PopGroup group)
    {
        if(groupsArray.contains(group, true))
            return;
        // Only the first dialog fades the cover in from 0 to 0.6 alpha. It also routes input to
        // ui_stage alone, so the world stage gets no touches while dialogs are open.
        if(groupsArray.size==0)
        {
            cover.setVisible(true);
            cover.getColor().a = 0f;
            cover.addAction(Actions.alpha(0.6f, 0.2f));
            Gdx.input.setInputProcessor(this.ui_stage);
        }
        groupsArray.add(group);
        group.toFront();
        group.openGroup();
        if(groupsArray.size>0)
            cover.setZIndex(groupsArray.peek().getZIndex()-1);
        AudioManager.instance.play(Assets.instance._publicAudio.pop_up);
    }

    // hide group
    public boolean closeGroup(boolean has_extend_stage)
    {
        if(groupsArray.size>0)
        {
            PopGroup group = groupsArray.pop();
            group.closeGroup();
            // Actions.after waits for the close animation started by closeGroup() before the cover
            // and input are updated.
            group.addAction(Actions.after(Actions.run(new Runnable(){
                @Override
                public void run()
                {
                    if(groupsArray.size>0)
                        cover.setZIndex(groupsArray.peek().getZIndex());
                    else
                    {   // no dialog left: hide the cover and restore the screen's input
                        cover.addAction(Actions.sequence(Actions.fadeOut(0.2f),Actions.visible(false),Actions.run(new Runnable(){
                            @Override
                            public void run() {
                                // The input multiplexer (or other processor) the subclass normally
                                // uses is restored only after the cover has fully faded out.
                                Gdx.input.setInputProcessor(getInputProcessor());
                            }                       
                        })));
                    }
                }   
            })));
            // Returns true if a dialog was popped. An empty stack gives false, which callers can
            // use to fall back to other back-key handling.
            return true;
        }
        return false;
    }

    @Override
    public void videoCallBack()
    {

    }
}
