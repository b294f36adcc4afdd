package core;

import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * The input processor each screen installs: key presses go to the screen first, touches and the
 * rest to the stage.
 */
public class BoardTask extends InputMultiplexer {
    private AppScreen screen;

    public BoardTask() {
    }

    public BoardTask(AppScreen screen, Stage stage) {
        setScreen(screen);
        setStage(stage);
    }

    public void setStage(Stage stage) {
        setProcessors(stage);
    }

    public void setScreen(AppScreen screen) {
        this.screen = screen;
    }

    @Override
    public boolean keyDown(int keycode) {
        return screen.keyDown(keycode) || super.keyDown(keycode);
    }
}
