package platform;

import game.MusicPlayer;

/**
 * Stand-in for the phone's ad and store platform behind MusicPlayer: it logs each call; the rate
 * address is the store's page for checkers games.
 */
public class StorePlatform implements MusicPlayer {
    @Override
    public void setFlags(boolean flag1, boolean flag2) {
        System.out.println("platform: setFlags " + flag1 + " " + flag2);
    }

    @Override
    public void setMusic(boolean flag1, boolean flag2) {
        System.out.println("platform: setMusic " + flag1 + " " + flag2);
    }

    @Override
    public void onScreenShown(boolean flag1, boolean flag2) {
        System.out.println("platform: onScreenShown " + flag1 + " " + flag2);
    }

    @Override
    public void onGameOver() {
        System.out.println("platform: onGameOver");
    }

    @Override
    public String getRateUrl() {
        System.out.println("platform: getRateUrl");
        return "https://play.google.com/store/search?q=checkers&c=apps";
    }
}
