package game;

/**
 * What the game takes from its launcher: the platform's music, ads and store page.
 */
public interface MusicPlayer {
    void setFlags(boolean flag1, boolean flag2);

    void setMusic(boolean flag1, boolean flag2);

    void onScreenShown(boolean flag1, boolean flag2);

    void onGameOver();

    String getRateUrl();
}
