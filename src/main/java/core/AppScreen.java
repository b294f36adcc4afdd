package core;

/**
 * A screen that gets key presses before its stage does.
 */
public interface AppScreen {
    boolean keyDown(int keycode);
}
