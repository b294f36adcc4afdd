package ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * The loading bar's fill: the texture is drawn from the bar's left edge up to the fill position.
 */
public class LoadingBar extends Actor {
    private final Texture texture;
    private float fill;

    public LoadingBar(Group group, Texture texture, float x, float y, float width, float height) {
        this.texture = texture;
        setBounds(x, y, width, height);
        group.addActor(this);
    }

    /**
     * x is how far the fill reaches from the left edge: 0 shows none, the bar's width shows all.
     */
    public void setFillPosition(float x, float y) {
        fill = x;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        batch.draw(texture, getX(), getY(), fill, getHeight(), 0, 1, fill / getWidth(), 0);
    }
}
