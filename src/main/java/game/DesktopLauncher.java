package game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import java.io.File;

import core.Application;
import core.Engine;
import core.Preferences;
import platform.FileSharedPreferences;
import platform.StorePlatform;
import prefs.PrefsStore;

/**
 * Starts the game on the desktop in a 360x640 window, half the size of its 720x1280 world.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        Engine.app = desktopApp(new File(System.getProperty("user.home"), ".checkers"));
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Checkers");
        config.setWindowedMode(360, 640);
        new Lwjgl3Application(new GameScreen(new StorePlatform()), config);
    }

    /**
     * Stores each named set of preferences in its own file in the given folder.
     */
    public static Application desktopApp(final File folder) {
        return new Application() {
            @Override
            public Preferences getPreferences(String name) {
                return new PrefsStore(new FileSharedPreferences(new File(folder, name)));
            }

            @Override
            public void exit() {
                Gdx.app.exit();
            }
        };
    }
}
