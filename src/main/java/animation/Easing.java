package animation;

import com.badlogic.gdx.math.Interpolation;

/**
 * The game's two motion curves.
 */
public class Easing {
    /** Dialogs and panels sliding in and out. */
    public static final Interpolation slide = Interpolation.pow2Out;
    /** Pieces moving, and captured pieces shrinking away. */
    public static final Interpolation move = Interpolation.smooth;
}
