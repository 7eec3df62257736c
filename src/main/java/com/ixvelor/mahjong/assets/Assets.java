/*
 * Loads the game's textures, fonts, Spine data and audio through one shared libGDX AssetManager in
 * three groups (public, select and game), each polled once per frame by its loading method until
 * the manager reports its whole queue done. init must run first: it installs the custom loaders
 * and creates the per-group name arrays, which it also hands to each group's spine and audio
 * helpers. Each loading call queues only files its group has not yet recorded, then on completion
 * sets linear filtering and wraps the atlases in AssetsPublic, AssetsSelect or AssetsGame.
 * updateBg and updateFront swap the drop background and tile front atlases, and the dispose
 * methods unload what each array recorded.
 */
package com.ixvelor.mahjong.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.esotericsoftware.spine.SkeletonData;
import com.ixvelor.mahjong.Constants;
import com.ixvelor.mahjong.Data;
import com.ixvelor.mahjong.PlatformManager;
import com.ixvelor.mahjong.loader.MiniTextureLoader;
import com.ixvelor.mahjong.loader.NewBitmapFontLoader;
import com.ixvelor.mahjong.loader.SkeletonDataLoader;

public class Assets implements Disposable {
    /**
     * Eagerly created singleton; the private constructor leaves every field empty, so init must be
     * called before any loading method.
     */
    public static final Assets instance = new Assets();

    public AssetManager assetManager;
    /**
     * Millisecond budget passed to each AssetManager.update call; it stays 0 except on low-end
     * Android phones, where init raises it to 100 for a longer per-frame loading budget.
     */
    private int update_num;
    /**
     * Names queued for the public group; loadingPublic checks it so a file is queued once, and
     * disposePublic unloads from it. The drop background is never added here and is tracked by
     * bgConstant instead.
     */
    private Array<String> _publicConstantsArray;
    private Array<String> gameConstantsArray;
    private Array<String> selectConstantsArray;
    /**
     * Drop background atlas currently in use; set by the first loadingPublic and replaced by
     * updateBg, which unloads the old one unless it is BG_ATLAS[0].
     */
    private String bgConstant;
    /**
     * Drop background queued but not yet finished, so polling does not queue it again each frame.
     */
    private String queuedBg;
    /**
     * Index into Constants.FRONT_ATLAS of the front atlas last queued, so updateFront knows which
     * one to unload when Data's current front changes.
     */
    private int last_front;

    public AssetsPublicSpine _publicSpine;
    public AssetsPublicAudio _publicAudio;
    public AssetsPublic _public;
    public AssetsSelectSpine selectSpine;
    public AssetsSelectAudio selectAudio;
    public AssetsSelect select;
    public AssetsGameSpine gameSpine;
    public AssetsGameAudio gameAudio;
    public AssetsGame game;

    public BitmapFont font_button_cyan;
    public BitmapFont font_button_orange;

    public BitmapFont font_title_pop;
    public BitmapFont font_title_normal;
    public BitmapFont font_grey_48;

    public BitmapFont font_golden_48;
    public BitmapFont font_golden_36;

    public BitmapFont font_orange_36;

    public BitmapFont font_beige_30;
    public BitmapFont font_beige_32;
    public BitmapFont font_beige_36;
    public BitmapFont font_beige_48;

    private Assets(){}

    /**
     * Installs loaders before anything is queued, since the manager takes the loader for a type
     * when a file of that type is loaded. Spine skeletons use SkeletonDataLoader on every
     * platform; the font or texture loader depends on the branch below.
     */
    public void init(AssetManager assetManager) {
        this.assetManager = assetManager;

        assetManager.setLoader(SkeletonData.class, new SkeletonDataLoader(new InternalFileHandleResolver()));

        //low-end android phones use the reduced texture loader instead of the custom font loader
        if(PlatformManager.instance.isAndroid()){
            if(PlatformManager.instance.isPhoneLow()){
                assetManager.setLoader(Texture.class, new MiniTextureLoader(new InternalFileHandleResolver(), 0.5f, false));
                update_num = 100;
            } else {
                assetManager.setLoader(BitmapFont.class, new NewBitmapFontLoader(new InternalFileHandleResolver()));
            }
        } else {
            assetManager.setLoader(BitmapFont.class, new NewBitmapFontLoader(new InternalFileHandleResolver()));
        }

        _publicConstantsArray = new Array<String>();
        // Each group's spine and audio helpers get that group's name array, so any names they
        // record there are unloaded with the group.
        _publicSpine = new AssetsPublicSpine(assetManager, _publicConstantsArray);
        _publicAudio = new AssetsPublicAudio(assetManager, _publicConstantsArray);

        selectConstantsArray = new Array<String>();
        selectSpine = new AssetsSelectSpine(assetManager, selectConstantsArray);
        selectAudio = new AssetsSelectAudio(assetManager, selectConstantsArray);

        gameConstantsArray = new Array<String>();
        gameSpine = new AssetsGameSpine(assetManager, gameConstantsArray);
        gameAudio = new AssetsGameAudio(assetManager, gameConstantsArray);

    }

    /**
     * Polled until it returns true. Queues the base background, the current drop background, the
     * public atlas and twelve fonts, then advances the manager; once the manager finishes, it
     * builds _public and picks out the fonts. Because update covers the whole queue, a true result
     * also means anything other groups queued has finished.
     */
    public boolean loadingPublic() {
        if (!assetManager.isLoaded(Constants.BG_ATLAS[0])) {
            assetManager.load(Constants.BG_ATLAS[0], TextureAtlas.class);
            _publicConstantsArray.add(Constants.BG_ATLAS[0]);
        }
        // The drop background is not in the array, so isLoaded plus queuedBg guard it; when
        // curDrop is 0 this is the same file as the base background.
        if (!assetManager.isLoaded(Constants.BG_ATLAS[Data.instance.getCurDrop()])
                && !Constants.BG_ATLAS[Data.instance.getCurDrop()].equals(queuedBg)) {
            assetManager.load(Constants.BG_ATLAS[Data.instance.getCurDrop()], TextureAtlas.class);
            queuedBg = Constants.BG_ATLAS[Data.instance.getCurDrop()];
            // Only the first drop background is recorded here; later changes go through updateBg.
            if (bgConstant == null) {
                bgConstant = Constants.BG_ATLAS[Data.instance.getCurDrop()];
            }
        }

        if (!_publicConstantsArray.contains("data/atlas/public.atlas", false)) {
            assetManager.load("data/atlas/public.atlas", TextureAtlas.class);
            _publicConstantsArray.add("data/atlas/public.atlas");
        }
        //fonts
        if (!_publicConstantsArray.contains("data/font/zt_b_03_48.fnt", false)) {
            assetManager.load("data/font/zt_b_03_48.fnt", BitmapFont.class);
            _publicConstantsArray.add("data/font/zt_b_03_48.fnt");
        }
        if (!_publicConstantsArray.contains("data/font/zt_b_02_48.fnt", false)) {
            assetManager.load("data/font/zt_b_02_48.fnt", BitmapFont.class);
            _publicConstantsArray.add("data/font/zt_b_02_48.fnt");
        }
        if (!_publicConstantsArray.contains("data/font/zt_b_04_48.fnt", false)) {
            assetManager.load("data/font/zt_b_04_48.fnt", BitmapFont.class);
            _publicConstantsArray.add("data/font/zt_b_04_48.fnt");
        }
        if (!_publicConstantsArray.contains("data/font/zt_b_01_48.fnt", false)) {
            assetManager.load("data/font/zt_b_01_48.fnt", BitmapFont.class);
            _publicConstantsArray.add("data/font/zt_b_01_48.fnt");
        }
        if (!_publicConstantsArray.contains("data/font/zt_b_12_48.fnt", false)) {
            assetManager.load("data/font/zt_b_12_48.fnt", BitmapFont.class);
            _publicConstantsArray.add("data/font/zt_b_12_48.fnt");
        }
        if (!_publicConstantsArray.contains("data/font/zt_b_05_36.fnt", false)) {
            assetManager.load("data/font/zt_b_05_36.fnt", BitmapFont.class);
            _publicConstantsArray.add("data/font/zt_b_05_36.fnt");
        }
        if (!_publicConstantsArray.contains("data/font/zt_b_08_48.fnt", false)) {
            assetManager.load("data/font/zt_b_08_48.fnt", BitmapFont.class);
            _publicConstantsArray.add("data/font/zt_b_08_48.fnt");
        }
        if (!_publicConstantsArray.contains("data/font/zt_b_11_36.fnt", false)) {
            assetManager.load("data/font/zt_b_11_36.fnt", BitmapFont.class);
            _publicConstantsArray.add("data/font/zt_b_11_36.fnt");
        }
        if (!_publicConstantsArray.contains("data/font/zt_b_07_30.fnt", false)) {
            assetManager.load("data/font/zt_b_07_30.fnt", BitmapFont.class);
            _publicConstantsArray.add("data/font/zt_b_07_30.fnt");
        }
        if (!_publicConstantsArray.contains("data/font/zt_b_13_32.fnt", false)) {
            assetManager.load("data/font/zt_b_13_32.fnt", BitmapFont.class);
            _publicConstantsArray.add("data/font/zt_b_13_32.fnt");
        }
        if (!_publicConstantsArray.contains("data/font/zt_b_14_36.fnt", false)) {
            assetManager.load("data/font/zt_b_14_36.fnt", BitmapFont.class);
            _publicConstantsArray.add("data/font/zt_b_14_36.fnt");
        }
        if (!_publicConstantsArray.contains("data/font/zt_b_09_48.fnt", false)) {
            assetManager.load("data/font/zt_b_09_48.fnt", BitmapFont.class);
            _publicConstantsArray.add("data/font/zt_b_09_48.fnt");
        }
        //done fonts

        _publicSpine.load();
        _publicAudio.load();

        // True only when the manager's whole queue is finished, so the get calls below never ask
        // for a file still loading.
        Boolean bool = assetManager.update(update_num);
        if (bool) {
            //textures
            TextureAtlas tmpAtlas;
            tmpAtlas = assetManager.get("data/atlas/public.atlas");
            for (Texture texture : tmpAtlas.getTextures()) {
                texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
            }
            TextureAtlas bg0 = assetManager.get(Constants.BG_ATLAS[0]);
            for(Texture texture : bg0.getTextures()){
                texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
            }
            TextureAtlas drop_bg = assetManager.get(Constants.BG_ATLAS[Data.instance.getCurDrop()]);
            for(Texture texture : drop_bg.getTextures()){
                texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
            }
            // The previous holder is kept only so its cover can be carried over below.
            AssetsPublic last = _public;
            _public = new AssetsPublic(tmpAtlas, bg0, drop_bg);
            // The drop background is now in the manager, so isLoaded alone guards it from here.
            queuedBg = null;
            // The cover texture is made outside the manager; later loads keep the first one.
            if (last != null) {
                // Disposing the freshly built cover leaves one cover texture alive however often
                // this runs; dispose() releases that one at the end.
                _public.cover.getTexture().dispose();
                _public.cover = last.cover;
            }

            _publicSpine.get();
            _publicAudio.get();

            //fonts
            font_button_cyan = assetManager.get("data/font/zt_b_03_48.fnt");
            font_button_orange = assetManager.get("data/font/zt_b_02_48.fnt");
            font_title_pop = assetManager.get("data/font/zt_b_04_48.fnt");
            font_title_normal = assetManager.get("data/font/zt_b_01_48.fnt");
            font_golden_48 = assetManager.get("data/font/zt_b_12_48.fnt");
            font_golden_36 = assetManager.get("data/font/zt_b_05_36.fnt");
            font_grey_48 = assetManager.get("data/font/zt_b_08_48.fnt");
            font_orange_36 = assetManager.get("data/font/zt_b_11_36.fnt");
            // Lets this font draw at fractional positions instead of snapping to whole pixels.
            font_orange_36.setUseIntegerPositions(false);
            font_beige_30 = assetManager.get("data/font/zt_b_07_30.fnt");
            font_beige_32 = assetManager.get("data/font/zt_b_13_32.fnt");
            font_beige_36 = assetManager.get("data/font/zt_b_14_36.fnt");
            font_beige_48 = assetManager.get("data/font/zt_b_09_48.fnt");
        }

        return bool;
    }

    /**
     * Same polling pattern as loadingPublic for the select atlas and the select spine and audio
     * helpers; select is rebuilt each time the queue finishes.
     */
    public boolean loadingSelect() {
        if (!selectConstantsArray.contains("data/atlas/select.atlas", false)) {
            assetManager.load("data/atlas/select.atlas", TextureAtlas.class);
            selectConstantsArray.add("data/atlas/select.atlas");
        }

        selectSpine.load();
        selectAudio.load();

        Boolean bool = assetManager.update(update_num);
        if (bool) {
            //textures
            TextureAtlas tmpAtlas;
            tmpAtlas = assetManager.get("data/atlas/select.atlas");
            for (Texture texture : tmpAtlas.getTextures()) {
                texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
            }
            select = new AssetsSelect(tmpAtlas);

            selectSpine.get();
            selectAudio.get();
        }

        return bool;
    }

    /**
     * Queues the game atlas and the front atlas chosen by Data.getCurFront, records that index in
     * last_front, and on completion builds game from both atlases.
     */
    public boolean loadingGame() {
        if (!gameConstantsArray.contains("data/atlas/game.atlas", false)) {
            assetManager.load("data/atlas/game.atlas", TextureAtlas.class);
            gameConstantsArray.add("data/atlas/game.atlas");
        }
        // The front atlas goes into the game array, so disposeGame unloads it with the rest of the
        // group.
        if(!gameConstantsArray.contains(Constants.FRONT_ATLAS[Data.instance.getCurFront()], false)){
            assetManager.load(Constants.FRONT_ATLAS[Data.instance.getCurFront()], TextureAtlas.class);
            gameConstantsArray.add(Constants.FRONT_ATLAS[Data.instance.getCurFront()]);
            last_front = Data.instance.getCurFront();
        }

        gameSpine.load();
        gameAudio.load();

        Boolean bool = assetManager.update(update_num);
        if (bool) {
            //textures
            TextureAtlas tmpAtlas;
            tmpAtlas = assetManager.get("data/atlas/game.atlas");
            for (Texture texture : tmpAtlas.getTextures()) {
                texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
            }            
            TextureAtlas front_bg = assetManager.get(Constants.FRONT_ATLAS[Data.instance.getCurFront()]);
            for(Texture texture : front_bg.getTextures()){
                texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
            }

            game = new AssetsGame(tmpAtlas, front_bg);

            gameSpine.get();
            gameAudio.get();
        }

        return bool;
    }

    /**
     * Polled after the drop choice changes, and needs _public from a finished loadingPublic.
     * Example: bgConstant is BG_ATLAS[2] and curDrop becomes 3; once the queue drains, BG_ATLAS[3]
     * is filtered and handed to _public, BG_ATLAS[2] is unloaded, and bgConstant becomes
     * BG_ATLAS[3].
     */
    public boolean updateBg(){
        if(!assetManager.isLoaded(Constants.BG_ATLAS[Data.instance.getCurDrop()])
                && !Constants.BG_ATLAS[Data.instance.getCurDrop()].equals(queuedBg)){
            assetManager.load(Constants.BG_ATLAS[Data.instance.getCurDrop()], TextureAtlas.class);
            queuedBg = Constants.BG_ATLAS[Data.instance.getCurDrop()];
        }

        Boolean bool = assetManager.update(update_num);
        if(bool){
            TextureAtlas drop_bg = assetManager.get(Constants.BG_ATLAS[Data.instance.getCurDrop()]);
            for(Texture texture : drop_bg.getTextures()){
                texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
            }
            _public.update(drop_bg);
            queuedBg = null;
            if(bgConstant != Constants.BG_ATLAS[Data.instance.getCurDrop()]){
                // BG_ATLAS[0] stays loaded because the public group loads and unloads it.
                if(bgConstant != Constants.BG_ATLAS[0] && assetManager.isLoaded(bgConstant)){
                    assetManager.unload(bgConstant);
                }
                bgConstant = Constants.BG_ATLAS[Data.instance.getCurDrop()];
            }
        }
        return bool;
    }

    /**
     * Blocking swap of the tile front that needs game from a finished loadingGame: it unloads the
     * previous front atlas, queues the new one and waits, then hands the new regions to game.
     */
    public void updateFront(){
        if(last_front != Data.instance.getCurFront()){
            if(assetManager.isLoaded(Constants.FRONT_ATLAS[last_front])){
                assetManager.unload(Constants.FRONT_ATLAS[last_front]);
                // Dropping the name keeps disposeGame from unloading it again and lets the
                // contains check below queue it later.
                gameConstantsArray.removeValue(Constants.FRONT_ATLAS[last_front], false);
            }
            if(!gameConstantsArray.contains(Constants.FRONT_ATLAS[Data.instance.getCurFront()], false)){
                assetManager.load(Constants.FRONT_ATLAS[Data.instance.getCurFront()], TextureAtlas.class);
                gameConstantsArray.add(Constants.FRONT_ATLAS[Data.instance.getCurFront()]);
                last_front = Data.instance.getCurFront();
            }
            // Waits for every queued asset, not only the front atlas, before the get below.
            assetManager.finishLoading();

            TextureAtlas front_bg = assetManager.get(Constants.FRONT_ATLAS[Data.instance.getCurFront()]);
            for(Texture texture : front_bg.getTextures()){
                texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
            }
            game.updateFront(front_bg);
        }
    }

    /**
     * Unloads each name recorded for the game group, skipping any the manager no longer holds,
     * then clears the array so the next loadingGame queues everything again.
     */
    public void disposeGame() {

        for (int i = 0; i < gameConstantsArray.size; i++) {
            if (assetManager.isLoaded(gameConstantsArray.get(i))) {
                assetManager.unload(gameConstantsArray.get(i));
            }
        }

        gameConstantsArray.clear();
    }

    /**
     * Same as disposeGame, for the select group.
     */
    public void disposeSelect() {
        for (int i = 0; i < selectConstantsArray.size; i++) {
            if (assetManager.isLoaded(selectConstantsArray.get(i))) {
                assetManager.unload(selectConstantsArray.get(i));
            }
        }

        selectConstantsArray.clear();
    }

    /**
     * Unloads the public group, then the drop background held apart in bgConstant.
     */
    public void disposePublic() {
        for (int i = 0; i < _publicConstantsArray.size; i++) {
            if (assetManager.isLoaded(_publicConstantsArray.get(i))) {
                assetManager.unload(_publicConstantsArray.get(i));
            }
        }

        _publicConstantsArray.clear();

        // bgConstant is reset to null so the next loadingPublic records the drop background
        // afresh.
        if(assetManager.isLoaded(bgConstant)){
            assetManager.unload(bgConstant);
        }
        bgConstant = null;
    }

    /**
     * Unloads all three groups, then disposes the cover texture, which the manager does not own,
     * and last the manager itself.
     */
    @Override
    public void dispose() {
        disposeGame();
        disposeSelect();
        disposePublic();
        if (_public != null) {
            _public.cover.getTexture().dispose();
            _public = null;
        }
        assetManager.dispose();
    }

    /**
     * Prints every file name the manager currently holds to standard output.
     */
    public void showAssetNames(){
        for(String filename : assetManager.getAssetNames()){
            System.out.println(filename);
        }
    }
}
