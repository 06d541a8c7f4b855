/*
 * Checks the intents that OpenURL.open starts from the game activity: a view intent in a new task
 * for links, and a send intent for mailto addresses.
 */
package com.ralrovan.nuogameentry;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;

/** The engine opens links and mail (OpenURL). */
public class OpenURLTest extends GameCase {
    /**
     * Calls idle() before reading the game's next started activity, so each call consumes one
     * started intent.
     */
    private static Intent open(NuoActivityGame game, String url) {
        OpenURL.open(url);
        idle();
        return shadowOf(game).getNextStartedActivity();
    }

    @Test
    public void linksOpenInANewTaskWithHttpAddedWhereNoKnownSchemeIsGiven() {
        NuoActivityGame game = start();
        Intent view = open(game, "www.example.com/news");
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://www.example.com/news", view.getDataString());
        assertTrue((view.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("market://details?id=x", open(game, "market://details?id=x").getDataString());
    }

    @Test
    public void mailGoesToItsRecipientOrToSupport() {
        NuoActivityGame game = start();
        Intent mail = open(game, "mailto:help@game.example?subject=Bug");
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("plain/text", mail.getType());
        assertArrayEquals(new String[] {"help@game.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Bug", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // An empty mailto falls back to the support address as the recipient.
        assertArrayEquals(new String[] {"support@studio.example"}, open(game, "mailto:").getStringArrayExtra(Intent.EXTRA_EMAIL));
    }
}
