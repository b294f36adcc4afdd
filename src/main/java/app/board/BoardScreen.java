/*
 * Runs one draughts-style match on a libGDX scene2d stage: it builds the board, the pieces, the
 * loss counters and the timer, takes user touches for pieces and target tiles, and plays the
 * computer side with a fixed order of rules. The board lives in GameScreen.cellStates, where -1 is
 * an empty cell and 0 or 1 is the side on it; movePiece writes it, while addMoves, applyCutMoves,
 * escapeDanger and the computer scan read it. addMoves fills lists that share one index per piece
 * (movable piece, captured cells, landing cells, tiles), and the tile listeners and movePiece read
 * them back by that index. Control passes from advanceTurn to either a user touch or a computer
 * choice made after one second, then to movePiece, whose landing callback either plays another
 * capture or calls advanceTurn(true). This repeats until a side has lost 12 pieces or has no move,
 * and then showEndGame opens the result panel.
 */
package app.board;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;

import java.util.ArrayList;

import animation.Easing;

import core.AppScreen;
import core.BaseScreen2;
import core.BoardTask;
import core.Engine;

import com.badlogic.gdx.assets.AssetManager;

import ui.ActorFactory;
import ui.Cell;
import ui.CellImage;
import ui.PieceImage;

import game.GameScreen;

public class BoardScreen extends BaseScreen2 implements AppScreen {


    /**
     * the stage for the board view
     */
    public Stage stage;
    /**
     * Passed to ActorFactory for every image and texture load on this screen, and handed on to the
     * next screen on replay, home or exit.
     */
    public AssetManager assets;
    Group boardGroup; // board image, tiles, labels and buttons
    Group piecesGroup; // playing pieces
    /**
     * Added to the stage after boardGroup and piecesGroup, so it draws above them; show() puts the
     * "Mandatory Jump" label in it.
     */
    Group tilesGroup;
    /**
     * Set while the end panel or the exit dialog is up, and cleared when they close. keyDown opens
     * the exit dialog only while this is false, which stops repeated back presses from stacking
     * dialogs.
     */
    boolean exiting;
    /**
     * Extra gap per row and column between piece positions: 72 divided by cols - 1. For example,
     * with 8 columns it is 72 / 7 ≈ 10.29. setupBoard, movePiece and addMoves all use the same
     * formula, so a piece lands exactly where it was placed.
     */
    float cellStepX;

    /**
     * The piece that movePiece moves. It is set by a user touch, by the computer chooser, by
     * escapeDanger, or again by movePiece for a follow-up capture.
     */
    private PieceImage selectedPiece;
    /**
     * The piece that movePiece removes when it runs with jump set. While this is null, a jump
     * removes nothing.
     */
    private PieceImage cutPiece;
    /**
     * The piece tinted by the last touch or by addMoves. The next touch on the pieces turns it
     * back to white and clears it.
     */
    private PieceImage hoveredPiece;

    /**
     * Pieces lost per side, indexed 0 and 1. A value of 12 or more ends the game in movePiece.
     * advanceTurn forces the value to 12 when a side has no move.
     */
    private int[] cutCounts;
    /**
     * Index 0 sits at the top for side 0 and index 1 at the bottom for side 1. Each shows
     * GameScreen.limit minus that side's loss count.
     */
    private Label[] counterLabels;
    /**
     * Twelve marker images per side. movePiece darkens the marker at index limit minus the loss
     * count, so the markers go dark from the end of the row backwards.
     */
    private Image[][] lossMarkers;
    /**
     * Shows whose turn it is. advanceTurn moves it next to the active side and gives it an endless
     * slide-and-fade loop.
     */
    Label statusLabel;
    /**
     * Non-null only while the result panel exists. showEndGame builds it once, and the replay and
     * home paths clear and null it.
     */
    Group endGroup;
    private Label mandatoryLabel;
    /**
     * A full-screen see-through image that is touchable. It is made visible after the panel slides
     * in, so touches behind the panel land on it.
     */
    Image endOverlay;
    Group exitGroup;
    private Label timerLabel;
    /**
     * Whole seconds since the timer action started. The action adds one each second and formats
     * the value as mm:ss.
     */
    private int elapsedSeconds = 0;

    /**
     * Tile grid geometry from show(). The x position grows by column from originX, and the y
     * position falls by row from originY, so row 0 is the top row.
     */
    float originX, originY, cellSize;
    /**
     * Piece size and piece step, set in setupBoard. It is computed separately from cellSize, which
     * sizes the tiles.
     */
    float tileSize;

    /**
     * The computer's candidate moves. movablePieces, movableTargets, alcutposimg and alcutposafter
     * are filled in step, one entry per candidate. A plain step has a target list and null capture
     * lists; a jump has a null target and one captured cell plus its landing cell.
     */
    private ArrayList<PieceImage> movablePieces = new ArrayList<>();
    private ArrayList<ArrayList<Cell>> movableTargets = new ArrayList<>();
    private ArrayList<ArrayList<Cell>> alcutposimg = new ArrayList<>();
    private ArrayList<ArrayList<Cell>> alcutposafter = new ArrayList<>();

    /**
     * One flag per candidate from the computer's safety checks. willdanger marks a move whose
     * landing could be jumped, and alreadydanger marks a piece that could be jumped where it
     * stands.
     */
    private ArrayList<Boolean> willdanger = new ArrayList<>();
    private ArrayList<Boolean> alreadydanger = new ArrayList<>();

    /**
     * Pieces found by addMoves to have at least one move. alcut (captured cells), alcutfinal
     * (landing cells) and algreenred (highlighted tiles) are appended at the same index, so entry
     * i of each belongs to alobjhint.get(i).
     */
    private ArrayList<PieceImage> alobjhint = new ArrayList<>();
    private ArrayList<CellImage> alhint = new ArrayList<>();
    private ArrayList<ArrayList<Cell>> alcut = new ArrayList<>();
    private ArrayList<ArrayList<Cell>> alcutfinal = new ArrayList<>();
    private ArrayList<Cell> alcuth = new ArrayList<>();
    private ArrayList<ArrayList<CellImage>> algreenred = new ArrayList<>();
    /**
     * Every board tile made in show(), in row-major order. findTileAt and highlightTile search it
     * from the start and return the first tile with a matching row and column.
     */
    private ArrayList<CellImage> alboardimg = new ArrayList<>();
    ArrayList<CellImage> extraTiles = new ArrayList<>();
    ArrayList<PieceImage> extraPieces = new ArrayList<>();
    /**
     * True freezes all actions in render().
     */
    boolean running;
    /**
     * Lives on the HUD stage rather than on this screen's stage. dispose removes it and sets it to
     * null.
     */
    private Group backgroundGroup;

    /**
     * Adds the three groups in the order board, pieces, labels, because a stage draws its actors
     * in insertion order and this keeps pieces above tiles. Touchable.childrenOnly lets each group
     * pass hits on to its children while the group itself takes none.
     */
    public BoardScreen(final Stage stage, AssetManager assets)
    {
        this.stage=stage;
        this.assets=assets;
        boardGroup = new Group();
        boardGroup.setTouchable(Touchable.childrenOnly);
        stage.addActor(boardGroup);

        piecesGroup = new Group();
        piecesGroup.setTouchable(Touchable.childrenOnly);
        stage.addActor(piecesGroup);

        tilesGroup = new Group();
        tilesGroup.setTouchable(Touchable.childrenOnly);
        stage.addActor(tilesGroup);

        backgroundGroup = new Group();
        // The background goes on the HUD stage, which render() draws before this stage, so it stays
        // behind the board.
        GameScreen.hudStage.addActor(backgroundGroup);

    }

    @Override
    public void render(float delta) {
        Engine.gl.glClearColor(0, 0, 0, 1);
        // clear the color buffer
        Engine.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Actions advance only while running is false. pause() sets it and freezes both stages, resume()
        // clears it. Drawing goes on either way.
        if (!running) {
            GameScreen.hudStage.act();
            stage.act();
        }

        GameScreen.hudStage.draw();
        stage.draw();
    }

    /**
     * Every layout coordinate on this screen assumes a 720 by 1280 area. Centering the camera at
     * (360, 640) keeps that area in view after the viewport resizes.
     */
    @Override
    public void resize(int width, int height) {
        stage.getViewport().update(width, height);
        stage.getCamera().position.x = 360;
        stage.getCamera().position.y = 640;
        stage.getCamera().update();
    }

    /**
     * The build order matters. Images, labels and tiles must exist before setupBoard, because
     * advanceTurn writes statusLabel and highlighting searches alboardimg. Input is routed to
     * BoardTask only once everything is in place.
     */
    @Override
    public void show() {

        // The app callback may be absent, so it is called only when set.
        if(GameScreen.instance.app!=null) {
            GameScreen.instance.app.onScreenShown(false, true);
        }

        ActorFactory.addNamedImage(backgroundGroup, GameScreen.assetPrefix+"bg.png", 0, 0, 720, 1280, 1f, true, Touchable.disabled, null, assets);

        ActorFactory.addNamedImage(boardGroup, GameScreen.assetPrefix+"cboard.png", 0, 320,  720, 720, 1f, true, Touchable.disabled, null, assets);

        // The returned image is named "back" so that the board listener acts on it. Its user
        // object is the label Container, which the listener scales along with the button.
        Actor actor= ActorFactory.addNamedImage(boardGroup, GameScreen.assetPrefix+"b1.png", 7.2f, 1209.6f,  100.8f, 50.4f, 1f, true, Touchable.enabled, "back", assets);
        actor.setUserObject(ActorFactory.addBoxedLabel(boardGroup, "Back", GameScreen.fontSmall, Color.WHITE, actor.getX()+actor.getWidth()*0.3f, actor.getY()+actor.getHeight()*0.51f, 36f, true, Touchable.disabled, false, 2, ""));

        // Any named actor hit inside boardGroup plays the touch sound and gets a 0.1 s shrink and
        // 0.1 s grow. Only "back" does anything else, and it opens the exit dialog once the 0.2 s
        // animation ends. Returning false means this listener gets no touchUp.
        boardGroup.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if(pointer==0)
                {
                    final Actor hitActor = boardGroup.hit(x, y, true);
                    if(hitActor!=null && hitActor.getName()!=null)
                    {
                        if(!GameScreen.soundOff) {
                            GameScreen.touchSound.play();
                        }
                        // scale down the button
                        Container btn = (Container) hitActor.getUserObject();
                        // Named buttons in boardGroup carry their label Container as their user
                        // object. When that is null, only the image is animated.
                        if(btn!=null) {
                            btn.addAction(Actions.sequence(Actions.scaleTo(.95f, .95f, .1f), Actions.scaleTo(1f, 1f, .1f)));
                        }
                        hitActor.addAction(Actions.sequence( Actions.scaleTo(.95f, .95f, .1f), Actions.scaleTo(1f, 1f, .1f), Actions.run(new Runnable() {
                            @Override
                            public void run () {
                                // click the button after sometime
                                if("back".equalsIgnoreCase( hitActor.getName())) {
                                    showExitDialog(GameScreen.fontMedium);
                                }
                            }
                        })));
                    }
                }
                return false;
            }
        });

        // Mode 0 is the game against the computer and mode 1 is two users. The same test picks the
        // side names below.
        ActorFactory.addSquareLabel(boardGroup, (GameScreen.mode==0)?"Mode Vs Cpu":"Mode Vs User", GameScreen.fontSmall, Color.WHITE,270, 1164.8f, 133.2f, true, Touchable.disabled, true, 2);
        ActorFactory.addSquareLabel(boardGroup, "Time", GameScreen.fontSmall, Color.WHITE,612f, 1260.8f, 36f, true, Touchable.disabled, false, 2);
        timerLabel = ActorFactory.addSquareLabel(boardGroup, "00:00", GameScreen.fontSmall, Color.WHITE, 612f, 1222.4f, 36f, true, Touchable.disabled, false, 2);

        // The top name belongs to side 0, whose pieces start on rows 0–2. In mode 0 that side is
        // the computer, because isUserTurn gives the user only turn 1.
        ActorFactory.addSquareLabel(boardGroup, (GameScreen.mode==0)?"CPU":"User 1", GameScreen.fontSmall, Color.WHITE,604.8f, 1056f, 72f,  true, Touchable.disabled, false, 2);

        ActorFactory.addSquareLabel(boardGroup, (GameScreen.mode==0)?"YOU":"User 2", GameScreen.fontSmall, Color.WHITE,36, 268.8f, 72f,  true, Touchable.disabled, false, 2);

        // Starts empty. advanceTurn sets its text and position on every turn.
        statusLabel= ActorFactory.addSquareLabel(boardGroup, "", GameScreen.fontSmall, Color.WHITE, 36, 288, 72,  true, Touchable.disabled, false, 2);

        mandatoryLabel = ActorFactory.addSquareLabel(tilesGroup, "Mandatory Jump", GameScreen.fontMedium, Color.YELLOW, 324f , 678.39996f, 72f, false, Touchable.disabled, false, 2);

        // Both sides start with zero losses, and both counters start at GameScreen.limit.
        counterLabels = new Label[2];
        cutCounts= new int[2];

        lossMarkers = new Image[2][12];

        counterLabels[0]=ActorFactory.addSquareLabel(boardGroup, ""+GameScreen.limit, GameScreen.fontSmall, Color.WHITE, -7.2f, 1113.6f, 72f, false, Touchable.disabled, false, 2);

        counterLabels[1]=ActorFactory.addSquareLabel(boardGroup, ""+GameScreen.limit, GameScreen.fontSmall, Color.WHITE, 648f, 212.48f, 72f, false, Touchable.disabled, false, 2);

        // x picks the marker row and y the slot in it, and x * 6 + y walks indexes 0 to 11. For
        // example, x = 1 and y = 2 gives index 8 at x = 2 * 54.72 + 36 = 145.44 and y = 1100.8 -
        // 50.4 = 1050.4.
        for (byte x = 0; x < 2 ; x++) {
            for (byte y = 0; y < 6; y++) {
                lossMarkers[0][x * 6 + y]= ActorFactory.addNamedImage(boardGroup, GameScreen.assetPrefix+"btn1.png", y * 54.719997f + 36f, 1100.8f-(x*50.4f), 46.8f, 46.8f, 1f, true, Touchable.disabled, null, assets);
            }
        }

        // Side 1's markers use the same indexing and sit below the board, starting at x = 360.
        for (byte x = 0; x < 2; x++) {
            for (byte y = 0; y < 6; y++) {
                lossMarkers[1][x * 6 + y]= ActorFactory.addNamedImage(boardGroup,  GameScreen.assetPrefix+"btn3.png", y * 54.719997f + 360f, 268.8f-(50.4f*x), 46.8f, 46.8f, 1f, true, Touchable.disabled, null, assets);
            }
        }

        // Tiles fill the 720-wide area minus a 10.8 margin on each side. For example, with 8 rows
        // cellSize = 698.4 / 8 = 87.3 and originY = 1031.04 - 87.3 = 943.74, which is the bottom
        // edge of the top row.
        originX = 10.8f;
        cellSize = (720f - 10.8f * 2f) / GameScreen.rows;
        originY = 1031.0399f - cellSize;

        for (int i = 0; i < GameScreen.rows; i++) {
            for (int j = 0; j < GameScreen.cols; j++) {
                // i is the row and j the column. The texture alternates with the parity of i + j,
                // x follows the column, and y falls by one cell per row.
                CellImage image = new CellImage(boardGroup, GameScreen.assetPrefix+(((i+j)%2==0)? GameScreen.evenTileName:GameScreen.oddTileName)+".png", Color.WHITE, i, j, originX + cellSize*j, originY-cellSize*i, cellSize, cellSize, 1f, true, Touchable.disabled, assets);
                alboardimg.add(image);
                // A tile takes touches only after highlightTile enables it, so this listener fires
                // only for a target that addMoves has shown.
                image.addListener(new InputListener() {
                    @Override
                    public boolean touchDown (InputEvent event,float x, float y, int pointer, int button){
                        if(pointer==0 ){
                            System.out.println("touch on green or red "+image);
                            boolean ischeck=false;
                            // A tile that is a landing cell of the selected piece turns the
                            // move into a capture. The captured piece comes from alcut at the
                            // same two indexes, which relies on alcut and alcutfinal being filled
                            // in pairs, aligned with alobjhint. The break leaves only the inner
                            // loop.
                            for (int i=0;i<alcutfinal.size();i++) {
                                for (int j=0;j<alcutfinal.get(i).size();j++)
                                {
                                    if(alobjhint.get(i)==selectedPiece && alcutfinal.get(i).get(j).row==image.cell.row && alcutfinal.get(i).get(j).column==image.cell.column)
                                    {
                                        // The captured cell is looked up among the live pieces. If
                                        // none is found, cutPiece stays null and movePiece then
                                        // removes nothing.
                                        cutPiece = findPieceForCell(piecesGroup,alcut.get(i).get(j));
                                        System.out.println(" user cut obj found "+cutPiece);
                                        ischeck=true;

                                        break;
                                    }
                                }
                            }
                            // ischeck is true only when the tile is a landing cell of the selected
                            // piece. A false value makes movePiece skip any removal, whatever
                            // cutPiece holds.
                            movePiece( image,ischeck);
                        }
                        return false;
                    }
                });
            }
        }

        // setup board
        setupBoard();

        // From here on, input goes to BoardTask, which is built with this screen and its stage.
        // Catching the back key lets keyDown turn it into the exit dialog instead of letting it
        // leave the app.
        Engine.input.setInputProcessor(new BoardTask(this,stage));
        Engine.input.setCatchBackKey(true);
    }




    /**
     * Prints the four lists that share an index, to standard output.
     */
    public void logState(String msg) {
        System.out.println(" ------ "+msg+"----------");
        System.out.println( " algreenred size "+algreenred);
        System.out.println(" hint  "+ alobjhint );
        System.out.println( " alcut "+alcut);
        System.out.println( " alcut final "+alcutfinal);
    }

    /**
     * Prints the grid row by row, with "-" for an empty cell (-1) and the side number for an
     * occupied one.
     */
    public void printBoard(int[][] grid) {
        for (byte i = 0; i < grid.length; i++) {
            for (byte j = 0; j < grid[i].length; j++) {
                System.out.print(" " + ((grid[i][j] == -1) ? "-" : grid[i][j]));
            }
            System.out.println();
        }
    }
    /**
     * Resets the game: it empties cellStates, works out the piece geometry, picks who moves first,
     * restarts the timer and places the pieces. It then attaches the piece listener and starts the
     * first turn without passing it.
     */
    public void setupBoard() {


        // Every cell starts empty (-1) before the pieces are placed, so no state from an earlier
        // layout survives.
        for (byte j = 0; j < GameScreen.rows; j++) {
            for (byte k = 0; k < GameScreen.cols; k++) {
                GameScreen.cellStates [j][k] = -1;
            }
        }
        cellStepX = 72f/ (GameScreen.cols-1);
        boardX = 7.2f*2;
        // Pieces use a 648-wide span with a 14.4 margin on each side. For example, with 8 columns
        // tileSize = (648 - 28.8) / 8 = 77.4 and boardY = 1040 - 92.88 = 947.12.
        tileSize = (648f-boardX*2)/GameScreen.cols;
        boardY= 1040f-tileSize*1.2f;

        // In mode 0, side 1 (the user) always moves first. In mode 1, the first side is random.
        GameScreen.turn = (GameScreen.mode == 0)?1:GameScreen.random.nextInt(2);

        // Clearing the old actions before adding the endless one-second loop stops two timers from
        // ticking at once.
        if(timerLabel!=null){
            timerLabel.clearActions();
            timerLabel.setText("00:00");
            timerLabel.addAction(Actions.forever(Actions.sequence(Actions.delay(1f),Actions.run(new Runnable() {
                @Override
                public void run() {
                    elapsedSeconds +=1;
                    // Minutes and seconds are each padded to two digits. For example, 75 seconds
                    // shows "01:15" and 5 seconds shows "00:05".
                    timerLabel.setText(((elapsedSeconds/60)<10?"0":"")+(elapsedSeconds/60)+":"+((elapsedSeconds%60)>=10?"":"0")+(elapsedSeconds%60));

                }
            }))));
        }

        for (byte j = 0; j < GameScreen.rows; j++) {
            for (byte k = 0; k < GameScreen.cols; k++) {

                // Rows 3 and 4 stay empty. Rows 0–2 get side 0, and every row from 5 up gets side
                // 1.
                if(j<3 || j>4)
                {
                    // Pieces stand only where row + column is odd, the same squares that get the
                    // oddTileName texture in show().
                    if ((j % 2 == 0 && k % 2 != 0) || (j % 2 != 0 && k % 2 == 0)) {
                        GameScreen.cellStates[j][k] = j < 3 ? 0 : 1;
                        // The piece records its side from the cellStates value just written, and
                        // its x and y use the same formula as the moveTo in movePiece.
                        new PieceImage(piecesGroup, ActorFactory.loadLinearTexture(GameScreen.assetPrefix + (j < 3 ? "btn1" : "btn3") + ".png", assets), j, k, GameScreen.cellStates[j][k], boardX+ k*tileSize+ k*cellStepX, boardY-j*tileSize-j*cellStepX, tileSize, 1f, Touchable.enabled);
                    }
                }
            }
        }

        // setup gesture inputs
        setupInput();
        advanceTurn(false);
    }

    float boardX, boardY;
    float rowStep;

    /**
     * Finds the tile by row and column, tints it green and makes it touchable so that its listener
     * can take the move. Returns null when no tile matches, such as for a cell off the board.
     * clearHighlights undoes both changes.
     */
    public CellImage highlightTile(float x, float y, float size, int row, int col) {

        for (int t = 0; t < alboardimg.size(); t++) {
            final CellImage tile = alboardimg.get(t);
            if(tile.cell.row == row && tile.cell.column == col){
                tile.setColor(Color.GREEN);
                tile.setTouchable(Touchable.enabled);
                return tile;
            }
        }
        return null;
    }

    /**
     * In mode 0 only turn 1 belongs to a user; in mode 1 both turns do. For example, mode 0 with
     * turn 0 gives false, so advanceTurn runs the computer.
     */
    public boolean isUserTurn(int turn) {
        return (GameScreen.mode==0 && turn==1) || (GameScreen.mode==1);
    }

    /**
     * Adds one listener to piecesGroup. touchDown clears the previous selection, and touchUp
     * decides which moves the touched piece may show.
     */
    public void setupInput() {

        rowStep = tileSize;

        piecesGroup.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                // touchDown wipes any earlier tint, hint lists and green tiles, so each touch
                // starts from a clean state.
                if(hoveredPiece!=null) {
                    hoveredPiece.setColor(Color.WHITE);
                    hoveredPiece = null;
                }
                clearHints();
                clearHighlights();
                cutPiece=null;


                // Returning true is what makes scene2d send the matching touchUp to this listener.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                if (pointer == 0) {

                    // Only a hit on a PieceImage counts. The group stays untouchable while the
                    // moves are worked out, and each branch below turns it back on.
                    Actor actor = piecesGroup.hit(x, y, true);
                    if (actor != null && actor instanceof PieceImage) {
                        piecesGroup.setTouchable(Touchable.disabled);
                        final PieceImage obj = (PieceImage) actor;
                        selectedPiece = obj;


                        System.out.println(" touch up on " + obj);
                        clearHints();


                        // Scans every piece of the side to move so that alcut shows whether any
                        // capture exists anywhere. The color reset undoes the tint addMoves puts
                        // on each scanned piece.
                        for (int m = 0; m < piecesGroup.getChildren().size; m++) {
                            final Actor imge = piecesGroup.getChildren().get(m);
                            if (imge != null && imge instanceof PieceImage) {

                                PieceImage item = (PieceImage) imge;
                                if (item.startSide == GameScreen.turn) {
                                    addMoves(item.cell.row, item.cell.column, GameScreen.turn, GameScreen.turn == 0 ? 1 : 0, item.flipped, item,false);
                                    item.setColor(Color.WHITE);
                                }
                            }
                        }


                        // Removes the green tiles the scan just made. Only the touched piece's
                        // targets are highlighted again below.
                        clearHighlights();

                        logState("checking for cut in user");
                        // Ends as the last index with a non-empty capture list. Only whether it is
                        // above -1 matters, because that means some capture exists.
                        int ischeckgreen = -1;
                        for (int i = 0; i < alcut.size(); i++) {
                            if (alcut.get(i).size() > 0) {
                                System.out.println(" cut available");

                                cutPiece = null;

                                ischeckgreen = i;

                            }
                        }

                        // Captures are compulsory. While any exists, only a piece that has one
                        // gets targets, and a touch on any other piece only warns the user.
                        if (ischeckgreen > -1)
                        {


                            boolean already = false;
                            System.out.println(" now checking touch on same cut");
                            for (int i = 0; i < alcut.size(); i++) {
                                if (alcut.get(i).size() > 0) {
                                    // The touched piece is matched to a scan entry by cell, not by
                                    // reference.
                                    if (alobjhint.get(i).cell.row == obj.cell.row && alobjhint.get(i).cell.column == obj.cell.column) {
                                        // already users cut detected so exit now
                                        if (!GameScreen.soundOff) GameScreen.buttonSound.play();

                                        piecesGroup.setTouchable(Touchable.childrenOnly);
                                        // The touched piece is already in alobjhint from the scan,
                                        // so this call appends no list entries. It only turns the
                                        // jump landings green (checkcut hides steps), and the tile
                                        // listener matches them against the entries the scan
                                        // stored.
                                        addMoves(obj.cell.row, obj.cell.column, obj.side, obj.side == 0 ? 1 : 0, obj.flipped, obj,true);
                                        already = true;

                                    }
                                }
                            }



                            // cut available but touch other piece so jump lable show
                            if (!already) {
                                // The touched piece has no capture while another piece does, so it
                                // is tinted red and the warning label is flashed.
                                if (!GameScreen.soundOff) GameScreen.cutSound.play();
                                hoveredPiece = obj;
                                hoveredPiece.setColor(Color.RED);
                                piecesGroup.setTouchable(Touchable.childrenOnly);
                                // The flash starts only when the label is hidden and
                                // GameScreen.ready is set, so repeated touches do not restart it.
                                if(!mandatoryLabel.isVisible() && GameScreen.ready) {
                                    System.out.println(" inside label jump ");
                                    mandatoryLabel.setVisible(true);
                                    // Fades the label out over 1 s and hides it, then restores its
                                    // alpha at once, so the next flash starts fully visible.
                                    mandatoryLabel.addAction(Actions.sequence(Actions.fadeOut(1f), Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            mandatoryLabel.setVisible(false);
                                        }
                                    }), Actions.fadeIn(0.01f)));
                                }

                            }


                        }
                        else
                        {
                            System.out.println(" no cut found normal touch ");
                            // With no capture on the board, the scan's lists are dropped and only
                            // the touched piece's moves are collected, so it ends up at index 0.
                            clearHints();
                            clearHighlights();

                            if(!GameScreen.soundOff) GameScreen.buttonSound.play();
                            piecesGroup.setTouchable(Touchable.childrenOnly);
                            addMoves(obj.cell.row, obj.cell.column, obj.side, obj.side == 0 ? 1 : 0, obj.flipped, obj,false);


                        }
                    }

                }
            }

        });
    }






    /**
     * Clears pieces, hint lists, loss counts, counters, markers and tile tints. cellStates is
     * rewritten by setupBoard, not here.
     */
    public void resetBoard() {

        piecesGroup.clear();
        alcut.clear();
        algreenred.clear();
        alcutfinal.clear();
        alobjhint.clear();
        alcuth.clear();
        statusLabel.setText("");
        statusLabel.clearActions();
        cutCounts[0]=0;
        cutCounts[1]=0;

        counterLabels[0].setText(""+GameScreen.limit);
        counterLabels[1].setText(""+GameScreen.limit);



        // All 24 markers go back to white, so none shows a loss left over from the last game.
        for (byte i = 0; i < lossMarkers.length; i++) {
            for (byte j = 0; j < lossMarkers[i].length; j++) {
                lossMarkers[i][j].setColor(Color.WHITE);
            }
        }

        // Same per-tile reset as clearHighlights.
        for (int t = 0; t < alboardimg.size(); t++) {
            alboardimg.get(t).setColor(Color.WHITE);
            alboardimg.get(t).setTouchable(Touchable.disabled);
        }

        if(timerLabel!=null){
            timerLabel.setText("00:00");
        }
    }



    /**
     * Resets the board, then detaches the groups from the stage and the background from the HUD
     * stage.
     */
    @Override
    public void release() {
        // resetBoard runs first because it still uses the labels and groups that dispose then
        // clears.
        resetBoard();
        exiting = false;
        dispose();
    }

    @Override
    public void resume() {
        // running is the freeze flag that render reads, so resume lets actions advance again.
        running = false;
    }

    @Override
    public void pause() {
        running = true;
    }

    /**
     * Each group is emptied and removed from its stage when present. Only backgroundGroup is also
     * set to null.
     */
    public void dispose() {
        if(boardGroup!=null) {
            boardGroup.clear();
            boardGroup.remove();
        }
        if(piecesGroup!=null) {
            piecesGroup.clear();
            piecesGroup.remove();
        }
        if(tilesGroup!=null) {
            tilesGroup.clear();
            tilesGroup.remove();
        }
        if(endGroup!=null) {
            endGroup.clear();
            endGroup.remove();
        }
        if(exitGroup!=null) {
            exitGroup.clear();
            exitGroup.remove();
        }
        if(backgroundGroup!=null) {
            backgroundGroup.clear();
            backgroundGroup.remove();
            backgroundGroup=null;
        }
    }

    /**
     * Sets every tile back to white and makes it untouchable, so a target from an earlier
     * selection cannot take a touch.
     */
    public void clearHighlights() {
        for (int t = 0; t < alboardimg.size(); t++) {
            alboardimg.get(t).setColor(Color.WHITE);
            alboardimg.get(t).setTouchable(Touchable.disabled);
        }
    }


    /**
     * Builds the result panel once. It counts the game, records a win when one applies, and slides
     * the panel in from the left; its buttons respond only after the slide.
     */
    public void showEndGame() {
        if (endGroup == null) {

            if(!GameScreen.soundOff) {
                GameScreen.successSound.play();
            }
            endGroup = new Group();
            // The panel starts one screen width to the left, and the 0.5 s moveTo at the end
            // brings it to 0.
            endGroup.setPosition(-720 * GameScreen.scale, 0);
            stage.addActor(endGroup);
            exiting = true;
            // Board buttons stop taking touches while the panel is up.
            boardGroup.setTouchable(Touchable.disabled);

            // Stops the turn label's animation and the timer, so the shown time stays fixed.
            statusLabel.clearActions();
            timerLabel.clearActions();

            // modeGames counts games played in the current mode, and modeWins the wins recorded
            // for it.
            GameScreen.modeGames[GameScreen.mode] +=1;
            // In mode 0, a win is recorded when side 0 (the computer) has lost 12. In mode 1, it
            // is recorded when side 1 has lost 12. When a side has no move, advanceTurn sets its
            // count to 12, so that side counts as the loser.
            if(GameScreen.mode==0 && cutCounts[0]>=12) {
                GameScreen.modeWins[0]+=1;
            } else if(GameScreen.mode==1 && cutCounts[1]>=12){
                GameScreen.modeWins[1]+=1;
            }

            // The overlay is twice the screen size and offset by one screen, so it covers the view
            // wherever the panel sits. It starts hidden.
            endOverlay= ActorFactory.addNamedImage(endGroup, GameScreen.assetPrefix+"transparent.png", -720*GameScreen.scale, -1280*GameScreen.scale, 2f*720*GameScreen.scale, 2f*1280*GameScreen.scale, 1f, false, Touchable.enabled, null, assets);
            ActorFactory.addNamedImage(endGroup, GameScreen.assetPrefix+"bg.png", 61.2f, 576f, 597.6f, 360f, 1f, true, Touchable.disabled, null, assets);
            ActorFactory.addNamedImage(endGroup, GameScreen.assetPrefix+"transparent.png", 165.6f, 864f,  360f, 72f, 1f, true, Touchable.disabled, null, assets);
            // The headline is chosen from side 0's losses. For example, in mode 0 with
            // cutCounts[0] = 12 it reads "YOU WIN"; in mode 1 the same count gives "USER2 WIN".
            ActorFactory.addSquareLabel(endGroup, (GameScreen.mode==0)?(cutCounts[0]>=12?"you win":"cpu win").toUpperCase():(cutCounts[0]>=12?"user2 win":"USER 1 win").toUpperCase(), GameScreen.fontLarge, Color.WHITE, 306, 908.8f, 72f, true, Touchable.disabled, false, 2);

            ActorFactory.addSquareLabel(endGroup,"TOTAL BATTLE".toUpperCase(), GameScreen.fontSmall, Color.WHITE, 180f, 768f, 72f, true, Touchable.disabled, false, 2);
            ActorFactory.addSquareLabel(endGroup, (GameScreen.mode==0)?(cutCounts[0]<12?"cpu win":"you win").toUpperCase():(cutCounts[0]>=12?"user2 win":"USER 1 win").toUpperCase(), GameScreen.fontSmall, Color.WHITE, 478.800018f, 768f, 72f, true, Touchable.disabled, false, 2);
            ActorFactory.addSquareLabel(endGroup,(""+GameScreen.modeGames[GameScreen.mode]).toUpperCase() , GameScreen.fontSmall, Color.WHITE, 180f, 704f, 72f, true, Touchable.disabled, false, 2);
            // Shows losses or wins for the current mode depending on the result. For example, in
            // mode 0 after a loss, with 5 games and 2 wins, it shows 5 - 2 = 3.
            ActorFactory.addSquareLabel(endGroup,((GameScreen.mode==0)?(cutCounts[0]<12?""+(GameScreen.modeGames[0]-GameScreen.modeWins[0]):""+GameScreen.modeWins[0]):(cutCounts[1]<12?""+(GameScreen.modeGames[1]-GameScreen.modeWins[1]):""+GameScreen.modeWins[1])).toUpperCase() , GameScreen.fontSmall, Color.WHITE, 478.800018f, 704f, 72f, true, Touchable.disabled, false, 2);



            // The buttons are named with the lowercase words, which the listener compares, and
            // they show the uppercase words as labels.
            String[] labels = new String[] {"Home", "Replay"};
            for (byte m = 0; m < 2; m++) {

                // The second button sits 432 to the right of the first. The label Container is
                // stored as the user object so the press animation can scale it.
                final Actor obj = ActorFactory.addNamedImage(endGroup, GameScreen.assetPrefix+"b1.png",72f + m * 432.00003f, 595.2f, 144f, 72f, 1f, true, Touchable.enabled, labels[m].toLowerCase(), assets);
                obj.setUserObject(ActorFactory.addBoxedLabel(endGroup, labels[m].toUpperCase(), GameScreen.fontSmall, Color.WHITE, obj.getX()+obj.getWidth()*0.36f, obj.getY()+obj.getHeight()*0.525f, 36f, true, Touchable.disabled, false, 2, ""));

            }

            // The overlay becomes visible and the listener is attached only when the slide ends,
            // so nothing on the panel responds mid-slide.
            endGroup.addAction(Actions.sequence(Actions.moveTo(0, 0, 0.5f, Easing.slide), Actions.run(new Runnable() {
                @Override
                public void run () {
                    endOverlay.setVisible(true);
                    if (GameScreen.instance.app!=null) GameScreen.instance.app.onGameOver();

                    endGroup.addListener(new InputListener() {
                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                            if(pointer==0)
                            {
                                final Actor hitActor = endGroup.hit(x, y, true);
                                if(hitActor!=null && hitActor.getName()!=null)
                                {
                                    if(!GameScreen.soundOff) {
                                        GameScreen.buttonSound.play();
                                    }
                                    // scale down the button
                                    Container btn = (Container) hitActor.getUserObject();
                                    if(btn!=null) {
                                        btn.addAction(Actions.sequence(Actions.scaleTo(.95f, .95f, .1f), Actions.scaleTo(1f, 1f, .1f)));
                                    }
                                    hitActor.addAction(Actions.sequence( Actions.scaleTo(.95f, .95f, .1f), Actions.scaleTo(1f, 1f, .1f), Actions.run(new Runnable() {
                                        @Override
                                        public void run () {
                                            // click the button after sometime
                                            if("replay".equals(hitActor.getName())) {
                                                // Replay resets the board, fades the stage out,
                                                // disposes of the panel, installs a new BoardScreen
                                                // on the same stage and assets, and fades back in.
                                                endOverlay.setVisible(false);
                                                resetBoard();
                                                stage.addAction(Actions.sequence(Actions.fadeOut(0.25f), Actions.run(new Runnable() {
                                                    @Override
                                                    public void run () {
                                                        if(endGroup!=null) {
                                                            endGroup.clear();
                                                            endGroup.remove();
                                                            endGroup = null;
                                                        }
                                                        GameScreen.instance.setScreen(new BoardScreen(stage,assets));
                                                        exiting = false;
                                                    }
                                                }), Actions.fadeIn(0.25f)));
                                            } else if("home".equals(hitActor.getName())) {
                                                // Home follows the same fade pattern, but installs
                                                // the main menu instead.
                                                endOverlay.setVisible(false);
                                                stage.addAction(Actions.sequence(Actions.fadeOut(0.25f), Actions.run(new Runnable() {
                                                    @Override
                                                    public void run () {
                                                        if(endGroup!=null) {
                                                            endGroup.clear();
                                                            endGroup.remove();
                                                            endGroup = null;
                                                        }
                                                        exiting = false;
                                                        GameScreen.instance.setScreen(new MainMenuScreen(stage,assets));
                                                    }
                                                }), Actions.fadeIn(0.25f)));
                                            } else if("rate".equals(hitActor.getName())) {
                                                Engine.net.openURI(GameScreen.instance.app.getRateUrl());
                                                endOverlay.setVisible(false);
                                                stage.addAction(Actions.sequence(Actions.fadeOut(0.25f), Actions.run(new Runnable() {
                                                    @Override
                                                    public void run () {
                                                        if(endGroup!=null) {
                                                            endGroup.clear();
                                                            endGroup.remove();
                                                            endGroup = null;
                                                        }
                                                        exiting = false;
                                                        GameScreen.instance.setScreen(new MainMenuScreen(stage,assets));
                                                    }
                                                }), Actions.fadeIn(0.25f)));
                                            }
                                        }
                                    })));
                                }
                            }
                            return false;
                        }
                    });
                }
            })));
        }
    }

    /**
     * Starts the turn of GameScreen.turn. With next set, it passes the turn first, wrapping 1 to
     * 0. For a user it marks the movable pieces and waits for a touch; for the computer it picks
     * and plays a move after one second. A side with no moves loses.
     */
    public void advanceTurn(boolean next) {

        // Passing the turn adds one, and any value above 1 then wraps to 0, so the turn alternates
        // 0, 1, 0, and so on.
        if(next) {
            GameScreen.turn++;
        }
        if (GameScreen.turn > 1) {
            GameScreen.turn = 0;
        }

        // The loop is endless, so it is added only when the label has no actions. showEndGame and
        // resetBoard clear it.
        if(statusLabel.getActions().size==0) {
            statusLabel.addAction(Actions.forever(Actions.sequence(Actions.parallel(Actions.moveBy(tileSize, 0, 0.5f), Actions.fadeOut(0.52f)), Actions.parallel(Actions.moveBy(-tileSize, 0, 0.52f), Actions.fadeIn(0.52f)))));
        }

        if(isUserTurn(GameScreen.turn)) {
            statusLabel.setText((((GameScreen.mode==0)?"your turn": (((GameScreen.mode==1 && GameScreen.turn ==0)?"user 1":"USER 2" ))+" turn").toUpperCase()));
            // In mode 1 on turn 0, the label goes to x = 486 and y = 1100.8, beside side 0 at the
            // top. For every other user turn it goes to x = 133.2 and y = 225.28, at the bottom.
            statusLabel.setPosition(720*((GameScreen.mode!=0 && GameScreen.mode==1 && GameScreen.turn ==0)?0.675f:0.185f),1280*((GameScreen.mode!=0 && (GameScreen.mode!=1 || GameScreen.turn !=1))?0.86f:0.176f));
        }
        else {
            // The computer's turn always puts the label at the top right, next to side 0.
            statusLabel.setText(("cpu turn").toUpperCase());
            statusLabel.setPosition(720*0.675f,1280*0.86f);
        }


        // Pieces stay untouchable until a user turn is found to have a move, so nothing can be
        // touched during the computer's delay.
        piecesGroup.setTouchable(Touchable.disabled);

        // checking here with move obj
        if(isUserTurn(GameScreen.turn)) {

            System.out.println(" this is user turn and checking for valid move available ");
            // Scanning every piece of the side to move fills alobjhint. An empty result means that
            // side has no move at all.
            for (int m = 0; m < piecesGroup.getChildren().size; m++) {
                final Actor imge = piecesGroup.getChildren().get(m);
                if (imge != null && imge instanceof PieceImage) {

                    PieceImage item = (PieceImage) imge;
                    // Only pieces of the side to move are scanned.
                    if (item.startSide == GameScreen.turn) {
                        addMoves(item.cell.row, item.cell.column, GameScreen.turn, GameScreen.turn == 0 ? 1 : 0, item.flipped, item,false);
                        item.setColor(Color.WHITE);
                    }
                }
            }


            clearHighlights();
            // highlight moves
            if (alobjhint.size() > 0) {
                logState(" valid move found for user turn waiting for touch ");
                piecesGroup.setTouchable(Touchable.childrenOnly);

                // Only pieces of the side to move can be touched.
                setPiecesTouchable(Touchable.enabled, GameScreen.turn);
                // Brown marks the tiles under the pieces that can move. clearHighlights has just
                // reset the targets the scan tinted green.
                for (byte m = 0; m < alobjhint.size(); m++) {
                    final Actor hitActor = findTileAt(alobjhint.get(m).cell.row, alobjhint.get(m).cell.column);
                    if (hitActor != null) {
                        hitActor.setColor(Color.BROWN);
                    }
                }

            } else {
                System.out.println(" game is over because no valid move found for user ");
                // The side to move is given 12 losses, so showEndGame reports it as the loser.
                cutCounts[GameScreen.turn] = 12;
                showEndGame();
            }
        }
        else if(!isUserTurn(GameScreen.turn))
        {

            System.out.println(" cpu turn wait for 1 second");
            // The user's hints and selection are dropped before the computer starts.
            clearHints();
            cutPiece =null;
            selectedPiece=null;
            // The one-second delay is an action on piecesGroup, so pause() freezes it along with
            // everything else in render.
            piecesGroup.addAction(Actions.sequence(Actions.delay(1),Actions.run(new Runnable() {
                @Override
                public void run() {

                    // The candidate lists are rebuilt from scratch each computer turn.
                    movablePieces.clear();
                    movableTargets.clear();
                    alcutposimg.clear();
                    alcutposafter.clear();
                    willdanger.clear();
                    alreadydanger.clear();

                    for (int m = 0; m < piecesGroup.getChildren().size; m++) {
                        final Actor imge = piecesGroup.getChildren().get(m);
                        if (imge != null && imge instanceof PieceImage) {

                            PieceImage obj = (PieceImage) imge;

                            // Only side 0's pieces are scanned, because the computer plays side 0.
                            // Inside this block, the two row + 1 checks always run, and the two
                            // row - 1 checks run only for a flipped piece.
                            if (obj.startSide == 0) {
                                if ((obj.startSide == 0) || ((obj.startSide == 1 && obj.flipped))) {
                                    // Each diagonal adds at most one candidate: a step to an empty
                                    // neighbour, or a jump over a side 1 piece when the cell
                                    // beyond is empty.
                                    if (obj.cell.row+1 <GameScreen.rows && obj.cell.column-1 >=0 && GameScreen.cellStates[obj.cell.row + 1][obj.cell.column - 1] == -1) {
                                        ArrayList<Cell> item = new ArrayList<>();
                                        movablePieces.add(obj);
                                        item.add(new Cell(obj.cell.row + 1, obj.cell.column - 1));
                                        movableTargets.add(item);
                                        alcutposimg.add(null);
                                        alcutposafter.add(null);
                                    }
                                    else if (obj.cell.row+1 <GameScreen.rows && obj.cell.column-1 >=0 && GameScreen.cellStates[obj.cell.row + 1][obj.cell.column - 1] == 1) { // has opponent
                                        if (obj.cell.row + 2 < GameScreen.rows && obj.cell.column - 2 >= 0
                                                && GameScreen.cellStates[obj.cell.row + 2][obj.cell.column - 2] == -1) {

                                            // A jump entry has a null target, plus single-cell
                                            // lists for the captured cell and the landing cell.
                                            movablePieces.add(obj);
                                            movableTargets.add(null);

                                            ArrayList<Cell> item = new ArrayList<>();
                                            item.add(new Cell(obj.cell.row + 1, obj.cell.column - 1));
                                            alcutposimg.add(item);

                                            ArrayList<Cell> item1 = new ArrayList<>();
                                            item1.add(new Cell(obj.cell.row + 2, obj.cell.column - 2));
                                            alcutposafter.add(item1);
                                        }

                                    }
                                }

                                if ((obj.startSide == 0) || ((obj.startSide == 1 && obj.flipped))) {
                                    if (obj.cell.row+1 < GameScreen.rows && obj.cell.column+1 < GameScreen.cols && GameScreen.cellStates[obj.cell.row + 1][obj.cell.column + 1] == -1) {
                                        ArrayList<Cell> item = new ArrayList<>();
                                        movablePieces.add(obj);
                                        item.add(new Cell(obj.cell.row + 1, obj.cell.column + 1));
                                        movableTargets.add(item);
                                        alcutposimg.add(null);
                                        alcutposafter.add(null);
                                    } else if (obj.cell.row+1 < GameScreen.rows && obj.cell.column+1 < GameScreen.cols && GameScreen.cellStates[obj.cell.row + 1][obj.cell.column + 1] == 1) {
                                        if (obj.cell.row + 2 < GameScreen.rows && obj.cell.column + 2 < GameScreen.cols
                                                && GameScreen.cellStates[obj.cell.row + 2][obj.cell.column + 2] == -1) {

                                            movablePieces.add(obj);
                                            movableTargets.add(null);

                                            ArrayList<Cell> item = new ArrayList<>();
                                            item.add(new Cell(obj.cell.row + 1, obj.cell.column + 1));
                                            alcutposimg.add(item);

                                            ArrayList<Cell> item1 = new ArrayList<>();
                                            item1.add(new Cell(obj.cell.row + 2, obj.cell.column + 2));
                                            alcutposafter.add(item1);

                                        }
                                    }
                                }

                                if ((obj.startSide == 1) || ((obj.startSide == 0 && obj.flipped))) {
                                    if (obj.cell.row-1 >=0 && obj.cell.column+1 <GameScreen.cols && GameScreen.cellStates[obj.cell.row - 1][obj.cell.column + 1] == -1) {
                                        ArrayList<Cell> item = new ArrayList<>();
                                        movablePieces.add(obj);
                                        item.add(new Cell(obj.cell.row - 1, obj.cell.column + 1));
                                        movableTargets.add(item);
                                        alcutposimg.add(null);
                                        alcutposafter.add(null);
                                    } else if (obj.cell.row-1 >=0 && obj.cell.column+1 <GameScreen.cols && GameScreen.cellStates[obj.cell.row - 1][obj.cell.column + 1] == 1) {
                                        if (obj.cell.row - 2 >= 0 && obj.cell.column + 2 < GameScreen.cols
                                                && GameScreen.cellStates[obj.cell.row - 2][obj.cell.column + 2] == -1) {
                                            movablePieces.add(obj);
                                            movableTargets.add(null);

                                            ArrayList<Cell> item = new ArrayList<>();
                                            item.add(new Cell(obj.cell.row - 1, obj.cell.column + 1));
                                            alcutposimg.add(item);

                                            ArrayList<Cell> item1 = new ArrayList<>();
                                            item1.add(new Cell(obj.cell.row - 2, obj.cell.column + 2));
                                            alcutposafter.add(item1);

                                        }
                                    }
                                }

                                if ((obj.startSide == 1) || ((obj.startSide == 0 && obj.flipped))) {
                                    if (obj.cell.row-1 >=0 && obj.cell.column-1 >=0 && GameScreen.cellStates[obj.cell.row - 1][obj.cell.column - 1] == -1) {
                                        ArrayList<Cell> item = new ArrayList<>();
                                        movablePieces.add(obj);
                                        item.add(new Cell(obj.cell.row - 1, obj.cell.column - 1));
                                        movableTargets.add(item);
                                        alcutposimg.add(null);
                                        alcutposafter.add(null);
                                    } else if (obj.cell.row-1 >=0 && obj.cell.column-1 >=0 && GameScreen.cellStates[obj.cell.row - 1][obj.cell.column - 1] == 1) {
                                        if (obj.cell.row - 2 >= 0 && obj.cell.column - 2 >= 0
                                                && GameScreen.cellStates[obj.cell.row - 2][obj.cell.column - 2] == -1) {
                                            movablePieces.add(obj);
                                            movableTargets.add(null);

                                            ArrayList<Cell> item = new ArrayList<>();
                                            item.add(new Cell(obj.cell.row - 1, obj.cell.column - 1));
                                            alcutposimg.add(item);

                                            ArrayList<Cell> item1 = new ArrayList<>();
                                            item1.add(new Cell(obj.cell.row - 2, obj.cell.column - 2));
                                            alcutposafter.add(item1);
                                        }

                                    }
                                }
                            }
                        }
                    }
                    System.out.println( movableTargets.size() +  " alhint check on cpu object  now result is "+ movablePieces.size());
                    System.out.println(" can move "+ movablePieces);
                    System.out.println(" reach here "+ movableTargets);
                    System.out.println(" cut img "+ alcutposimg);
                    System.out.println(" after cut pos "+ alcutposafter);

                    // Tints the tiles under the candidates red unless a tile is still animating.
                    for (byte k = 0; k < movablePieces.size(); k++) {
                        final PieceImage obj = movablePieces.get(k);

                        final Actor hitActor = findTileAt(obj.cell.row, obj.cell.column);
                        if (hitActor != null && hitActor.getActions().size==0) {
                            hitActor.setColor(Color.RED);
                        }
                    }

                    if(movablePieces.size()>0) {
                        clearHighlights();

                        // check cut exist or not
                        boolean iscuton = false;
                        // Any candidate with a captured cell makes capturing compulsory for the
                        // computer.
                        for (int m = 0; m < alcutposimg.size(); m++) {
                            if (alcutposimg.get(m) != null) {
                                iscuton = true;
                                break;
                            }
                        }

                        if(iscuton) {

                            // remove moves where cut is not available if cut is avaialble
                            for (int n = 0; n < alcutposimg.size(); ) {
                                // Entries whose captured list is null are dropped from the four
                                // lists. n advances only past an entry that is kept.
                                if (alcutposimg.get(n) == null) {
                                    movablePieces.remove(movablePieces.get(n));
                                    movableTargets.remove(movableTargets.get(n));
                                    alcutposimg.remove(alcutposimg.get(n));
                                    alcutposafter.remove(alcutposafter.get(n));
                                } else {
                                    n++;
                                }
                            }
                            System.out.println(" --------- after cut ");
                            System.out.println( movableTargets.size() +  " alhint check on cpu object  now result is "+ movablePieces.size());
                            System.out.println(" can move "+ movablePieces);
                            System.out.println(" reach here "+ movableTargets);
                            System.out.println(" cut img "+ alcutposimg);
                            System.out.println(" after cut pos "+ alcutposafter);


                            // Each remaining jump is extended in place into a full chain of hops.
                            // Its locked flag serves as the flipped state for backward hops.
                            for (int n = 0; n < movablePieces.size(); n++) {
                                final PieceImage obj = movablePieces.get(n);
                                ArrayList<Cell> tg = alcutposimg.get(n);
                                ArrayList<Cell> tgx = alcutposafter.get(n);
                                applyCutMoves(tg, tgx, 0, 1, obj.locked);
                            }
                            System.out.println("---------------- after cut check on others ------------ ");
                            System.out.println( movableTargets.size() +  " alhint check on cpu object  now result is "+ movablePieces.size());
                            System.out.println(" can move "+ movablePieces);
                            System.out.println(" reach here "+ movableTargets);
                            System.out.println(" cut img "+ alcutposimg);
                            System.out.println(" after cut pos "+ alcutposafter);
                            if(alcutposafter.size()>0) {

                                // Picks the chain with the most landings. For example, chains of
                                // 1, 3 and 2 hops give maxidx = 1. When no chain is non-empty, a
                                // random entry is used instead.
                                int maxidx=-1;
                                int maxsize=0;
                                for (int n = 0; n <  alcutposafter.size();n++) {
                                    if(alcutposafter.get(n) !=null && alcutposafter.get(n).size()>maxsize) {
                                        maxsize = alcutposafter.get(n).size();
                                        maxidx = n;
                                    }

                                }
                                if(maxidx<=-1) {
                                    maxidx = GameScreen.random.nextInt(movableTargets.size());
                                }
                                System.out.println(maxidx+" index cut max size "+maxsize);
                                final PieceImage obj = movablePieces.get(maxidx);
                                ArrayList<Cell> tg = alcutposimg.get(maxidx);
                                ArrayList<Cell> tgx = alcutposafter.get(maxidx);

                                // The lists are cut down to the chosen chain at index 0, which is
                                // where movePiece reads the follow-up hops after each landing.
                                movablePieces.clear();
                                movableTargets.clear();
                                alcutposafter.clear();
                                alcutposimg.clear();

                                movablePieces.add(obj);
                                movableTargets.add(null);
                                alcutposimg.add(tg);
                                alcutposafter.add(tgx);

                                System.out.println(" after in cut only 1 presenet checking size of list "+movablePieces.size()+" cutpos "+alcutposimg+" afterpos "+alcutposafter);


                                // Plays the first hop and removes its cells from the chain, so the
                                // next landing reads the next hop. For example, with a 2-hop
                                // chain, one captured cell and one landing remain after this.
                                selectedPiece =movablePieces.get(0);
                                Cell toc = alcutposafter.get(0).get(0);
                                CellImage objimg = findTileAt(toc.row,toc.column);

                                Cell cutob = alcutposimg.get(0).get(0);
                                cutPiece = findPieceForCell(piecesGroup,cutob);


                                alcutposafter.get(0).remove(toc);
                                alcutposimg.get(0).remove(cutob);

                                movePiece(objimg,true);



                            }



                        }

                        // With no capture available, the computer tries, in order, a crowning
                        // step, then saving a piece that is already threatened, then a random move
                        // that avoids landing where it can be jumped.
                        if(!iscuton)
                        {

                            boolean ischeckuncrowned=false;

                            for (int k = 0; k < movablePieces.size(); k++) {
                                final PieceImage obj = movablePieces.get(k);
                                // An unflipped side 0 piece on the second-to-last row moves
                                // forward only, so its first target is on the last row, where
                                // movePiece crowns it. The first such piece found is played.
                                if(obj.flipped==false) {
                                    if(obj.cell.row==GameScreen.rows-2) {
                                        System.out.println(" uncrowned found "+obj);
                                        // can make crowned move here
                                        ischeckuncrowned=true;

                                        selectedPiece=movablePieces.get(k);


                                        Cell finaltg = movableTargets.get(k).get(0);
                                        CellImage tromg = findTileAt(finaltg.row,finaltg.column);

                                        movePiece(tromg,false);


                                        break;
                                    }
                                }
                            }


                            // check already in danger condition
                            if(ischeckuncrowned == false) {
                                System.out.println(" no cut no uncrown checking already danger ");
                                // No jumps exist on this path, so every entry has a target list
                                // and exactly one flag is added per entry. The flags stay aligned
                                // with movablePieces.
                                for (int k = 0; k < movablePieces.size(); k++) {

                                    final PieceImage obj = movablePieces.get(k);
                                    if (movableTargets.get(k) != null) {
                                        // opponent below right can jump over this piece
                                        if (GameScreen.cellStates[obj.cell.row][obj.cell.column] == 0 &&
                                                obj.cell.row + 1 < GameScreen.rows &&
                                                obj.cell.column + 1 < GameScreen.cols &&
                                                GameScreen.cellStates[obj.cell.row + 1][obj.cell.column + 1] == 1 &&
                                                obj.cell.row - 1 >= 0 &&
                                                obj.cell.column - 1 >= 0 &&
                                                GameScreen.cellStates[obj.cell.row - 1][obj.cell.column - 1] == -1) {

                                            // A side 1 piece diagonally below, with the opposite
                                            // cell above empty, could jump this piece. The next
                                            // test mirrors it for the other diagonal.
                                            alreadydanger.add(true);

                                        }
                                        // opponent below left can jump over this piece
                                        else if (GameScreen.cellStates[obj.cell.row][obj.cell.column] == 0 &&
                                                obj.cell.row + 1 < GameScreen.rows &&
                                                obj.cell.column - 1 >= 0 &&
                                                GameScreen.cellStates[obj.cell.row + 1][obj.cell.column - 1] == 1 &&
                                                obj.cell.row - 1 >= 0 &&
                                                obj.cell.column + 1 < GameScreen.cols &&
                                                GameScreen.cellStates[obj.cell.row - 1][obj.cell.column + 1] == -1) {

                                            alreadydanger.add(true);

                                        }
                                        // same checks in the other direction for flipped pieces
                                        else if (obj.flipped
                                                &&
                                                GameScreen.cellStates[obj.cell.row][obj.cell.column] == 0 &&
                                                obj.cell.row + 1 < GameScreen.rows &&
                                                obj.cell.column + 1 < GameScreen.cols &&
                                                GameScreen.cellStates[obj.cell.row + 1][obj.cell.column + 1] == -1 &&
                                                obj.cell.row - 1 >= 0 &&
                                                obj.cell.column - 1 >= 0 &&
                                                GameScreen.cellStates[obj.cell.row - 1][obj.cell.column - 1] == 1
                                        ) {

                                            // For a flipped piece, the same tests are also run
                                            // with the opponent above and the empty cell below.
                                            alreadydanger.add(true);

                                        }
                                        else if (obj.flipped
                                                &&
                                                GameScreen.cellStates[obj.cell.row][obj.cell.column] == 0 &&
                                                obj.cell.row + 1 < GameScreen.rows &&
                                                obj.cell.column - 1 >= 0 &&
                                                GameScreen.cellStates[obj.cell.row + 1][obj.cell.column - 1] == -1 &&
                                                obj.cell.row - 1 >= 0 &&
                                                obj.cell.column + 1 < GameScreen.cols &&
                                                GameScreen.cellStates[obj.cell.row - 1][obj.cell.column + 1] == 1
                                        ) {

                                            alreadydanger.add(true);

                                        } else {

                                            alreadydanger.add(false);

                                        }
                                    }

                                }






                                System.out.println(" after checking already danger  ");
                                System.out.println(" alobj " + movablePieces);
                                System.out.println(" alobj can move " + movableTargets);
                                System.out.println(" alobj already danger  " + alreadydanger);

                                boolean wrkanother = false;
                                // The first threatened piece that escapeDanger can act for ends
                                // the search. escapeDanger has already started that move itself.
                                for (byte j = 0; j < movablePieces.size(); j++) {

                                    final PieceImage obj = movablePieces.get(j);
                                    if (alreadydanger.get(j) == true) {
                                        wrkanother = escapeDanger(obj);
                                    }

                                    if (wrkanother) {
                                        break;
                                    }
                                }

                                if (wrkanother == false) {

                                    // check in danger condition
                                    for (int k = 0; k < movablePieces.size(); k++) {
                                        final PieceImage obj = movablePieces.get(k);
                                        ArrayList<Cell> tg = movableTargets.get(k);
                                        if (tg != null) {

                                            // Each candidate step is simulated on a copy of
                                            // cellStates, so the real board is not touched.
                                            for (int i = 0; i < GameScreen.rows; i++) {
                                                for (int j = 0; j < GameScreen.cols; j++) {
                                                    GameScreen.scratchBoard[i][j] = GameScreen.cellStates[i][j];
                                                }
                                            }
                                            // apply move
                                            Cell nxt = tg.get(tg.size() - 1);
                                            // The piece leaves its cell and stands as side 0 on
                                            // the last target cell.
                                            GameScreen.scratchBoard[obj.cell.row][obj.cell.column] = -1;
                                            GameScreen.scratchBoard[nxt.row][nxt.column] = 0;


                                            // A landing is unsafe when a side 1 piece sits
                                            // diagonally below it and the opposite cell above is
                                            // empty. For example, a landing at (4, 3) with side 1
                                            // at (5, 4) and an empty (3, 2) gives true.
                                            if ((nxt.row + 1 < GameScreen.rows &&
                                                    nxt.column + 1 < GameScreen.cols &&
                                                    GameScreen.scratchBoard[nxt.row + 1][nxt.column + 1] == 1 &&
                                                    nxt.row - 1 >= 0 &&
                                                    nxt.column - 1 >= 0 &&
                                                    GameScreen.scratchBoard[nxt.row - 1][nxt.column - 1] == -1)) {

                                                willdanger.add(true);

                                            }
                                            else if (GameScreen.scratchBoard[nxt.row][nxt.column] == 0 &&
                                                    nxt.row + 1 < GameScreen.rows &&
                                                    nxt.column - 1 >= 0 &&
                                                    GameScreen.scratchBoard[nxt.row + 1][nxt.column - 1] == 1 &&
                                                    nxt.row - 1 >= 0 &&
                                                    nxt.column + 1 < GameScreen.cols &&
                                                    GameScreen.scratchBoard[nxt.row - 1][nxt.column + 1] == -1) {


                                                willdanger.add(true);

                                            }
                                            // same checks in the other direction for flipped pieces
                                            else if (obj.flipped
                                                    &&
                                                    GameScreen.scratchBoard[nxt.row][nxt.column] == 0 &&
                                                    nxt.row + 1 < GameScreen.rows &&
                                                    nxt.column + 1 < GameScreen.cols &&
                                                    GameScreen.scratchBoard[nxt.row + 1][nxt.column + 1] == -1 &&
                                                    nxt.row - 1 >= 0 &&
                                                    nxt.column - 1 >= 0 &&
                                                    GameScreen.scratchBoard[nxt.row - 1][nxt.column - 1] == 1
                                            ) {

                                                willdanger.add(true);


                                            } else if (obj.flipped
                                                    &&
                                                    GameScreen.scratchBoard[nxt.row][nxt.column] == 0 &&
                                                    nxt.row + 1 < GameScreen.rows &&
                                                    nxt.column - 1 >= 0 &&
                                                    GameScreen.scratchBoard[nxt.row + 1][nxt.column - 1] == -1 &&
                                                    nxt.row - 1 >= 0 &&
                                                    nxt.column + 1 < GameScreen.cols &&
                                                    GameScreen.scratchBoard[nxt.row - 1][nxt.column + 1] == 1
                                            ) {

                                                willdanger.add(true);

                                            } else
                                                willdanger.add(false);
                                        }


                                    }


                                    System.out.println(" after checking indanger ");
                                    System.out.println(" alobj " + movablePieces);
                                    System.out.println(" alobj can move " + movableTargets);
                                    System.out.println(" alobj indanger " + willdanger);


                                    // remove moves that lead into danger, keeping at least one move
                                    if (movablePieces.size() != 1) {
                                        // Drops unsafe moves but stops once one remains. For
                                        // example, flags T, F, T remove the first move, keep the
                                        // second, remove the third and stop at size 1, leaving the
                                        // safe move. If every move is unsafe, one of them is still
                                        // kept.
                                        int m = 0;
                                        do {
                                            if (m >= movablePieces.size()) {
                                                break;
                                            }
                                            if (willdanger.get(m) == true) {
                                                movablePieces.remove(movablePieces.get(m));
                                                movableTargets.remove(movableTargets.get(m));
                                                alcutposimg.remove(alcutposimg.get(m));
                                                alcutposafter.remove(alcutposafter.get(m));
                                                willdanger.remove(m);
                                            } else {
                                                m++;
                                            }
                                        } while (movablePieces.size() != 1);
                                    }

                                    System.out.println(" after removing  indanger ");
                                    System.out.println(" alobj " + movablePieces);
                                    System.out.println(" alobj can move " + movableTargets);
                                    System.out.println(" alobj willdanger " + willdanger);




                                    // normal case no cut no uncrown no danger
                                    System.out.println(" no cut no uncrowned no willdanger so working normal ");

                                    // Picks a random move among those left and steps to its first
                                    // target.
                                    int index = GameScreen.random.nextInt(movablePieces.size());
                                    selectedPiece = movablePieces.get(index);
                                    Cell finaltg = movableTargets.get(index).get(0);
                                    CellImage tromg = findTileAt(finaltg.row, finaltg.column);
                                    movePiece(tromg, false);
                                }


                            }

                        }

                    }

                    else {
                        System.out.println(" game is over because no valid move found for cpu ");

                        cutCounts[GameScreen.turn] = 12;
                        showEndGame();

                    }

                }


            })));

        }
    }

    /**
     * Tries, in a fixed order, to move a threatened side 0 piece or a helper piece. It returns
     * true only when a move was started, and the caller then stops looking for another.
     */
    public boolean escapeDanger(PieceImage obj) {
        Cell goTo = null;
        PieceImage dobj = obj;

        // Steps forward-right when the cell two beyond is empty or holds side 0.
        if ((obj.cell.row + 1 < GameScreen.rows &&
                obj.cell.column + 1 < GameScreen.cols &&
                GameScreen.cellStates[obj.cell.row + 1][obj.cell.column + 1] == -1 &&
                obj.cell.row + 2 < GameScreen.rows &&
                obj.cell.column + 2 < GameScreen.cols
                &&
                ((GameScreen.cellStates[obj.cell.row + 2][obj.cell.column + 2] == -1 ||
                        GameScreen.cellStates[obj.cell.row + 2][obj.cell.column + 2] == 0)))) {

            goTo = new Cell(obj.cell.row + 1, obj.cell.column + 1);
            System.out.println("first i+1 j+1 , img going here ");

        }
        // moving
        else if ((obj.cell.row + 1 < GameScreen.rows &&
                obj.cell.column - 1 >= 0 &&
                GameScreen.cellStates[obj.cell.row + 1][obj.cell.column - 1] == -1
                &&
                (obj.cell.row + 2 < GameScreen.rows &&
                        obj.cell.column - 2 >= 0
                        &&
                        (GameScreen.cellStates[obj.cell.row + 2][obj.cell.column - 2] == -1
                                || GameScreen.cellStates[obj.cell.row + 2][obj.cell.column - 2] == 0)))) {

            // The mirrored forward-left step follows, and after it the same two backward steps for
            // a flipped piece.
            goTo = new Cell(obj.cell.row + 1, obj.cell.column - 1);
            System.out.println(" second  i+1 j+1 img going here");

        } else if (obj.flipped &&
                obj.cell.row - 1 >= 0 &&
                obj.cell.column + 1 < GameScreen.cols &&
                GameScreen.cellStates[obj.cell.row - 1][obj.cell.column + 1] == -1
                &&
                (obj.cell.row - 2 >= 0 &&
                        obj.cell.column + 2 < GameScreen.cols
                        &&
                        (GameScreen.cellStates[obj.cell.row - 2][obj.cell.column + 2] == -1
                                || GameScreen.cellStates[obj.cell.row - 2][obj.cell.column + 2] == 0))) {
            goTo = new Cell(obj.cell.row - 1, obj.cell.column + 1);
            System.out.println(" third  i-1 j+1 img going here ");

        } else if (obj.flipped && obj.cell.row - 1 >= 0 &&
                obj.cell.column - 1 >= 0 &&
                GameScreen.cellStates[obj.cell.row - 1][obj.cell.column - 1] == -1
                &&
                (obj.cell.row - 2 >= 0 &&
                        obj.cell.column - 2 >= 0
                        &&
                        (GameScreen.cellStates[obj.cell.row - 2][obj.cell.column - 2] == -1 ||
                                GameScreen.cellStates[obj.cell.row - 2][obj.cell.column - 2] == 0))) {

            goTo = new Cell(obj.cell.row - 1, obj.cell.column - 1);
            System.out.println(" forth i-1 j-1 img going here ");

        } else if (obj.cell.row + 1 < GameScreen.rows
                &&
                (obj.cell.column - 1) == 0
                &&
                (GameScreen.cellStates[obj.cell.row + 1][obj.cell.column - 1] == -1)) {
            // Steps onto column 0 or the last column. No diagonal jump can land off the board, so
            // a piece on an edge column cannot be jumped sideways.
            goTo = new Cell(obj.cell.row + 1, obj.cell.column - 1);
            System.out.println("fifth j-1 is 0 and free so img safe here ");

        } else if (obj.cell.row + 1 < GameScreen.rows
                &&
                (obj.cell.column + 1) == GameScreen.cols - 1
                &&
                (GameScreen.cellStates[obj.cell.row + 1][obj.cell.column + 1] == -1)) {
            goTo = new Cell(obj.cell.row + 1, obj.cell.column + 1);
            System.out.println("sixth j+1 is 0 and free so img safe here ");

        } else if (obj.flipped && obj.cell.row - 1 >= 0
                &&
                (obj.cell.column - 1) == 0
                &&
                (GameScreen.cellStates[obj.cell.row - 1][obj.cell.column - 1] == -1)) {
            goTo = new Cell(obj.cell.row - 1, obj.cell.column - 1);
            System.out.println("seventh i-1 j-1 is 0 and free so img safe here ");

        } else if (obj.flipped && obj.cell.row - 1 >= 0
                &&
                (obj.cell.column + 1) == GameScreen.cols - 1
                &&
                (GameScreen.cellStates[obj.cell.row - 1][obj.cell.column + 1] == -1)) {
            goTo = new Cell(obj.cell.row - 1, obj.cell.column + 1);
            System.out.println("eighth i-1 j+1 is 0 and free so img safe here ");

        }
        else if (obj.cell.row + 1 < GameScreen.rows
                &&
                obj.cell.column + 1 < GameScreen.cols
                &&
                (GameScreen.cellStates[obj.cell.row + 1][obj.cell.column + 1] == -1) &&
                obj.cell.row + 2 < GameScreen.rows &&
                obj.cell.column + 2 < GameScreen.cols
                &&
                (
                        (GameScreen.cellStates[obj.cell.row + 2][obj.cell.column + 2] == 1)
                )
                &&
                (

                        (obj.cell.row - 1 >= 0 &&
                                obj.cell.column + 1 < GameScreen.cols
                                &&
                                (GameScreen.cellStates[obj.cell.row - 1][obj.cell.column + 1] == -1))
                                &&
                                obj.cell.row - 2 >= 0 &&
                                obj.cell.column + 2 < GameScreen.cols
                                &&
                                (GameScreen.cellStates[obj.cell.row - 2][obj.cell.column + 2] == 0)

                )
        ) {
            // Here a different side 0 piece is moved: the one two rows up and two columns right.
            // It steps to (row - 1, col + 1) in front of the threatened piece. The next case does
            // the same with the piece two rows straight up.
            goTo = new Cell(obj.cell.row - 1, obj.cell.column + 1);
            dobj = findPieceAt(obj.cell.row - 2, obj.cell.column + 2);
            System.out.println("tenth img already danger i-2 j+2 saving it by reaching at i-1 j+1");


        } else if (obj.cell.row + 1 < GameScreen.rows
                &&
                obj.cell.column + 1 < GameScreen.cols
                &&
                (GameScreen.cellStates[obj.cell.row + 1][obj.cell.column + 1] == -1) &&
                obj.cell.row + 2 < GameScreen.rows &&
                obj.cell.column + 2 < GameScreen.cols
                &&
                (
                        (GameScreen.cellStates[obj.cell.row + 2][obj.cell.column + 2] == 1)
                )
                &&
                (

                        (obj.cell.row - 1 >= 0 &&
                                obj.cell.column + 1 < GameScreen.cols
                                &&
                                (GameScreen.cellStates[obj.cell.row - 1][obj.cell.column + 1] == -1))
                                &&
                                obj.cell.row - 2 >= 0
                                &&
                                (GameScreen.cellStates[obj.cell.row - 2][obj.cell.column] == 0)

                )
        ) {
            goTo = new Cell(obj.cell.row - 1, obj.cell.column + 1);
            dobj = findPieceAt(obj.cell.row - 2, obj.cell.column);
            System.out.println("eleventh  img already danger i-2 j saving it by reaching at i-1 j+1");
        }


        // The chosen piece is moved as a plain step, never as a capture.
        if (goTo != null) {

            System.out.println(goTo+" saving already danger "+ obj);
            selectedPiece = dobj;
            final CellImage tro = findTileAt(goTo.row, goTo.column);
            movePiece(tro,false);
            return true;
        }

        return false;
    }

    @Override
    public boolean keyDown(int keycode) {
        // Back and Escape open the exit dialog only while no panel is showing. Returning false
        // leaves the key unhandled by this method.
        if ((keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) && exiting == false) {
            exiting = true;
            System.out.println(" back has been pressed ");
            showExitDialog(GameScreen.fontMedium);
        }
        return false;
    }



    // master piece move method
    public void movePiece( CellImage cell, boolean jump) {
        // Does nothing while no piece is selected.
        if(selectedPiece !=null){

            if(jump && cutPiece!=null) {

                // The captured cell is emptied at once so that later checks see it free, while the
                // sprite is removed only after a 0.2 s delay.
                GameScreen.cellStates[cutPiece.cell.row][cutPiece.cell.column]=-1;

                // The 0.2 s delay is shorter than the 0.5 s move below, so GameScreen.turn still
                // names the moving side when the capture is counted.
                final PieceImage captured = cutPiece;
                cutPiece.addAction(Actions.sequence(Actions.delay(0.2f),Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        if(!GameScreen.soundOff) GameScreen.cutObjSound.play();

                        // The captured sprite is moved into boardGroup, shrunk to nothing and then
                        // removed.
                        if(captured!=null) {
                            captured.remove();
                            boardGroup.addActor(captured);
                            captured.addAction(Actions.sequence(Actions.scaleTo(0, 0, 0.05f,Easing.move), Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    captured.remove();
                                    cutPiece =null;
                                }
                            })));
                        }


                        // cutCounts is indexed by the side that lost the piece, the opposite of
                        // GameScreen.turn.
                        cutCounts[GameScreen.turn==0?1:0]+=1;
                        if(cutCounts[GameScreen.turn==0?1:0]>0 && cutCounts[GameScreen.turn==0?1:0]<=12) {
                            System.out.println( GameScreen.rows + " cut has been done "+cutCounts[GameScreen.turn==0?1:0]);
                            // For example, with limit 12 the first capture darkens marker index 11
                            // and the twelfth darkens index 0. The range check keeps the index
                            // within 0 to 11.
                            lossMarkers[GameScreen.turn==0?1:0][GameScreen.limit - cutCounts[GameScreen.turn==0?1:0]].setColor(Color.DARK_GRAY);
                        }

                        // Both counters are refreshed, showing limit minus losses.
                        counterLabels[0].setText(""+(GameScreen.limit-cutCounts[0]));
                        counterLabels[1].setText(""+(GameScreen.limit-cutCounts[1]));
                        System.out.println("increased "+cutCounts[0]+"  "+cutCounts[1]);

                    }
                }
                )));


            }
            System.out.println( " action starting to move from  "+ selectedPiece.cell+" at  "+cell);
            // cellStates changes before the 0.5 s slide, so any check run during the animation
            // already sees the piece at its new cell.
            GameScreen.cellStates[selectedPiece.cell.row][selectedPiece.cell.column]=-1;

            // The piece's Cell is changed in place, so whoever holds it sees the new position.
            selectedPiece.cell.row = cell.cell.row;
            selectedPiece.cell.column = cell.cell.column;

            // The new cell takes the piece's startSide.
            GameScreen.cellStates[cell.cell.row][cell.cell.column]= selectedPiece.startSide;


            clearHighlights();
            // No piece takes a touch while this one moves; advanceTurn unlocks the next user's
            // pieces.
            piecesGroup.setTouchable(Touchable.disabled);

            // Ending a move clears the last touch's tint.
            if(hoveredPiece!=null) {
                hoveredPiece.setColor(Color.WHITE);
                hoveredPiece = null;
            }

            // Slides to the target over 0.5 s. All follow-up logic runs in the callback after the
            // slide.
            selectedPiece.addAction(Actions.sequence(Actions.moveTo(boardX + (tileSize*cell.cell.column) + cell.cell.column * cellStepX, boardY - (tileSize * cell.cell.row) - cell.cell.row*cellStepX, 0.5f,Easing.move), Actions.run(new Runnable() {
                @Override
                public void run() {

                    // A piece of side 1 is crowned on row 0 and one of side 0 on the last
                    // row. The sound plays only on the first crowning, while flipped is still
                    // false.
                    if ((selectedPiece.cell.row == 0 && selectedPiece.side == 1 )) {
                        if(!GameScreen.soundOff && !selectedPiece.flipped)
                            GameScreen.comboSound.play();
                        selectedPiece.flipped = true;
                        selectedPiece.locked=true;
                        selectedPiece.setDrawable(new SpriteDrawable(new Sprite(ActorFactory.loadLinearTexture(GameScreen.assetPrefix+"btn4.png",assets))));
                    } else if((selectedPiece.cell.row ==(GameScreen.rows - 1) && selectedPiece.side == 0)) {
                        if(!GameScreen.soundOff && !selectedPiece.flipped)
                            GameScreen.comboSound.play();
                        selectedPiece.flipped = true;
                        selectedPiece.locked=true;
                        selectedPiece.setDrawable(new SpriteDrawable(new Sprite(ActorFactory.loadLinearTexture(GameScreen.assetPrefix+"btn2.png",assets))));
                    }

                    boolean isgameover=false;
                    // The game ends as soon as either side has lost 12, and nothing further runs.
                    if(cutCounts[0]>=12||cutCounts[1]>=12)
                    {
                        isgameover=true;
                        System.out.println("game is over ");
                        showEndGame();
                    }

                    if (isgameover!=true) {


                        printBoard(GameScreen.cellStates);
                        clearHints();
                        cutPiece=null;


                        // if current piece was cutted and user
                        // checking for again one more chance
                        if (jump) {
                            // A computer chain continues from the lists left at index 0. Each call
                            // uses up one captured cell and one landing, and returns before
                            // passing the turn.
                            if (!isUserTurn(GameScreen.turn)) {
                                if (alcutposimg.get(0).size() > 0) {
                                    System.out.println(" inside from cut again checking " + movablePieces.size() + "  " + alcutposimg.size());


                                    selectedPiece = movablePieces.get(0);
                                    Cell toc = alcutposafter.get(0).get(0);
                                    CellImage objimg = findTileAt(toc.row, toc.column);

                                    Cell cutob = alcutposimg.get(0).get(0);
                                    cutPiece = findPieceForCell(piecesGroup, cutob);

                                    alcutposafter.get(0).remove(toc);
                                    alcutposimg.get(0).remove(cutob);
                                    movePiece(objimg, true);
                                    return;
                                }
                            }

                            // For a user, or a computer chain that is used up, the lists were just
                            // cleared, so the moved piece is the only entry and sits at index 0.
                            addMoves(selectedPiece.cell.row, selectedPiece.cell.column, selectedPiece.side, selectedPiece.side == 0 ? 1 : 0, selectedPiece.flipped, selectedPiece,false);
                            System.out.println( "checking again second time for "+ alobjhint);
                            int indexcheck = -1;
                            for (int i = 0; i < alcut.size(); i++) {
                                if (alcut.get(i).size() > 0) {

                                    indexcheck = i;

                                }
                            }

                            // When another capture exists from the landing cell, it is played
                            // automatically with no touch, and the turn continues.
                            if (indexcheck > -1) {
                                // The lists are rebuilt with checkcut set, so index 0 again holds
                                // only this piece's jumps, in the same order as before.
                                clearHighlights();
                                clearHints();
                                cutPiece=null;
                                // checking chance of another cut

                                addMoves(selectedPiece.cell.row, selectedPiece.cell.column, selectedPiece.side, selectedPiece.side == 0 ? 1 : 0, selectedPiece.flipped, selectedPiece, true);

                                logState(" second time another chance free");


                                // checking on selected jumpts
                                Cell cellaimed = alcutfinal.get(indexcheck).get(0);
                                System.out.println(indexcheck + " second time cut found " + cellaimed);

                                // Index 0 holds the piece that just moved, so the selection stays
                                // on it.
                                selectedPiece = alobjhint.get(indexcheck);

                                for (int u = 0; u < algreenred.get(indexcheck).size(); u++) {
                                    if (algreenred.get(indexcheck).get(u).cell.row == cellaimed.row && algreenred.get(indexcheck).get(u).cell.column == cellaimed.column) {

                                        // The first captured cell pairs with the first landing,
                                        // because addMoves appends them together.
                                        cutPiece = findPieceForCell(piecesGroup,alcut.get(indexcheck).get(0));

                                        System.out.println("cut found so moving to " + algreenred.get(indexcheck).get(u));



                                        movePiece(algreenred.get(indexcheck).get(u), true);
                                        return;

                                    }
                                }
                            } else {

                                // With no further capture, the tints and hints are cleared and the
                                // turn passes to the other side.
                                selectedPiece.setColor(Color.WHITE);
                                clearHighlights();
                                if (hoveredPiece != null) {
                                    hoveredPiece.setColor(Color.WHITE);
                                    hoveredPiece = null;
                                }

                                clearHints();
                                advanceTurn(true);
                            }
                        } else {
                            // A plain step always ends the turn.
                            advanceTurn(true);
                        }
                    }

                }
            })));
        }
    }

    /**
     * Searches piecesGroup for a piece standing on the cell. Returns null when the cell is empty.
     */
    public PieceImage findPieceForCell(Group group, Cell alc) {

        for (int t = 0; t < piecesGroup.getChildren().size; t++) {


            final Actor imge = piecesGroup.getChildren().get(t);
            if (imge != null && imge instanceof PieceImage) {

                final PieceImage item = (PieceImage) imge;
                if(item.cell.row == alc.row && item.cell.column == alc.column) {
                    System.out.println("searching obj "+item);
                    return item;
                }

            }
        }
        return null;
    }

    /**
     * Extends one capture into a chain. cutfinal holds captured cells and cutafter the matching
     * landing cells; both must start with the same number of entries, and further hops are
     * appended to them in pairs. The scratch board is rebuilt from cellStates on each pass, so
     * each hop is checked against the real board with the captures of the chain so far applied.
     */
    public void applyCutMoves(ArrayList<Cell> cutfinal, ArrayList<Cell> cutafter, int side, int opponent, boolean flipped) {

        for (int s = 0; s < GameScreen.rows; s++) {
            for (int t = 0; t < GameScreen.cols; t++) {
                GameScreen.scratchBoard[s][t] = GameScreen.cellStates[s][t];
            }
        }
        // cutafter grows while this loop runs, so a hop added in one pass is examined in a later
        // pass. The loop ends after a pass that adds nothing. For example, one jump plus two found
        // continuations gives three passes.
        for (int z = 0; z < cutafter.size(); z++) {

            // getting result of current apply after every other cut moves
            for (int s = 0; s < GameScreen.rows; s++) {
                for (int t = 0; t < GameScreen.cols; t++) {
                    GameScreen.scratchBoard[s][t] = GameScreen.cellStates[s][t];
                }
            }

            Cell li = cutafter.get(z);

            Cell lz = cutfinal.get(z);

            // The captured cells up to this hop are emptied, so no piece is captured twice, and
            // side 0 is placed on the landing.
            for (int c = 0; c <= z; c++) {
                GameScreen.scratchBoard[cutfinal.get(c).row][cutfinal.get(c).column] = -1;
            }
            // The landing is marked as side 0 whatever the side argument is.
            GameScreen.scratchBoard[li.row][li.column] = 0;

            System.out.println(lz + " checking on " + li);
            // The first direction that yields a jump wins, so each hop gets at most one
            // continuation.
            if (li.row + 1 < GameScreen.rows &&
                    li.column - 1 >= 0 &&
                    GameScreen.scratchBoard[li.row + 1][li.column - 1] == opponent
                    &&
                    (li.row + 2 < GameScreen.rows &&
                            li.column - 2 >= 0
                            &&
                            (GameScreen.scratchBoard[li.row + 2][li.column - 2] == -1
                            ))) {


                Cell lm = new Cell(li.row + 1, li.column - 1);
                Cell ln = new Cell(li.row + 2, li.column - 2);

                // Captured cell and landing are appended together, which keeps the two lists the
                // same length.
                cutfinal.add(lm);
                cutafter.add(ln);

                GameScreen.scratchBoard[li.row][li.column] = -1;
                GameScreen.scratchBoard[li.row + 1][li.column - 1] = -1;
                GameScreen.scratchBoard[li.row + 2][li.column - 2] = 0;

                li = cutafter.get(z);

                // li is the hop's start, and the new landing is on row li.row + 2. When that is
                // the last row, flipped turns on, which allows backward hops in later passes.
                // flipped is a local copy, so the piece itself is not changed.
                if ((li.row + 1 == (GameScreen.rows - 1)) ||
                        (li.row + 2 == (GameScreen.rows - 1))) {
                    // the piece reaches the last row and becomes crowned
                    if(flipped==false) {
                        flipped = true;
                    }
                }


                System.out.println(cutfinal + "   first   " + cutafter);
            } else if (li.row + 1 < GameScreen.rows &&
                    li.column + 1 < GameScreen.cols &&
                    GameScreen.scratchBoard[li.row + 1][li.column + 1] == opponent
                    &&
                    (li.row + 2 < GameScreen.rows &&
                            li.column + 2 < GameScreen.cols
                            &&
                            (GameScreen.scratchBoard[li.row + 2][li.column + 2] == -1))) {

                Cell lm = new Cell(li.row + 1, li.column + 1);
                Cell ln = new Cell(li.row + 2, li.column + 2);

                cutfinal.add(lm);
                cutafter.add(ln);

                GameScreen.scratchBoard[li.row][li.column] = -1;
                GameScreen.scratchBoard[li.row + 1][li.column + 1] = -1;
                GameScreen.scratchBoard[li.row + 2][li.column + 2] = 0;

                li = cutafter.get(z);

                if ((li.row + 1 == (GameScreen.rows - 1)) ||
                        (li.row + 2 == (GameScreen.rows - 1))) {
                    // the piece reaches the last row and becomes crowned
                    if(flipped==false) {
                        flipped=true;
                    }
                }


                System.out.println(cutfinal + "   second    " + cutafter);
            } else if (flipped &&
                    li.row - 1 >= 0 &&
                    li.column + 1 < GameScreen.cols &&
                    GameScreen.scratchBoard[li.row - 1][li.column + 1] == opponent
                    &&
                    (li.row - 2 >= 0 &&
                            li.column + 2 < GameScreen.cols
                            &&
                            (GameScreen.scratchBoard[li.row - 2][li.column + 2] == -1
                            ))) {


                // The two backward directions are tried only while flipped is true.
                Cell lm = new Cell(li.row - 1, li.column + 1);
                Cell ln = new Cell(li.row - 2, li.column + 2);

                cutfinal.add(lm);
                cutafter.add(ln);

                GameScreen.scratchBoard[li.row][li.column] = -1;
                GameScreen.scratchBoard[li.row - 1][li.column + 1] = -1;
                GameScreen.scratchBoard[li.row - 2][li.column + 2] = 0;

                System.out.println(cutfinal + "   third   " + cutafter);

            } else if (flipped &&
                    li.row - 1 >= 0 &&
                    li.column - 1 >= 0 &&
                    GameScreen.scratchBoard[li.row - 1][li.column - 1] == opponent
                    &&
                    (li.row - 2 >= 0 &&
                            li.column - 2 >= 0
                            &&
                            (GameScreen.scratchBoard[li.row - 2][li.column - 2] == -1))) {

                Cell lm = new Cell(li.row - 1, li.column - 1);
                Cell ln = new Cell(li.row - 2, li.column - 2);


                cutfinal.add(lm);
                cutafter.add(ln);
                GameScreen.scratchBoard[li.row][li.column] = -1;
                GameScreen.scratchBoard[li.row - 1][li.column - 1] = -1;
                GameScreen.scratchBoard[li.row - 2][li.column - 2] = 0;

                System.out.println(cutfinal + "   forth   " + cutafter);

            }
            System.out.println(z + " after completing one round cutto others");
            System.out.println(" alcutposimg " + cutfinal);
            System.out.println(" alcutposafter " + cutafter);
        }
    }


    /**
     * Collects the moves of the piece at (i, j) of the given side, jumping pieces of value
     * opponent. A piece with any move is added once to alobjhint, and its captured cells, landing
     * cells and highlighted tiles are appended at the same index to alcut, alcutfinal and
     * algreenred. Targets are highlighted and made touchable as a side effect. With checkcut set,
     * plain steps are skipped and only jumps are collected.
     */
    public void addMoves(int i, int j, int side, int opponent, boolean flipped, PieceImage obj,boolean checkcut) {


        // listit gathers the captured cells, listat the matching landing cells, and clist the
        // highlighted tiles.
        ArrayList<Cell> listit = new ArrayList<>();
        ArrayList<Cell> listat = new ArrayList<>();
        ArrayList<CellImage> clist = new ArrayList<>();

        int jumpadded = 0;


        // The list size before this call shows afterwards whether this call added obj, which is
        // what decides whether the three lists get new entries.
        jumpadded = alobjhint.size();


        // The upward block tests obj.flipped, while the downward block below tests the flipped
        // argument.
        if(side==1 || (side==0 && obj.flipped)) {


            // A step needs an empty diagonal neighbour and is skipped when checkcut is set, so
            // only jumps are collected then.
            if(i-1>=0 && j-1>=0 && GameScreen.cellStates[i - 1][j - 1] == -1 && checkcut!=true) {
                if (alobjhint.contains(obj) == false) {
                    alobjhint.add(obj);
                }
                alcuth.add(new Cell(i, j));
                // The tile is found by row and column; the x and y computed here are passed along
                // unchanged.
                clist.add(highlightTile(boardX + (j * tileSize) + j * cellStepX - tileSize - cellStepX, boardY - (i * tileSize) - i * cellStepX + tileSize + cellStepX, tileSize, i - 1, j - 1));
            }
            if(i-1>=0 && j+1<GameScreen.cols && GameScreen.cellStates[i - 1][j + 1] == -1 && checkcut!=true) {
                if (alobjhint.contains(obj) == false) {
                    alobjhint.add(obj);
                }

                clist.add(highlightTile(boardX + (j * tileSize) + j * cellStepX + tileSize + cellStepX, boardY - (i * tileSize) - i * cellStepX + tileSize + cellStepX, tileSize, i - 1, j + 1));
            }


            // A jump needs an opponent on the diagonal and an empty cell beyond it. Both cells go
            // into listit and listat in the same order.
            if(i-1>=0 && j + 1 < GameScreen.cols && GameScreen.cellStates[i - 1][j + 1] == opponent) {
                if (i - 2 >= 0 && j + 2 < GameScreen.cols
                        && GameScreen.cellStates[i - 2][j + 2] == -1) {
                    if (alobjhint.contains(obj) == false) {
                        alobjhint.add(obj);
                    }
                    listit.add(new Cell(i - 1, j + 1));
                    listat.add(new Cell(i - 2, j + 2));
                    clist.add(highlightTile(boardX + ((j + 3) * tileSize) + (j + 3) * cellStepX - tileSize - cellStepX, boardY - ((i - 1) * tileSize) - (i - 1) * cellStepX + tileSize + cellStepX, tileSize, i - 2, j + 2));
                }
            }
            if(i-1>=0 && j-1>=0 && GameScreen.cellStates[i - 1][j - 1] == opponent) {

                if (i - 2 >= 0 && j - 2 >= 0
                        && GameScreen.cellStates[i - 2][j - 2] == -1) {
                    if (alobjhint.contains(obj) == false) {
                        alobjhint.add(obj);
                    }

                    listit.add(new Cell(i - 1, j - 1));
                    listat.add(new Cell(i - 2, j - 2));
                    clist.add(highlightTile(boardX + ((j - 1) * tileSize) + (j - 1) * cellStepX - tileSize - cellStepX, boardY - ((i - 1) * tileSize) - (i - 1) * cellStepX + tileSize + cellStepX, tileSize, i - 2, j - 2));
                }
            }

        }

        if(side==0 || (side==1 &&flipped)) {
            if(i+1< GameScreen.rows && j-1 >=0 && GameScreen.cellStates[i + 1][j - 1] == -1 && checkcut!=true) {
                if (alobjhint.contains(obj) == false) {
                    alobjhint.add(obj);
                }
                clist.add(highlightTile(boardX + (j * tileSize) + j * cellStepX - tileSize - cellStepX, boardY - (i * tileSize) - i * cellStepX - (tileSize + cellStepX), tileSize, i + 1, j - 1));
            }
            if(i+1< GameScreen.rows && j+1<GameScreen.cols && GameScreen.cellStates[i + 1][j + 1] == -1 && checkcut!=true) {
                if (alobjhint.contains(obj) == false) {
                    alobjhint.add(obj);
                }
                clist.add(highlightTile(boardX + (j * tileSize) + j * cellStepX + tileSize + cellStepX, boardY - (i * tileSize) - i * cellStepX - (tileSize + cellStepX), tileSize, i + 1, j + 1));
            }

            if(i+1< GameScreen.rows && j+1 < GameScreen.cols && GameScreen.cellStates[i + 1][j + 1] == opponent) {
                if (i + 2 < GameScreen.rows && j + 2 < GameScreen.cols
                        && GameScreen.cellStates[i + 2][j + 2] == -1) {
                    if (alobjhint.contains(obj) == false) {
                        alobjhint.add(obj);
                    }

                    listit.add(new Cell(i + 1, j + 1));
                    listat.add(new Cell(i + 2, j + 2));
                    clist.add(highlightTile(boardX + ((j + 3) * tileSize) + (j + 3) * cellStepX - tileSize - cellStepX, boardY - ((i + 3) * tileSize) - (i + 3) * cellStepX + tileSize + cellStepX, tileSize, i + 2, j + 2));
                }
            }

            if(i+1< GameScreen.rows && j-1>=0 && GameScreen.cellStates[i + 1][j - 1] == opponent) {
                if (i + 2 < GameScreen.rows && j - 2 >= 0
                        && GameScreen.cellStates[i + 2][j - 2] == -1) {
                    if (alobjhint.contains(obj) == false) {
                        alobjhint.add(obj);
                    }
                    listit.add(new Cell(i + 1, j - 1));
                    listat.add(new Cell(i + 2, j - 2));
                    clist.add(highlightTile(boardX + ((j - 1) * tileSize) + (j - 1) * cellStepX - tileSize - cellStepX, boardY - ((i + 3) * tileSize) - (i + 3) * cellStepX + tileSize + cellStepX, tileSize, i + 2, j - 2));
                }
            }

        }

        // If obj was already in alobjhint, nothing is appended, although its tiles were still
        // highlighted above.
        if (alobjhint.size() != jumpadded) {
            alcut.add(listit);
            alcutfinal.add(listat);
            algreenred.add(clist);
        }

        // A piece of a user-controlled side that gets moves here is tinted and becomes
        // hoveredPiece. The scan loops in the callers set it back to white straight after.
        if((GameScreen.mode==0 && obj.side==1) || GameScreen.mode==1) {
            if (alobjhint.size() != jumpadded) {

                if (alobjhint.size() > 0) {
                    hoveredPiece = obj;
                    hoveredPiece.setColor(Color.DARK_GRAY);

                } else {
                    hoveredPiece = obj;
                    hoveredPiece.setColor(Color.RED);
                }
            }
        }

    }

    /**
     * Empties all the lists that share an index together. A fresh addMoves scan needs this first,
     * so that index 0 means the first piece added.
     */
    public void clearHints(){
        alcutfinal.clear();
        alobjhint.clear();
        alcuth.clear();
        alcut.clear();
        algreenred.clear();

    }

    /**
     * Returns the first tile with that row and column, or null when none matches.
     */
    public CellImage findTileAt(int i, int j) {

        for (int t = 0; t < alboardimg.size(); t++) {

            final CellImage tile = alboardimg.get(t);
            if(tile.cell.row == i && tile.cell.column == j) {
                return tile;
            }

        }
        return null;
    }
    /**
     * Returns the piece standing on that cell, or null.
     */
    public PieceImage findPieceAt(int i, int j) {
        for (int t = 0; t < piecesGroup.getChildren().size; t++) {
            final Actor imge = piecesGroup.getChildren().get(t);
            if (imge != null && imge instanceof PieceImage) {

                final PieceImage item = (PieceImage) imge;
                if(item.cell.row == i && item.cell.column == j) {
                    return item;
                }

            }
        }
        return null;
    }
    /**
     * Pieces of the given side get the given state; all others are disabled.
     */
    public void setPiecesTouchable(Touchable touch, int side){
        for (int m = 0; m < piecesGroup.getChildren().size; m++) {
            final Actor imge = piecesGroup.getChildren().get(m);
            if (imge != null && imge instanceof PieceImage) {

                PieceImage item = (PieceImage) imge;
                // Compares the piece's side field, not its startSide.
                if(item.side==side)
                {
                    item.setTouchable(touch);
                }
                else
                {
                    item.setTouchable(Touchable.disabled);
                }

            }
        }
    }






    /**
     * Builds the exit dialog once. It slides in from the right, and its buttons start working only
     * when the slide ends. "Not" slides it out to the left and gives the board its touches back;
     * "Yes" fades to the main menu.
     */
    public void showExitDialog(final BitmapFont font) {
        if (exitGroup == null) {
            exitGroup = new Group();
            stage.addActor(exitGroup);
            exitGroup.setTouchable(Touchable.disabled);
            // The dialog starts one screen width to the right and slides to 0 in 0.5 s.
            exitGroup.setPosition(720 * GameScreen.scale, 0);
            exiting = true;

            boardGroup.setTouchable(Touchable.disabled);

            // Covers the whole view with a touchable see-through image, twice the screen size, so
            // touches behind the dialog are caught. It starts hidden.
            final Image overlay = ActorFactory.addImage(exitGroup, GameScreen.assetPrefix+"transparent.png", -720*GameScreen.scale, -1280 * GameScreen.scale, 2f * 720*GameScreen.scale, 2f * 1280*GameScreen.scale, 1f, 1f, false, Touchable.enabled, assets);

            ActorFactory.addImage(exitGroup, GameScreen.assetPrefix+"bg.png", 36, 576f, 648f, 324f, 1f, 1f, true, Touchable.disabled, assets);

            ActorFactory.addSquareLabel(exitGroup, "Exit Current Game ?", font,  Color.WHITE, 316.8f, 819.19995f, 72f, true, Touchable.disabled, false, 2);

            // The names are compared case-insensitively, so "Yes" and "Not" match "yes" and "not"
            // in the listener.
            String[] labels = new String[] {"Yes", "Not"};
            for (byte m = 0; m < labels.length; m++) {

                Actor obj = ActorFactory.addNamedImage(exitGroup, GameScreen.assetPrefix+"b1.png",72f + m * 432.00003f, 665.6f, 144f, 72f, 1f, true, Touchable.enabled, labels[m], assets);

                obj.setUserObject(ActorFactory.addBoxedLabel(exitGroup, labels[m], font, Color.WHITE, obj.getX()+obj.getWidth()*0.35f, obj.getY()+obj.getHeight()*0.575f, 36f, true, Touchable.disabled, false, 2, ""));

            }


            // With soundOff set, the button is named "soff" and drawn dark gray, and each press
            // swaps name, flag and color.
            final Actor actor = ActorFactory.addNamedImage(exitGroup, GameScreen.assetPrefix + "b1.png", 288f, 601.6f, 144f, 72f, 1f, true, Touchable.enabled, (GameScreen.soundOff)?"soff":"son", assets);
            actor.setUserObject(ActorFactory.addBoxedLabel(exitGroup, "SOUND", GameScreen.fontSmall, Color.WHITE, actor.getX()+actor.getWidth()*0.355f, actor.getY()+actor.getHeight()*0.5f, 36f, true, Touchable.disabled, false, 2, ""));

            if(GameScreen.soundOff){
                actor.setColor(Color.DARK_GRAY);
                ((Container)actor.getUserObject()).getActor().setColor(Color.DARK_GRAY);
            }




            // The overlay and the listener are turned on only after the slide, so the buttons
            // cannot be pressed while the dialog moves.
            exitGroup.addAction(Actions.sequence(Actions.moveTo(0, 0, 0.5f, Easing.slide), Actions.run(new Runnable() {
                @Override public void run() {

                    overlay.setVisible(true);
                    exitGroup.setTouchable(Touchable.childrenOnly);

                    exitGroup.addListener(new InputListener() {
                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                            if(pointer==0)
                            {
                                final Actor hitActor = exitGroup.hit(x, y, true);
                                if(hitActor!=null && hitActor.getName()!=null)
                                {
                                    // scale down the button
                                    Container btn = (Container) hitActor.getUserObject();
                                    if(btn!=null) {
                                        btn.addAction(Actions.sequence(Actions.scaleTo(.95f, .95f, .1f), Actions.scaleTo(1f, 1f, .1f)));
                                    }
                                    hitActor.addAction(Actions.sequence( Actions.scaleTo(.95f, .95f, .1f), Actions.scaleTo(1f, 1f, .1f), Actions.run(new Runnable() {
                                        @Override
                                        public void run () {
                                            // click the button after sometime

                                            if ("yes".equalsIgnoreCase( hitActor.getName())) {
                                                stage.addAction(Actions.sequence(Actions.fadeOut(0.35f), Actions.run(new Runnable() {
                                                    @Override
                                                    public void run () {
                                                        GameScreen.instance.setScreen(new MainMenuScreen(stage,assets));
                                                    }
                                                }), Actions.fadeIn(0.35f)));

                                            } else if ("soff".equalsIgnoreCase( hitActor.getName())) {
                                                // Sound off becomes on: the name, flag and tint all
                                                // switch, and the label's tint follows.
                                                hitActor.setName("son");
                                                GameScreen.soundOff = false;
                                                hitActor.setColor(Color.WHITE);
                                                ((Container)hitActor.getUserObject()).getActor().setColor(Color.WHITE);
                                                // The dialog is made touchable again after the
                                                // press, so the sound button can be toggled more
                                                // than once.
                                                exitGroup.setTouchable(Touchable.childrenOnly);

                                            } else if ("son".equalsIgnoreCase( hitActor.getName())) {
                                                hitActor.setName("soff");
                                                GameScreen.soundOff = true;
                                                hitActor.setColor(Color.DARK_GRAY);
                                                ((Container)hitActor.getUserObject()).getActor().setColor(Color.DARK_GRAY);
                                                exitGroup.setTouchable(Touchable.childrenOnly);

                                            } else if ("not".equalsIgnoreCase( hitActor.getName())) {

                                                // normal resume
                                                overlay.setVisible(false);
                                                // Slides out to the left over 0.51 s. It then
                                                // removes the dialog, sets exitGroup to null so it
                                                // can be built again, and lets the board take
                                                // touches again.
                                                exitGroup.addAction(Actions.sequence(Actions.moveTo(-720* GameScreen.scale, 0, 0.51f, Easing.slide), Actions.run(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (exitGroup != null) {
                                                            exitGroup.clear();
                                                            exitGroup.remove();
                                                            exitGroup = null;
                                                        }
                                                        // Clearing the flag lets the back key open the
                                                        // dialog again.
                                                        exiting=false;
                                                        boardGroup.setTouchable(Touchable.childrenOnly);
                                                    }
                                                })));


                                            }
                                        }
                                    })));



                                }
                            }
                            return false;
                        }
                    });

                }
            })));
        }
    }








}
