/*
 * Runs the game as the libGDX application root: create sets up shared static state, loads saved
 * settings and per-mode counts, builds fonts, sounds, a 720x1280 main stage and a HUD stage, then
 * hands control to a LoadingScreen. Most game state lives in public static fields so other classes
 * reach it through the class, and instance points at the running object. Settings are read back on
 * resume and written on pause and dispose, through Engine.app preferences named by prefsName.
 * dispose releases every sound, font and stage built here, plus the asset manager.
 */
package game;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Stage;

import com.badlogic.gdx.graphics.OrthographicCamera;

import java.util.Random;

import com.badlogic.gdx.audio.Sound;
import app.board.LoadingScreen;
import com.badlogic.gdx.Game;
import core.Engine;
import core.Preferences;
import ui.ActorFactory;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.utils.viewport.FitViewport;

public class GameScreen extends Game {
    public static float scale = 2f;

    public static GameScreen instance;
    public static String assetPrefix = "check/";
    public static BitmapFont fontMedium;
    public static BitmapFont fontSmall;
    public static BitmapFont fontLarge;
    public static BitmapFont fontXLarge;
    public static BitmapFont fontNormal;
    public static Sound touchSound;
    public static boolean ready;
    public static int turn;
    public static Stage hudStage;
    public static int[] modeGames;
    public static int[] modeWins;
    public static int mode;
    public static int rows;
    public static int cols;
    public static int[][] cellStates;
    public static int[][] scratchBoard;
    public static int limit;
    public static boolean musicOn;
    public static boolean soundOff;
    public static Sound buttonSound;
    public static Sound cutSound;
    public static Sound successSound;
    public static Sound cutObjSound;
    public static Sound comboSound;

    public static Random random;

    public static String evenTileName;
    public static String oddTileName;
    /**
     * Created with the object, passed to the LoadingScreen in create, then cleared and released in
     * dispose.
     */
    public final AssetManager assets = new AssetManager();
    public Stage stage;
    /**
     * Both loadPreferences and savePreferences use this name, so changing it means values saved
     * under the old name are no longer found and defaults apply.
     */
    public String prefsName = "checkers 2019";
    public MusicPlayer app;
    public OrthographicCamera camera;

    public GameScreen(MusicPlayer app) {
        this.app = app;
    }

    @Override
    public void resume() {
        super.resume();
        // Refills sound, music and per-mode counts from storage, replacing the current values with
        // what pause saved.
        loadPreferences();
    }

    @Override
    public void pause() {
        super.pause();
        savePreferences();
    }

    @Override
    public void resize(int width, int height) {
        // Refits the fixed 720x1280 world into the new window size, keeping its aspect ratio.
        stage.getViewport().update(width, height);

        // keep the camera centred on the 720x1280 world
        stage.getCamera().position.x = 360f;
        stage.getCamera().position.y = 640f;
        // Rebuilds the camera matrices so the moved position is used on the next draw.
        stage.getCamera().update();
    }

    @Override
    public void dispose() {
        super.dispose();
        // Settings are saved before any resource is released; savePreferences only touches static
        // fields and the preferences store.
        savePreferences();

        buttonSound.dispose();
        touchSound.dispose();
        cutSound.dispose();
        successSound.dispose();
        cutObjSound.dispose();
        comboSound.dispose();

        fontMedium.dispose();
        fontLarge.dispose();
        fontSmall.dispose();
        fontXLarge.dispose();
        fontNormal.dispose();

        // Removes all actors from the stage before disposing it.
        stage.clear();
        stage.dispose();
        hudStage.dispose();
        // clear unloads every asset the manager holds before the manager itself is disposed.
        assets.clear();
        assets.dispose();
    }

    @Override
    public void create() {
        // Set before anything else so code run during create can reach this object through the
        // static field.
        GameScreen.instance = this;

        random = new Random();
        if (instance.app != null)
            instance.app.setFlags(false, true);

        // One slot per mode, index 0 for the key mode1 and index 1 for mode2; both arrays must
        // exist before loadPreferences writes into them.
        modeGames = new int[2];
        modeWins = new int[2];
        evenTileName = "b0";
        oddTileName = "b1";
        // Only sound, music, games and wins per mode are stored. Rows, columns, limit, turn and
        // mode are reset on every create.
        loadPreferences();


        rows = 8;
        cols = 8;
        limit = 12;
        turn = 1;

        mode = 0;
        // cellStates is fixed at 8x8 while scratchBoard follows rows and cols, so the two stay the same
        // shape only while both are 8.
        cellStates = new int[8][8];
        scratchBoard = new int[rows][cols];

        ready = true;


        // Each call builds a separate BitmapFont from the same file with its own scale, from 0.792
        // for fontSmall up to 1.44 for fontXLarge; each one is disposed in dispose.
        fontMedium = ActorFactory.loadFont(assetPrefix + "font2.fnt", 1.08f);
        fontSmall = ActorFactory.loadFont(assetPrefix + "font2.fnt", 0.792f);
        fontNormal = ActorFactory.loadFont(assetPrefix + "font2.fnt", 0.9f);
        fontLarge = ActorFactory.loadFont(assetPrefix + "font2.fnt", 1.224f);
        fontXLarge = ActorFactory.loadFont(assetPrefix + "font2.fnt", 1.44f);

        // Six sounds are created here, and each of them is disposed in dispose.
        touchSound = Engine.audio.newSound(Engine.files.internal("sound/touch.ogg"));
        buttonSound = Engine.audio.newSound(Engine.files.internal("sound/button.ogg"));
        cutSound = Engine.audio.newSound(Engine.files.internal("sound/cut.mp3"));
        cutObjSound = Engine.audio.newSound(Engine.files.internal("sound/cutobj.ogg"));
        successSound = Engine.audio.newSound(Engine.files.internal("sound/success.ogg"));
        comboSound = Engine.audio.newSound(Engine.files.internal("sound/combo.ogg"));

        // The main stage fits a fixed 720x1280 world into any window, keeping its aspect ratio;
        // the first update uses the world size itself.
        stage = new Stage(new FitViewport(720f, 1280f));
        stage.getViewport().update(720, 1280);
        stage.getCamera().update();

        // The HUD stage starts with its default viewport, then receives the camera built below.
        hudStage = new Stage();

        camera = new OrthographicCamera(720f, 1280f);
        // Centres the camera at (360, 640), half of 720 by 1280, so world (0, 0) is the
        // bottom-left corner.
        camera.position.set(camera.viewportWidth / 2, camera.viewportHeight / 2, 0);
        camera.update();
        hudStage.getViewport().setCamera(camera);
        // Hands control to the loading screen, giving it the main stage and the shared asset
        // manager.
        setScreen(new LoadingScreen(stage, assets));
    }

    @Override
    public void render() {
        // Game.render draws the current screen; nothing else happens here per frame.
        super.render();
    }

    public void loadPreferences() {
        // Fetched anew on each call; if no store is returned, loading is skipped and the previous
        // values stay.
        Preferences prefs = Engine.app.getPreferences(prefsName);
        if (prefs != null) {
            // Both flags default to false, so sound plays, and games and wins to 0, when nothing
            // was saved yet.
            soundOff = prefs.getBoolean("sound", false);
            musicOn = prefs.getBoolean("music", false);
            modeGames[0] = prefs.getIntOrDefault("mode1", 0);
            modeGames[1] = prefs.getIntOrDefault("mode2", 0);
            // Wins use getInt without a default argument; with PrefsStore a missing key reads as
            // 0.
            modeWins[0] = prefs.getInt("mode1win");
            modeWins[1] = prefs.getInt("mode2win");
        }
    }

    public void savePreferences() {
        // All six values are queued and then written together by flush; with PrefsStore that write
        // is asynchronous.
        Preferences prefs = Engine.app.getPreferences(prefsName);
        prefs.putBoolean("sound", soundOff);
        prefs.putBoolean("music", musicOn);
        prefs.putInt("mode1", modeGames[0]);
        prefs.putInt("mode2", modeGames[1]);

        prefs.putInt("mode1win", modeWins[0]);
        prefs.putInt("mode2win", modeWins[1]);
        prefs.flush();
    }
}
