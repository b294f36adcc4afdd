package core;

import com.badlogic.gdx.Screen;

/**
 * A screen of the game; release() is called when the game leaves it.
 */
public abstract class BaseScreen2 implements Screen {
    public abstract void release();

    @Override
    public void hide() {
        release();
    }
}
