package app.board;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.GdxNativesLoader;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import core.Engine;
import game.DesktopLauncher;
import game.GameScreen;
import platform.StorePlatform;
import ui.PieceImage;

/**
 * Runs GameScreen as the launcher joins it, without a display: libGDX's headless files and audio,
 * a GL that answers shader checks and draws nothing, frames of a fixed time, and touches and keys
 * sent through the input processor the current screen installed.
 */
public class Harness {
    public static final float FRAME = 1 / 32f;

    public GameScreen game;
    public InputProcessor input;
    public final List<Object> opened = new ArrayList<>();
    public int exits;

    public Harness(File folder) {
        GdxNativesLoader.load();
        Gdx.files = new HeadlessFiles();
        Gdx.audio = new MockAudio();
        Gdx.gl = Gdx.gl20 = stand(GL20.class, (proxy, m, a) -> switch (m.getName()) {
            case "glCreateShader", "glCreateProgram" -> 1;
            case "glGetShaderiv", "glGetProgramiv" -> {
                if ((int) a[1] == GL20.GL_COMPILE_STATUS || (int) a[1] == GL20.GL_LINK_STATUS)
                    ((IntBuffer) a[2]).put(0, 1);
                yield null;
            }
            default -> null;
        });
        Gdx.graphics = stand(Graphics.class, (proxy, m, a) -> switch (m.getName()) {
            case "getDeltaTime" -> FRAME;
            case "getWidth", "getBackBufferWidth" -> 360;
            case "getHeight", "getBackBufferHeight" -> 640;
            default -> null;
        });
        Gdx.input = stand(Input.class, (proxy, m, a) -> {
            if (m.getName().equals("setInputProcessor")) input = (InputProcessor) a[0];
            return null;
        });
        Gdx.net = stand(Net.class, (proxy, m, a) -> m.getName().equals("openURI") && opened.add(a[0]) ? true : null);
        Gdx.app = stand(com.badlogic.gdx.Application.class, (proxy, m, a) -> switch (m.getName()) {
            case "getType" -> ApplicationType.HeadlessDesktop;
            case "exit" -> exits++;
            default -> null;
        });
        Engine.app = DesktopLauncher.desktopApp(folder);
    }

    @SuppressWarnings("unchecked")
    static <T> T stand(Class<T> type, InvocationHandler answers) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, m, a) -> {
            Object answer = answers.invoke(proxy, m, a);
            Class<?> r = m.getReturnType();
            return answer != null || !r.isPrimitive() || r == void.class ? answer : Array.get(Array.newInstance(r, 1), 0);
        });
    }

    public void start() {
        game = new GameScreen(new StorePlatform());
        game.create();
        game.resize(360, 640);
    }

    public void frames(float seconds) {
        for (int i = 0; i < Math.round(seconds / FRAME); i++) game.render();
    }

    public void framesUntil(BooleanSupplier done) {
        long end = System.nanoTime() + 10_000_000_000L;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.nanoTime() < end);
            game.render();
        }
    }

    public MainMenuScreen toMenu() {
        start();
        framesUntil(() -> game.getScreen() instanceof MainMenuScreen);
        frames(0.5f);
        return (MainMenuScreen) game.getScreen();
    }

    /** Opens the board from the menu with the "cpu" or "user" button. */
    public BoardScreen toBoard(String mode) {
        toMenu();
        touch(named(mode));
        frames(1);
        return (BoardScreen) game.getScreen();
    }

    public Actor named(String name) {
        return game.stage.getRoot().findActor(name);
    }

    public void touch(Actor actor) {
        tap(actor);
        frames(0.5f);
    }

    /** Touches the actor without advancing a frame. */
    public void tap(Actor actor) {
        assertNotNull(actor);
        Vector2 point = game.stage.stageToScreenCoordinates(actor.localToStageCoordinates(
                new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
        input.touchDown((int) point.x, (int) point.y, 0, 0);
        input.touchUp((int) point.x, (int) point.y, 0, 0);
    }

    public void key(int keycode) {
        input.keyDown(keycode);
        input.keyUp(keycode);
        frames(1);
    }

    public static <T extends Actor> List<T> all(Group group, Class<T> type, Predicate<T> test) {
        List<T> found = new ArrayList<>();
        for (Actor actor : group.getChildren()) {
            if (type.isInstance(actor) && test.test(type.cast(actor))) found.add(type.cast(actor));
            if (actor instanceof Group) found.addAll(all((Group) actor, type, test));
        }
        return found;
    }

    public Label label(String text) {
        List<Label> labels = all(game.stage.getRoot(), Label.class, l -> l.getText().toString().equals(text));
        return labels.isEmpty() ? null : labels.get(0);
    }

    /** Touches the piece on the cell, then the tile on the target cell. */
    public void move(BoardScreen board, int row, int column, int toRow, int toColumn) {
        touch(board.findPieceAt(row, column));
        touch(board.findTileAt(toRow, toColumn));
        frames(0.25f);
    }

    /**
     * Sets the board to the rows given, one character a cell: '.' empty, 'o' and 'x' pieces of
     * side 0 and 1, 'O' and 'X' crowned ones; then starts the turn of the given side.
     */
    public void arrange(BoardScreen board, int side, String... rows) {
        board.piecesGroup.clearChildren();
        board.clearHints();
        board.clearHighlights();
        for (int r = 0; r < 8; r++) {
            for (int c = 0; c < 8; c++) {
                char ch = rows[r].charAt(c);
                int piece = "oO".indexOf(ch) >= 0 ? 0 : "xX".indexOf(ch) >= 0 ? 1 : -1;
                GameScreen.cellStates[r][c] = piece;
                if (piece < 0) continue;
                Texture texture = game.assets.get("check/" + (piece == 0 ? "btn1" : "btn3") + ".png", Texture.class);
                PieceImage image = new PieceImage(board.piecesGroup, texture, r, c, piece,
                        board.boardX + c * (board.tileSize + board.cellStepX),
                        board.boardY - r * (board.tileSize + board.cellStepX), board.tileSize, 1f, Touchable.enabled);
                image.flipped = image.locked = Character.isUpperCase(ch);
            }
        }
        GameScreen.turn = side;
        board.advanceTurn(false);
    }
}
