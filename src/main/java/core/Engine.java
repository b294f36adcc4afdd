package core;

import com.badlogic.gdx.Gdx;

/**
 * The game's globals: files, audio, input, net and gl are libGDX's, as its backend sets them;
 * app is the game's own handle, set by the launcher.
 */
public class Engine extends Gdx {
    public static Application app;
}
