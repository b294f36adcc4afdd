/*
 * Image tied to a board cell: the constructor loads a linear-filtered texture from the asset
 * manager, tints and places the image, and adds it to the group.
 */
package ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import com.badlogic.gdx.assets.AssetManager;

public class CellImage extends Image {
    public Cell cell;

    public CellImage(Group group, String filename, Color color, int row, int column, float x, float y, float width, float height, float scale, boolean visible, Touchable touchable, AssetManager assets) {
        super(ActorFactory.loadLinearTexture(filename, assets));
        this.cell = new Cell(row, column);
        setColor(color);
        setPosition(x, y);
        setSize(width, height);
        // setScale(scale) sets both axes; the origin is taken after setSize, so scaling pivots on
        // the centre of the final size.
        setScale(scale);
        setVisible(visible);
        setOrigin(getWidth() / 2, getHeight() / 2);
        setTouchable(touchable);
        group.addActor(this);
    }

    @Override
    public String toString() {
        return "" + cell;
    }
}
