/*
 * Static helpers that build scene2d actors: images from textures the AssetManager already holds,
 * labels with their own style, and scaled fonts read from files. Each builder sets position, size,
 * a centred origin, visibility and touchability, adds the actor to the given group and returns it
 * so the caller can keep a reference. Every texture fetched here gets linear filtering.
 */
package ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import core.Engine;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;

public class ActorFactory {
    /**
     * AssetManager.get throws if the path is not loaded yet, so loading must finish first. The
     * filter is set on the shared texture, so it affects every image that uses it.
     */
    public static Texture loadLinearTexture(String path, AssetManager assets) {
        Texture texture = assets.get(path, Texture.class);
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        return texture;
    }

    public static BitmapFont loadFont(String filename, float scale) {
        // A new BitmapFont per call, outside the AssetManager, so the caller owns it and must
        // dispose it.
        BitmapFont font = new BitmapFont(Engine.files.internal(filename));
        font.getData().setScale(scale, scale);
        font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        return font;
    }

    public static Image addImage(Group group, String filename, float x, float y, float width, float height, float scaleX, float scaleY, boolean visible, Touchable touchable, AssetManager assets) {
        Image img = new Image(loadLinearTexture(filename, assets));
        img.setPosition(x, y);
        img.setSize(width, height);
        // The origin is set after setSize so it is the centre of the final size, not of the
        // texture; scaling then pivots on that centre. For 100 by 60 the origin is (50, 30).
        img.setOrigin(img.getWidth() / 2, img.getHeight() / 2);
        img.setScale(scaleX, scaleY);
        img.setVisible(visible);
        img.setTouchable(touchable);
        group.addActor(img);
        return img;
    }

    /**
     * Like addImage, with one scale for both axes and a name, so the image can be found again by
     * name within the group.
     */
    public static Image addNamedImage(Group group, String filename, float x, float y, float width, float height, float scale, boolean visible,
                                      Touchable touchable, String name, AssetManager assets) {
        Image img = new Image(loadLinearTexture(filename, assets));
        img.setPosition(x, y);
        img.setSize(width, height);
        img.setOrigin(img.getWidth() / 2, img.getHeight() / 2);
        img.setScale(scale, scale);
        img.setVisible(visible);
        img.setTouchable(touchable);
        img.setName(name);
        group.addActor(img);
        return img;
    }

    /**
     * Width and height are still set separately; only the scale is one value for both axes.
     */
    public static Image addSquareImage(Group group, String filename, float x, float y, float width, float height, float scale, boolean visible, Touchable touchable, AssetManager assets) {
        Image img = new Image(loadLinearTexture(filename, assets));
        img.setPosition(x, y);
        img.setSize(width, height);
        img.setOrigin(img.getWidth() / 2, img.getHeight() / 2);
        img.setScale(scale, scale);
        img.setVisible(visible);
        img.setTouchable(touchable);
        group.addActor(img);
        return img;
    }

    public static Label addLabel(Group group, String text, BitmapFont font, Color color, float x, float y, float width, float height, boolean visible, Touchable touchable, boolean wrap, int align) {
        // Each label gets its own LabelStyle, so changing one label's style does not affect others
        // sharing the font.
        Label label = new Label(text, new Label.LabelStyle(font, color));
        label.setPosition(x, y);
        label.setSize(width, height);
        label.setOrigin(label.getWidth() / 2, label.getHeight() / 2);
        label.setVisible(visible);
        label.setTouchable(touchable);
        label.setWrap(wrap);
        label.setAlignment(align);
        group.addActor(label);
        return label;
    }

    public static Label addSquareLabel(Group group, String text, BitmapFont font, Color color, float x, float y, float size, boolean visible, Touchable touchable, boolean wrap, int align) {
        Label label = new Label(text, new Label.LabelStyle(font, color));
        label.setPosition(x, y);
        // Width and height both take size, giving a square box.
        label.setSize(size, size);
        label.setOrigin(label.getWidth() / 2, label.getHeight() / 2);
        label.setVisible(visible);
        label.setTouchable(touchable);
        label.setWrap(wrap);
        label.setAlignment(align);
        group.addActor(label);
        return label;
    }

    public static Container<Label> addBoxedLabel(Group group, String text, BitmapFont font, Color color, float x, float y, float size, boolean visible, Touchable touchable, boolean wrap, int align, String name) {
        Label label = new Label(text, new Label.LabelStyle(font, color));
        Container<Label> container = new Container<Label>(label);
        // Transform is enabled so the container's scale and rotation apply to the label it holds.
        container.setTransform(true);
        container.setPosition(x, y);
        container.setSize(size, size);
        container.setOrigin(container.getWidth() / 2, container.getHeight() / 2);
        container.setVisible(visible);
        container.setTouchable(touchable);
        label.setWrap(wrap);
        label.setAlignment(align);
        // The name goes on the inner label, not the container, so a lookup by this name returns
        // the Label.
        label.setName(name);
        group.addActor(container);
        return container;
    }
}
