package app.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import game.GameScreen;

public class ComputerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Harness h;
    private BoardScreen board;

    @Before
    public void setUp() {
        h = new Harness(folder.getRoot());
        board = h.toBoard("cpu");
    }

    /** Lets the computer (side 0) play once from the rows given. */
    private void play(String... rows) {
        h.arrange(board, 0, rows);
        h.frames(3);
        assertEquals(1, GameScreen.turn);
    }

    private int at(int row, int column) {
        return GameScreen.cellStates[row][column];
    }

    @Test
    public void takesTheLongestChainOfJumps() {
        play("........",
             "........",
             ".o.....o",
             "..x...x.",
             "........",
             "....x...",
             ".....x..",
             "........");
        assertEquals(0, at(6, 3));
        assertEquals(-1, at(3, 6));
        assertEquals(-1, at(5, 4));
        assertEquals(1, at(3, 2));
        assertEquals(0, at(2, 1));
    }

    @Test(timeout = 20000)
    public void aCrownedPieceCapturesEachPieceOfACircleOnce() {
        h.arrange(board, 0,
                ".O......",
                "..x.....",
                "........",
                "..x.x...",
                "........",
                "..x.x...",
                "........",
                "......x.");
        h.frames(5);
        assertEquals(1, GameScreen.turn);
        assertEquals(0, at(2, 3));
        for (int[] cell : new int[][] {{0, 1}, {1, 2}, {3, 2}, {5, 2}, {5, 4}, {3, 4}}) {
            assertEquals(-1, at(cell[0], cell[1]));
        }
        assertEquals(1, at(7, 6));
    }

    @Test
    public void withoutAJumpStepsOntoTheCrowningRow() {
        play("........",
             "....o...",
             "........",
             "........",
             "........",
             "......x.",
             ".o......",
             "........");
        assertEquals(0, at(7, 0));
        assertTrue(board.findPieceAt(7, 0).flipped);
        assertEquals(0, at(1, 4));
    }

    @Test
    public void movesAPieceOutOfACaptureItFaces() {
        play(".......o",
             "........",
             "........",
             "..o.....",
             "...x....",
             "....x...",
             "........",
             "........");
        assertEquals(0, at(4, 1));
        assertEquals(-1, at(3, 2));
        assertEquals(0, at(0, 7));
    }

    @Test
    public void avoidsAStepThatCanBeCapturedAtOnce() {
        play("........",
             "........",
             ".o......",
             "........",
             "...x....",
             "........",
             "........",
             "........");
        assertEquals(0, at(3, 0));
        assertEquals(-1, at(3, 2));
    }
}
