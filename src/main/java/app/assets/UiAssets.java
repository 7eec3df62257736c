/*
 * Loads the menu and level-select assets in timed slices through a shared AssetManager. When
 * loading completes, it copies atlas regions, fonts, a Spine skeleton and sounds into fields that
 * other code reads. loadMenu and loadSelect are meant to be called again and again until they
 * return true. Each call queues only what its path lists do not yet hold, advances the manager by
 * loadTimeSlice milliseconds, and rebuilds the region holder once the queue is empty. The path
 * lists record what was queued, so dispose can unload each entry before it disposes the manager
 * itself.
 */
package app.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GLTexture;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.esotericsoftware.spine.SkeletonData;

import app.bridge.BannerAdSlot;
import app.game.AssetPaths;
import app.game.GameState;
import app.util.AssetInfoList;

import java.util.Iterator;

public final class UiAssets implements Disposable {
    /**
     * Created when the class loads, but none of the fields below are assigned here. So assets,
     * loadedPaths, selectPaths, pendingPaths, skeletonHolder, starSkeletons, audio and spineLoader
     * must be set before loadMenu, loadSelect or dispose use them.
     */
    public static final UiAssets INSTANCE = new UiAssets();
    public SkeletonAssets skeletons;
    public SoundAssets sounds;
    /**
     * Milliseconds passed to AssetManager.update, so each load call blocks for roughly this long
     * at most. A small value keeps each call short, but more calls are needed before loading
     * finishes.
     */
    public int loadTimeSlice;
    public AssetManager assets;
    /**
     * Path of the background atlas chosen by GameState.tileCount. It is recorded only when that
     * atlas is newly queued and no earlier path is stored. It is never added to loadedPaths, so
     * dispose unloads it on its own.
     */
    public String mainAtlasPath;
    public int counter;
    /**
     * Every path that loadMenu queues on assets. The list serves both to keep a file from being
     * queued twice across calls and as the list that dispose unloads.
     */
    public Array loadedPaths;
    public MenuRegions menuRegions;
    public SkeletonHolder skeletonHolder;
    public AssetInfoList audio;
    public BitmapFont font03;
    public BitmapFont font02;
    public BitmapFont font04;
    public BitmapFont font01;
    public BitmapFont font12;
    public BitmapFont font05;
    public BitmapFont font08;
    public BitmapFont font11;
    public BitmapFont font07;
    public BitmapFont font13;
    public BitmapFont font14;
    public BitmapFont font09;
    public BitmapFont font15;
    /**
     * Plays the same role as loadedPaths, for the select atlas queued by loadSelect.
     */
    public Array selectPaths;
    public SelectRegions selectRegions;
    public SkeletonHolder starSkeletons;
    public BannerAdSlot spineLoader;
    public Array pendingPaths;
    public PublicRegions publicRegions;

    // Queues the menu assets and advances loading; returns true once everything is loaded.
    public final boolean loadMenu() {
        AssetManager manager = this.assets;
        String[] backgroundAtlases = AssetPaths.BACKGROUND_ATLASES;
        // Unlike the other entries, this test asks the manager whether the atlas is already
        // loaded. While the atlas is still pending, each call queues it again and appends another
        // copy of its path. Dispose walks loadedPaths entry by entry.
        if (!manager.isLoaded(backgroundAtlases[0])) {
            this.assets.load(backgroundAtlases[0], TextureAtlas.class);
            this.loadedPaths.add(backgroundAtlases[0]);
        }
        AssetManager manager1 = this.assets;
        GameState gameState = GameState.INSTANCE;
        // contains is true for a path that is either queued or loaded. With tileCount 0, the block
        // above has already queued the same path, so nothing happens here and mainAtlasPath stays
        // null. With tileCount 3, path [3] is queued once and stored in mainAtlasPath. tileCount
        // must be a valid index into BACKGROUND_ATLASES, or this line throws
        // ArrayIndexOutOfBoundsException.
        if (!manager1.contains(backgroundAtlases[gameState.tileCount])) {
            this.assets.load(backgroundAtlases[gameState.tileCount], TextureAtlas.class);
            if (this.mainAtlasPath == null) {
                this.mainAtlasPath = backgroundAtlases[gameState.tileCount];
            }
        }
        // This check, and each font check after it, looks at loadedPaths rather than at the
        // manager. A file is therefore queued on the first call only, however many calls loading
        // takes.
        if (!this.loadedPaths.contains("data/atlas/public.atlas", false)) {
            this.assets.load("data/atlas/public.atlas", TextureAtlas.class);
            this.loadedPaths.add("data/atlas/public.atlas");
        }
        if (!this.loadedPaths.contains("data/font/zt_b_03_48.fnt", false)) {
            this.assets.load("data/font/zt_b_03_48.fnt", BitmapFont.class);
            this.loadedPaths.add("data/font/zt_b_03_48.fnt");
        }
        if (!this.loadedPaths.contains("data/font/zt_b_02_48.fnt", false)) {
            this.assets.load("data/font/zt_b_02_48.fnt", BitmapFont.class);
            this.loadedPaths.add("data/font/zt_b_02_48.fnt");
        }
        if (!this.loadedPaths.contains("data/font/zt_b_04_48.fnt", false)) {
            this.assets.load("data/font/zt_b_04_48.fnt", BitmapFont.class);
            this.loadedPaths.add("data/font/zt_b_04_48.fnt");
        }
        if (!this.loadedPaths.contains("data/font/zt_b_01_48.fnt", false)) {
            this.assets.load("data/font/zt_b_01_48.fnt", BitmapFont.class);
            this.loadedPaths.add("data/font/zt_b_01_48.fnt");
        }
        if (!this.loadedPaths.contains("data/font/zt_b_12_48.fnt", false)) {
            this.assets.load("data/font/zt_b_12_48.fnt", BitmapFont.class);
            this.loadedPaths.add("data/font/zt_b_12_48.fnt");
        }
        if (!this.loadedPaths.contains("data/font/zt_b_05_36.fnt", false)) {
            this.assets.load("data/font/zt_b_05_36.fnt", BitmapFont.class);
            this.loadedPaths.add("data/font/zt_b_05_36.fnt");
        }
        if (!this.loadedPaths.contains("data/font/zt_b_08_48.fnt", false)) {
            this.assets.load("data/font/zt_b_08_48.fnt", BitmapFont.class);
            this.loadedPaths.add("data/font/zt_b_08_48.fnt");
        }
        if (!this.loadedPaths.contains("data/font/zt_b_11_36.fnt", false)) {
            this.assets.load("data/font/zt_b_11_36.fnt", BitmapFont.class);
            this.loadedPaths.add("data/font/zt_b_11_36.fnt");
        }
        if (!this.loadedPaths.contains("data/font/zt_b_07_30.fnt", false)) {
            this.assets.load("data/font/zt_b_07_30.fnt", BitmapFont.class);
            this.loadedPaths.add("data/font/zt_b_07_30.fnt");
        }
        if (!this.loadedPaths.contains("data/font/zt_b_13_32.fnt", false)) {
            this.assets.load("data/font/zt_b_13_32.fnt", BitmapFont.class);
            this.loadedPaths.add("data/font/zt_b_13_32.fnt");
        }
        if (!this.loadedPaths.contains("data/font/zt_b_14_36.fnt", false)) {
            this.assets.load("data/font/zt_b_14_36.fnt", BitmapFont.class);
            this.loadedPaths.add("data/font/zt_b_14_36.fnt");
        }
        if (!this.loadedPaths.contains("data/font/zt_b_14_36_1.fnt", false)) {
            this.assets.load("data/font/zt_b_14_36_1.fnt", BitmapFont.class);
            this.loadedPaths.add("data/font/zt_b_14_36_1.fnt");
        }
        if (!this.loadedPaths.contains("data/font/zt_b_09_48.fnt", false)) {
            this.assets.load("data/font/zt_b_09_48.fnt", BitmapFont.class);
            this.loadedPaths.add("data/font/zt_b_09_48.fnt");
        }
        if (!this.loadedPaths.contains("data/font/zt_b_15_36.fnt", false)) {
            this.assets.load("data/font/zt_b_15_36.fnt", BitmapFont.class);
            this.loadedPaths.add("data/font/zt_b_15_36.fnt");
        }
        if (!this.loadedPaths.contains("data/font/zt_b_17_42.fnt", false)) {
            this.assets.load("data/font/zt_b_17_42.fnt", BitmapFont.class);
            this.loadedPaths.add("data/font/zt_b_17_42.fnt");
        }
        if (!this.loadedPaths.contains("data/font/zt_b_16_42.fnt", false)) {
            this.assets.load("data/font/zt_b_16_42.fnt", BitmapFont.class);
            this.loadedPaths.add("data/font/zt_b_16_42.fnt");
        }
        // The box skeleton is queued on the holder's own manager and path list. Only this.assets
        // is advanced below, so the later get on holder.assets relies on that manager having
        // finished this file by the time this.assets reports done; otherwise AssetManager.get
        // throws.
        SkeletonHolder holder = this.skeletonHolder;
        if (!holder.paths.contains("data/spine/box.json", false)) {
            holder.assets.load("data/spine/box.json", SkeletonData.class);
            holder.paths.add("data/spine/box.json");
        }
        AssetInfoList info = this.audio;
        // Menu music is optional and is queued only when the internal file exists. The two sounds
        // below have no such check.
        if (Gdx.files.internal("data/music/menu_bgm.ogg").exists() && !((Array) info.c).contains("data/music/menu_bgm.ogg", false)) {
            ((AssetManager) info.b).load("data/music/menu_bgm.ogg", Music.class);
            ((Array) info.c).add("data/music/menu_bgm.ogg");
        }
        if (!((Array) info.c).contains("data/sound/button_click.ogg", false)) {
            ((AssetManager) info.b).load("data/sound/button_click.ogg", Sound.class);
            ((Array) info.c).add("data/sound/button_click.ogg");
        }
        if (!((Array) info.c).contains("data/sound/pop_up.ogg", false)) {
            ((AssetManager) info.b).load("data/sound/pop_up.ogg", Sound.class);
            ((Array) info.c).add("data/sound/pop_up.ogg");
        }
        // update returns true only when this manager's queue is empty. Until then the method
        // returns false and leaves menuRegions, the fonts and the audio fields as they were, which
        // is null on the first pass.
        boolean done = this.assets.update(this.loadTimeSlice);
        if (done) {
            // Linear filtering for minification and magnification smooths the atlas pages when
            // they are drawn scaled. The same pass runs below for both background atlases, and it
            // runs again on every call made after loading has finished.
            TextureAtlas actual = (TextureAtlas) this.assets.get("data/atlas/public.atlas");
            Iterator iterator = actual.getTextures().iterator();
            while (iterator.hasNext()) {
                GLTexture iniTexture = (Texture) iterator.next();
                Texture.TextureFilter filter = Texture.TextureFilter.Linear;
                iniTexture.setFilter(filter, filter);
            }

            TextureAtlas bgAtlas = (TextureAtlas) this.assets.get(backgroundAtlases[0]);
            Iterator iterator1 = bgAtlas.getTextures().iterator();
            while (iterator1.hasNext()) {
                GLTexture iniTexture = (Texture) iterator1.next();
                Texture.TextureFilter filter = Texture.TextureFilter.Linear;
                iniTexture.setFilter(filter, filter);
            }

            TextureAtlas frontAtlas = (TextureAtlas) this.assets.get(backgroundAtlases[GameState.INSTANCE.tileCount]);
            Iterator iterator2 = frontAtlas.getTextures().iterator();
            while (iterator2.hasNext()) {
                GLTexture iniTexture = (Texture) iterator2.next();
                Texture.TextureFilter filter = Texture.TextureFilter.Linear;
                iniTexture.setFilter(filter, filter);
            }

            // blackCover's Texture is created directly from file, outside the manager, on the
            // first load only; later loads reuse it and dispose releases it.
            MenuRegions menu = new MenuRegions();
            menu.blackCover = this.menuRegions != null && this.menuRegions.blackCover != null
                    ? this.menuRegions.blackCover
                    : new TextureRegion(new Texture("data/atlas/black_cover.png"));
            // Both background atlases must name their image "bg". findRegion returns null when a
            // name is missing, so a missing region shows up later as a null field rather than
            // here.
            menu.bgRegion = bgAtlas.findRegion("bg");
            menu.altBgRegion = frontAtlas.findRegion("bg");
            actual.findRegion("title_settings");
            actual.findRegion("title_credits");
            menu.imageLock = actual.findRegion("image_lock");
            menu.defaultThumb = actual.findRegion("default_thumb");
            // Thumbnails are looked up by name plus atlas index, 0 through 11. For example, index
            // 5 asks for the region named thumb whose index is 5, and any gap in the atlas leaves
            // a null slot.
            menu.thumbs = new TextureAtlas.AtlasRegion[12];
            int index = 0;
            while (index < menu.thumbs.length) {
                menu.thumbs[index] = actual.findRegion("thumb", index);
                ++index;
            }

            menu.thumbComingSoon = actual.findRegion("thumb_coming_soon");
            menu.thumbChecked = actual.findRegion("thumb_checked");
            // Same lookup for the eight front regions, indices 0 through 7.
            menu.fronts = new TextureAtlas.AtlasRegion[8];
            index = 0;
            while (index < menu.fronts.length) {
                menu.fronts[index] = actual.findRegion("front", index);
                ++index;
            }

            menu.frontChecked = actual.findRegion("front_checked");
            menu.middleCrown = actual.findRegion("middle_crown");
            menu.bigBoard = actual.findRegion("big_board");
            menu.smallBoard = actual.findRegion("small_board");
            menu.titleBar = actual.findRegion("title_bar");
            menu.buttonClose = actual.findRegion("button_close");
            menu.buttonCloseDown = actual.findRegion("button_close_down");
            // The cyan and orange buttons each have two variants stored under one name, with atlas
            // indices 0 and 1. The fields ending in 2 take index 1.
            menu.buttonCyan = actual.findRegion("button_cyan", 0);
            menu.buttonCyanDown = actual.findRegion("button_cyan_down", 0);
            menu.buttonOrange = actual.findRegion("button_orange", 0);
            menu.buttonOrangeDown = actual.findRegion("button_orange_down", 0);
            menu.buttonCyan2 = actual.findRegion("button_cyan", 1);
            menu.buttonCyanDown2 = actual.findRegion("button_cyan_down", 1);
            menu.buttonOrange2 = actual.findRegion("button_orange", 1);
            menu.buttonOrangeDown2 = actual.findRegion("button_orange_down", 1);
            menu.buttonArrow = actual.findRegion("button_arrow");
            menu.buttonArrowDown = actual.findRegion("button_arrow_down");
            menu.iconVideo = actual.findRegion("icon_video");
            menu.dailyPassby = actual.findRegion("daily_passby");
            menu.dailyCurrent = actual.findRegion("daily_current");
            menu.dailyChecked = actual.findRegion("daily_checked");
            this.menuRegions = menu;
            SkeletonHolder holder2 = this.skeletonHolder;
            // Read from the holder's manager, not from this.assets; see the note where box.json is
            // queued.
            holder2.boxSkeleton = (SkeletonData) holder2.assets.get("data/spine/box.json", SkeletonData.class);
            AssetInfoList info2 = this.audio;
            // Fetched only if menu_bgm.ogg was queued and loaded. Looping makes it restart when
            // it ends.
            if (((AssetManager) info2.b).isLoaded("data/music/menu_bgm.ogg", Music.class)) {
                Music music = ((AssetManager) info2.b).get("data/music/menu_bgm.ogg", Music.class);
                info2.d = music;
                music.setLooping(true);
            }
            // Neither sound is checked with isLoaded, because this call or an earlier one has
            // always queued both of them above.
            info2.e = (Sound) ((AssetManager) info2.b).get("data/sound/button_click.ogg", Sound.class);
            info2.f = (Sound) ((AssetManager) info2.b).get("data/sound/pop_up.ogg", Sound.class);
            this.font03 = (BitmapFont) this.assets.get("data/font/zt_b_03_48.fnt");
            this.font02 = (BitmapFont) this.assets.get("data/font/zt_b_02_48.fnt");
            this.font04 = (BitmapFont) this.assets.get("data/font/zt_b_04_48.fnt");
            this.font01 = (BitmapFont) this.assets.get("data/font/zt_b_01_48.fnt");
            this.font12 = (BitmapFont) this.assets.get("data/font/zt_b_12_48.fnt");
            this.font05 = (BitmapFont) this.assets.get("data/font/zt_b_05_36.fnt");
            this.font08 = (BitmapFont) this.assets.get("data/font/zt_b_08_48.fnt");
            this.font11 = (BitmapFont) this.assets.get("data/font/zt_b_11_36.fnt");
            // font11 may sit at fractional positions, so text drawn with it is not snapped to
            // whole pixels. That matters when the text moves or scales by sub-pixel amounts.
            this.font11.setUseIntegerPositions(false);

            this.font07 = (BitmapFont) this.assets.get("data/font/zt_b_07_30.fnt");
            this.font13 = (BitmapFont) this.assets.get("data/font/zt_b_13_32.fnt");
            this.font14 = (BitmapFont) this.assets.get("data/font/zt_b_14_36.fnt");
            BitmapFont font14Alt = (BitmapFont) this.assets.get("data/font/zt_b_14_36_1.fnt");
            this.font09 = (BitmapFont) this.assets.get("data/font/zt_b_09_48.fnt");
            this.font15 = (BitmapFont) this.assets.get("data/font/zt_b_15_36.fnt");
            BitmapFont font16 = (BitmapFont) this.assets.get("data/font/zt_b_16_42.fnt");
            BitmapFont font17 = (BitmapFont) this.assets.get("data/font/zt_b_17_42.fnt");
        }

        return done;
    }

    /**
     * Does for the level-select screen what loadMenu does for the menu. It queues select.atlas and
     * the star2 skeleton once each, advances assets by loadTimeSlice, and after completion builds
     * a new SelectRegions and stores the skeleton. It returns the result of update.
     */
    public final boolean loadSelect() {
        Array array = this.selectPaths;
        if (!array.contains("data/atlas/select.atlas", false)) {
            this.assets.load("data/atlas/select.atlas", TextureAtlas.class);
            this.selectPaths.add("data/atlas/select.atlas");
        }
        SkeletonHolder holder3 = this.starSkeletons;
        // As with box.json, this skeleton goes to the holder's own manager, which the update call
        // below does not advance.
        if (!holder3.paths.contains("data/spine/star2.json", false)) {
            holder3.assets.load("data/spine/star2.json", SkeletonData.class);
            holder3.paths.add("data/spine/star2.json");
        }
        BannerAdSlot loader = this.spineLoader;
        // The result of getClass is discarded, but the call throws NullPointerException when
        // spineLoader is null. So spineLoader must be set before this method runs.
        loader.getClass();
        // Returns false until the select atlas and every other file queued on this manager have
        // loaded. selectRegions stays as it was until then.
        boolean done = this.assets.update(this.loadTimeSlice);
        if (done) {
            TextureAtlas actual = (TextureAtlas) this.assets.get("data/atlas/select.atlas");
            Iterator iterator = actual.getTextures().iterator();
            while (iterator.hasNext()) {
                GLTexture iniTexture = (Texture) iterator.next();
                Texture.TextureFilter filter = Texture.TextureFilter.Linear;
                iniTexture.setFilter(filter, filter);
            }

            SelectRegions regions = new SelectRegions();
            regions.starPanel = actual.findRegion("star_panel");
            regions.selectBoard = actual.findRegion("select_board");
            // The 132 chapter images are looked up as chapter_image with indices 0 through 131,
            // and any missing index leaves a null slot.
            regions.chapterImages = new TextureAtlas.AtlasRegion[132];
            int index = 0;
            while (index < regions.chapterImages.length) {
                regions.chapterImages[index] = actual.findRegion("chapter_image", index);
                ++index;
            }

            regions.chapterComing = actual.findRegion("chapter_coming");
            regions.chapterImageBg = actual.findRegion("chapter_image_bg");
            regions.completedUnder = actual.findRegion("completed_under");
            regions.completedUp = actual.findRegion("completed_up");
            actual.findRegion("little_mahjong_locked");
            regions.littleMahjongUnlock = actual.findRegion("little_mahjong_unlock");
            regions.mahjongPanel = actual.findRegion("mahjong_panel");
            regions.starDown = actual.findRegion("star_down");
            regions.dailyProgressUp = actual.findRegion("daily_progress_up");
            regions.dailyProgressDown = actual.findRegion("daily_progress_down");
            regions.dateBoard = actual.findRegion("date_board");
            actual.findRegion("daily_state_bar");
            regions.middleCrownShadow = actual.findRegion("middle_crown_shadow");
            actual.findRegion("title_congratulations");
            regions.thumbUnlockLight = actual.findRegion("thumb_unlock_light");
            regions.mark = actual.findRegion("mark");
            regions.topBar = actual.findRegion("top_bar");
            regions.topTexture = actual.findRegion("top_texture");
            regions.buttonBack = actual.findRegion("button_back");
            regions.buttonBackDown = actual.findRegion("button_back_down");
            this.selectRegions = regions;
            SkeletonHolder holder4 = this.starSkeletons;
            // The star skeleton goes into this holder's boxSkeleton field, the same field name
            // that the menu's holder uses for box.json.
            holder4.boxSkeleton = (SkeletonData) holder4.assets.get("data/spine/star2.json", SkeletonData.class);
            BannerAdSlot loader2 = this.spineLoader;
            loader2.getClass();
        }

        return done;
    }

    @Override
    public final void dispose() {
        int index;
        index = 0;
        while (index < this.pendingPaths.size) {
            if (this.assets.isLoaded((String) this.pendingPaths.get(index))) {
                this.assets.unload((String) this.pendingPaths.get(index));
            }

            ++index;
        }

        this.pendingPaths.clear();
        index = 0;
        while (index < this.selectPaths.size) {
            if (this.assets.isLoaded((String) this.selectPaths.get(index))) {
                this.assets.unload((String) this.selectPaths.get(index));
            }

            ++index;
        }

        this.selectPaths.clear();
        index = 0;
        while (index < this.loadedPaths.size) {
            if (this.assets.isLoaded((String) this.loadedPaths.get(index))) {
                this.assets.unload((String) this.loadedPaths.get(index));
            }

            ++index;
        }

        this.loadedPaths.clear();
        // mainAtlasPath needs its own unload because loadMenu never adds it to loadedPaths.
        // Resetting it to null lets the next loadMenu record a new path.
        if (this.assets.isLoaded(this.mainAtlasPath)) {
            this.assets.unload(this.mainAtlasPath);
        }

        this.mainAtlasPath = null;
        // This texture was made with new Texture, not through the manager, so the unloads above do
        // not free it. Clearing the field makes the next loadMenu create a new texture instead of
        // reusing the disposed one.
        if (this.menuRegions != null && this.menuRegions.blackCover != null) {
            this.menuRegions.blackCover.getTexture().dispose();
            this.menuRegions.blackCover = null;
        }
        // Runs last, after the explicit unloads, and releases whatever the manager still holds.
        this.assets.dispose();
    }
}
