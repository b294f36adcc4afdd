/*
 * Key-value settings store with typed getters, optional defaults, chainable putters and a flush.
 */
package core;

public interface Preferences {
	boolean getBoolean (String key, boolean defaultValue);
	Preferences putInt (String key, int value);

    int getIntOrDefault(String key, int defaultValue);

    Preferences putBoolean(String key, boolean value);

    int getInt(String key);

    void flush();
}
