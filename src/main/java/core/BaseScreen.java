package core;

import com.badlogic.gdx.Game;

/**
 * setScreen releases the current screen, then shows and sizes the new one; render, resize, pause,
 * resume and dispose hand on to the current screen.
 */
public abstract class BaseScreen extends Game {
}
