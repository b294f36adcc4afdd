package core;

/**
 * What the game asks of the program that runs it.
 */
public interface Application {
    Preferences getPreferences(String name);

    void exit();
}
