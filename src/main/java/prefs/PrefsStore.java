/*
 * Adapts Android SharedPreferences to the Preferences interface. Reads go straight to the wrapped
 * SharedPreferences, while writes collect in one lazily opened editor until flush applies them and
 * drops it. Put values are not visible to reads until they are flushed.
 */
package prefs;

import android.content.SharedPreferences;

import core.Preferences;

public class PrefsStore implements Preferences {
    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    public PrefsStore(SharedPreferences p) {
        prefs = p;
    }

    /**
     * Opens an editor only on the first put since the last flush, so all puts in between share one
     * batch.
     */
    private void ensureEditor() {
        if (editor == null)
            editor = prefs.edit();
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    @Override
    public Preferences putInt(String key, int value) {
        ensureEditor();
        editor.putInt(key, value);
        return this;
    }

    @Override
    public int getIntOrDefault(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    @Override
    public Preferences putBoolean(String key, boolean value) {
        ensureEditor();
        editor.putBoolean(key, value);
        return this;
    }

    @Override
    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    @Override
    public void flush() {
        if (editor != null) {
            // pending changes are written asynchronously; a new editor is opened on the next put
            editor.apply();
            editor = null;
        }
    }
}
