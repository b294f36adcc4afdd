package app.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import game.GameScreen;
import platform.StorePlatform;

public class MenuTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Harness h;

    private Harness harness() {
        h = new Harness(folder.getRoot());
        return h;
    }

    @Test
    public void loadingFillsToFullThenShowsTheMenu() {
        harness().start();
        LoadingScreen loading = (LoadingScreen) h.game.getScreen();
        h.framesUntil(() -> loading.percentLabel.getText().toString().equals("100 % "));
        h.framesUntil(() -> h.game.getScreen() instanceof MainMenuScreen);
        h.frames(0.5f);

        for (String name : new String[] {"cpu", "user", "son", "exit"}) assertNotNull(name, h.named(name));
        assertNotNull(h.label("VS.  CPU"));
        assertNotNull(h.label("VS.  USER"));
    }

    @Test
    public void soundSwitchIsStoredWithGamesAndWinsOnPause() {
        harness().toMenu();
        h.touch(h.named("son"));
        assertTrue(GameScreen.soundOff);
        h.touch(h.named("soff"));
        assertFalse(GameScreen.soundOff);
        h.touch(h.named("son"));
        assertTrue(GameScreen.soundOff);
        GameScreen.modeGames[1] = 5;
        GameScreen.modeWins[1] = 2;
        h.game.pause();

        harness().toMenu();
        assertTrue(GameScreen.soundOff);
        assertEquals(5, GameScreen.modeGames[1]);
        assertEquals(2, GameScreen.modeWins[1]);
        assertNotNull(h.named("soff"));
    }

    @Test
    public void exitDialogClosesRatesAndExits() {
        harness().toMenu();
        h.touch(h.named("exit"));
        h.frames(0.5f);
        assertNotNull(h.label("Do You Want To Exit?"));
        h.touch(h.named("no"));
        h.frames(0.5f);
        assertNull(h.named("no"));

        h.key(Keys.ESCAPE);
        assertNotNull(h.named("no"));
        h.key(Keys.ESCAPE);
        assertNull(h.named("no"));

        h.key(Keys.ESCAPE);
        h.touch(h.named("rate"));
        h.frames(0.5f);
        assertEquals(new StorePlatform().getRateUrl(), h.opened.get(0));
        assertNull(h.named("rate"));
        assertEquals(0, h.exits);

        h.touch(h.named("exit"));
        h.frames(0.5f);
        h.touch(h.named("yes"));
        h.frames(0.5f);
        assertEquals(1, h.exits);
    }

    @Test
    public void rateWithoutAnAppClosesTheDialog() {
        harness().toMenu();
        h.game.app = null;
        h.touch(h.named("exit"));
        h.frames(0.5f);
        h.touch(h.named("rate"));
        h.frames(0.5f);
        assertNull(h.named("rate"));
        assertTrue(h.opened.isEmpty());
    }
}
