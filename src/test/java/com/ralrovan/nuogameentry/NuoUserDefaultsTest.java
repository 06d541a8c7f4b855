/*
 * Checks that NuoUserDefaults reads and writes the game's default SharedPreferences and how
 * getFloat treats stored ints and floats. It then checks that show places a NuoPreferenceFragment
 * in android.R.id.content and hide removes it; the show test waits with GameCase.await because
 * show returns before the fragment is reported shown.
 */
package com.ralrovan.nuogameentry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;

/** The game's settings (NuoUserDefaults over the default preferences, NuoPreferenceFragment). */
public class NuoUserDefaultsTest extends GameCase {
    @Test
    public void settingsAreReadAndWrittenInTheDefaultPreferencesAndIntsReadAsFloatsArePercent() {
        NuoActivityGame game = start();
        // A value beyond the int range shows the long is kept whole, not narrowed.
        assertTrue(NuoUserDefaults.setLong("best", 1234567890123L));
        assertEquals(1234567890123L, NuoUserDefaults.getLong("best", 0));
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(game);
        assertEquals(1234567890123L, preferences.getLong("best", 0));
        // An int stored under the key is read by getFloat as a percentage, so 75 gives 0.75.
        preferences.edit().putInt("volume", 75).commit();
        assertEquals(0.75f, NuoUserDefaults.getFloat("volume", 1f), 0f);
        // A missing key gives the default unchanged.
        assertEquals(0.5f, NuoUserDefaults.getFloat("absent", 0.5f), 0f);
    }

    @Test
    public void aFloatStoredInTheSettingsIsReadAsItIs() {
        NuoActivityGame game = start();
        PreferenceManager.getDefaultSharedPreferences(game).edit().putFloat("brightness", 0.6f).commit();
        // A stored float is not divided by 100.
        assertEquals(0.6f, NuoUserDefaults.getFloat("brightness", 1f), 0f);
    }

    @Test
    public void showReplacesTheGameWithTheSettingsWithoutThePlayGamesOptionAndHideClosesThem() {
        NuoActivityGame game = start();
        assertFalse(NuoUserDefaults.isPreferenceShown());
        assertTrue(NuoUserDefaults.show());
        // show returns true at once but the fragment appears later, so the test polls.
        await(NuoUserDefaults::isPreferenceShown);
        NuoPreferenceFragment settings = (NuoPreferenceFragment) game.getFragmentManager().findFragmentById(android.R.id.content);
        assertNotNull(settings.findPreference("general_category"));
        // The google_play entry is left off the screen, and its stored value is false.
        assertNull(settings.findPreference("google_play"));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(game).getBoolean("google_play", true));
        NuoUserDefaults.hide();
        // The looper is idled so hide has taken effect before the checks that nothing is shown and
        // the content is empty.
        idle();
        assertFalse(NuoUserDefaults.isPreferenceShown());
        assertNull(game.getFragmentManager().findFragmentById(android.R.id.content));
    }
}
