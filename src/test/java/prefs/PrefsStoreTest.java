package prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefsStoreTest {
    private final SharedPreferences shared =
            RuntimeEnvironment.getApplication().getSharedPreferences("checkers", Context.MODE_PRIVATE);
    private final PrefsStore store = new PrefsStore(shared);

    @Test
    public void putsAreKeptOnlyAfterFlush() {
        store.putInt("mode1", 3).putBoolean("sound", true);
        assertEquals(0, store.getInt("mode1"));
        assertFalse(store.getBoolean("sound", false));

        store.flush();
        assertEquals(3, store.getInt("mode1"));
        assertTrue(store.getBoolean("sound", false));
        assertEquals(3, shared.getInt("mode1", -1));
    }

    @Test
    public void absentValuesReadAsTheirDefaults() {
        assertEquals(0, store.getInt("mode2win"));
        assertEquals(7, store.getIntOrDefault("mode2", 7));
    }

    @Test
    public void flushWithNothingPutWritesNothing() {
        store.putInt("mode1", 3).flush();
        shared.edit().putInt("mode1", 5).apply();

        store.flush();
        assertEquals(5, store.getInt("mode1"));
    }
}
