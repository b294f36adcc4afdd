package ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import com.badlogic.gdx.graphics.Texture;

public class PieceImage extends Image {
    public Cell cell;
    public boolean flipped;
    public int startCount;
    public int count;
    public boolean locked = false;

    public PieceImage(Group group, Texture texture, int row, int column, int finalCount,
                      float x, float y, float size, float scale, Touchable touchable) {
        super(texture);
        this.cell = new Cell(row, column);
        // startCount keeps the value given here while count may change; toString reports
        // startCount.
        this.startCount = finalCount;
        this.count = finalCount;

        setPosition(x, y);
        setSize(size, size);
        setOrigin(getWidth() / 2, getHeight() / 2);
        setScale(scale);
        setTouchable(touchable);
        group.addActor(this);
    }

    @Override
    public String toString() {
        // Row 2, column 5, start count 3, not flipped gives "25=3=F".
        return "" + cell + "=" + startCount + "=" + (flipped == false ? "F" : "T");
    }
}
