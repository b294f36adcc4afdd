/*
 * Image for a game piece that records its cell, its side and flags for flipped and locked. It adds
 * itself to the given group and draws the texture passed in without setting a filter, unlike the
 * textures ActorFactory returns.
 */
package ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import com.badlogic.gdx.graphics.Texture;

public class PieceImage extends Image {
    public Cell cell;
    public boolean flipped;
    public int startSide;
    public int side;
    public boolean locked = false;

    public PieceImage(Group group, Texture texture, int row, int column, int side,
                      float x, float y, float size, float scale, Touchable touchable) {
        super(texture);
        this.cell = new Cell(row, column);
        // Both hold the piece's side, 0 or 1; toString reports startSide.
        this.startSide = side;
        this.side = side;

        setPosition(x, y);
        setSize(size, size);
        // The origin is centred after setSize, so setScale below grows or shrinks the piece around
        // its middle.
        setOrigin(getWidth() / 2, getHeight() / 2);
        setScale(scale);
        setTouchable(touchable);
        group.addActor(this);
    }

    @Override
    public String toString() {
        // Row 2, column 5, side 1, not flipped gives "25=1=F".
        return "" + cell + "=" + startSide + "=" + (flipped == false ? "F" : "T");
    }
}
