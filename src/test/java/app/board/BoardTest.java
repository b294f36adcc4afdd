package app.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import game.GameScreen;
import ui.CellImage;
import ui.PieceImage;

public class BoardTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Harness h;

    @Before
    public void setUp() {
        h = new Harness(folder.getRoot());
    }

    private int green(BoardScreen board) {
        return Harness.all(board.boardGroup, CellImage.class, t -> t.getColor().equals(Color.GREEN)).size();
    }

    private int pieces(int side) {
        int count = 0;
        for (int[] row : GameScreen.cellStates) for (int cell : row) if (cell == side) count++;
        return count;
    }

    private String timer(BoardScreen board) {
        return Harness.all(board.boardGroup, Label.class, l -> l.getText().toString().matches("\\d\\d:\\d\\d")).get(0).getText().toString();
    }

    @Test
    public void vsCpuOpensWithThePlayerToMove() {
        h.toBoard("cpu");
        assertNotNull(h.label("Mode Vs Cpu"));
        assertNotNull(h.label("CPU"));
        assertNotNull(h.label("YOU"));
        assertEquals(1, GameScreen.turn);
        assertNotNull(h.label("YOUR TURN"));
        assertEquals(12, pieces(0));
        assertEquals(12, pieces(1));
    }

    @Test
    public void vsUserMovesBothSidesByTouch() {
        BoardScreen board = h.toBoard("user");
        assertNotNull(h.label("Mode Vs User"));
        assertNotNull(h.label("User 1"));
        assertNotNull(h.label("User 2"));

        int first = GameScreen.turn;
        int[][] moves = first == 1 ? new int[][] {{5, 0, 4, 1}, {2, 1, 3, 0}} : new int[][] {{2, 1, 3, 0}, {5, 0, 4, 1}};
        for (int[] m : moves) {
            h.move(board, m[0], m[1], m[2], m[3]);
            h.frames(2);
        }
        assertEquals(1, GameScreen.cellStates[4][1]);
        assertEquals(0, GameScreen.cellStates[3][0]);
        assertEquals(first, GameScreen.turn);
    }

    @Test
    public void aTouchedPieceMovesOnlyToAGreenSquareAndTheComputerReplies() {
        BoardScreen board = h.toBoard("cpu");
        h.touch(board.findPieceAt(6, 1));
        assertEquals(0, green(board));

        h.touch(board.findPieceAt(5, 0));
        assertEquals(1, green(board));
        assertEquals(Color.GREEN, board.findTileAt(4, 1).getColor());
        h.touch(board.findTileAt(4, 3));
        assertEquals(1, GameScreen.cellStates[5][0]);

        h.touch(board.findTileAt(4, 1));
        h.frames(0.25f);
        assertEquals(-1, GameScreen.cellStates[5][0]);
        assertEquals(1, GameScreen.cellStates[4][1]);
        assertNull(board.findPieceAt(5, 0));
        assertNotNull(board.findPieceAt(4, 1));
        assertEquals(0, GameScreen.turn);
        assertNotNull(h.label("CPU TURN"));

        h.frames(2);
        assertEquals(1, GameScreen.turn);
        int moved = 0;
        for (int c = 0; c < 8; c++) if (GameScreen.cellStates[3][c] == 0) moved++;
        assertEquals(1, moved);
    }

    @Test
    public void aJumpIsMandatoryTakesThePieceAndChains() {
        BoardScreen board = h.toBoard("cpu");
        h.arrange(board, 1,
                ".o......",
                "........",
                ".....o..",
                "........",
                "...o....",
                "..x.....",
                ".......x",
                "........");
        h.touch(board.findPieceAt(6, 7));
        assertEquals(Color.RED, board.findPieceAt(6, 7).getColor());
        assertTrue(h.label("Mandatory Jump").isVisible());
        assertEquals(0, green(board));

        h.touch(board.findPieceAt(5, 2));
        assertEquals(Color.GREEN, board.findTileAt(3, 4).getColor());
        h.touch(board.findTileAt(3, 4));
        h.frames(0.6f);

        assertEquals(1, GameScreen.cellStates[1][6]);
        assertEquals(-1, GameScreen.cellStates[4][3]);
        assertEquals(-1, GameScreen.cellStates[2][5]);
        assertNull(board.findPieceAt(4, 3));
        assertEquals(1, pieces(0));
        assertEquals(2, Harness.all(board.boardGroup, Image.class, i -> i.getColor().equals(Color.DARK_GRAY)).size());
        assertNotNull(h.label("10"));
        assertNotNull(h.label("12"));
        assertEquals(0, GameScreen.turn);
    }

    @Test
    public void aJumpTakesThePieceThatTheSelectedPieceJumps() {
        BoardScreen board = h.toBoard("cpu");
        h.arrange(board, 1,
                "o.......",
                "........",
                "........",
                "........",
                "...o.o..",
                "..x...x.",
                "........",
                "........");
        h.move(board, 5, 2, 3, 4);
        assertEquals(1, GameScreen.cellStates[3][4]);
        assertEquals(-1, GameScreen.cellStates[4][3]);
        assertEquals(0, GameScreen.cellStates[4][5]);
    }

    @Test
    public void noOtherPieceMovesWhileAPieceIsMoving() {
        BoardScreen board = h.toBoard("cpu");
        h.touch(board.findPieceAt(5, 0));
        h.tap(board.findTileAt(4, 1));
        h.frames(0.1f);
        h.tap(board.findPieceAt(5, 2));
        h.tap(board.findTileAt(4, 3));
        h.frames(0.5f);
        assertEquals(1, GameScreen.cellStates[5][2]);
        assertEquals(-1, GameScreen.cellStates[4][3]);
        assertEquals(0, GameScreen.turn);
    }

    @Test
    public void aPieceOnTheFarRowIsCrownedAndMovesBack() {
        BoardScreen board = h.toBoard("cpu");
        h.arrange(board, 1,
                "........",
                "..x.....",
                ".......o",
                "........",
                "........",
                "........",
                "........",
                "........");
        h.move(board, 1, 2, 0, 1);
        PieceImage piece = board.findPieceAt(0, 1);
        assertTrue(piece.flipped);
        Texture crowned = h.game.assets.get("check/btn4.png", Texture.class);
        assertSame(crowned, ((SpriteDrawable) piece.getDrawable()).getSprite().getTexture());

        h.frames(2);
        assertEquals(1, GameScreen.turn);
        h.touch(piece);
        assertEquals(Color.GREEN, board.findTileAt(1, 0).getColor());
        assertEquals(Color.GREEN, board.findTileAt(1, 2).getColor());
        h.touch(board.findTileAt(1, 2));
        assertEquals(1, GameScreen.cellStates[1][2]);
    }

    @Test
    public void theEndPanelCountsOnceThenReplaysOrGoesHome() {
        BoardScreen board = h.toBoard("cpu");
        h.arrange(board, 1,
                "........",
                "........",
                "........",
                "........",
                "........",
                "x.......",
                "........",
                "o.......");
        h.move(board, 5, 0, 4, 1);
        h.frames(2);
        assertNotNull(h.label("YOU WIN"));
        h.frames(2);
        assertEquals(1, GameScreen.modeGames[0]);
        assertEquals(1, GameScreen.modeWins[0]);

        h.touch(h.named("replay"));
        h.frames(0.5f);
        BoardScreen replay = (BoardScreen) h.game.getScreen();
        assertNotSame(board, replay);
        assertNull(h.label("YOU WIN"));
        assertEquals(12, pieces(0));
        assertEquals(12, pieces(1));

        h.arrange(replay, 1,
                "x.......",
                "........",
                "........",
                "........",
                "........",
                "........",
                "........",
                ".......o");
        h.frames(1);
        assertNotNull(h.label("CPU WIN"));
        assertEquals(2, GameScreen.modeGames[0]);
        assertEquals(1, GameScreen.modeWins[0]);
        h.touch(h.named("home"));
        h.frames(0.5f);
        assertTrue(h.game.getScreen() instanceof MainMenuScreen);
    }

    @Test
    public void theTwelfthLostPieceEndsTheGame() throws Exception {
        BoardScreen board = h.toBoard("cpu");
        Field lost = BoardScreen.class.getDeclaredField("cutCounts");
        lost.setAccessible(true);
        ((int[]) lost.get(board))[0] = 11;
        h.arrange(board, 1,
                ".o......",
                "........",
                "........",
                "........",
                "...o....",
                "..x.....",
                "........",
                "........");
        h.move(board, 5, 2, 3, 4);
        assertNotNull(h.label("YOU WIN"));
        assertNotNull(h.label("0"));
    }

    @Test
    public void backAndEscapeOpenTheExitDialog() {
        BoardScreen board = h.toBoard("cpu");
        h.touch(h.named("back"));
        h.frames(0.5f);
        assertNotNull(h.label("Exit Current Game ?"));
        h.touch(h.named("son"));
        assertTrue(GameScreen.soundOff);
        h.touch(h.named("soff"));
        assertFalse(GameScreen.soundOff);

        h.touch(h.named("Not"));
        h.frames(0.5f);
        assertNull(h.named("Not"));
        h.touch(board.findPieceAt(5, 0));
        assertEquals(1, green(board));

        h.key(Keys.ESCAPE);
        h.touch(h.named("Yes"));
        h.frames(0.5f);
        assertTrue(h.game.getScreen() instanceof MainMenuScreen);
    }

    @Test
    public void theTimerCountsMinutesAndSeconds() {
        BoardScreen board = h.toBoard("cpu");
        assertEquals("00:00", timer(board));
        h.framesUntil(() -> timer(board).equals("01:15"));
    }

    @Test
    public void pauseFreezesActionsAndTimerUntilResume() {
        BoardScreen board = h.toBoard("cpu");
        h.move(board, 5, 0, 4, 1);
        String time = timer(board);
        h.game.pause();
        h.frames(3);
        assertEquals(time, timer(board));
        assertEquals(0, GameScreen.turn);

        h.game.resume();
        h.frames(3);
        assertNotEquals(time, timer(board));
        assertEquals(1, GameScreen.turn);
    }
}
