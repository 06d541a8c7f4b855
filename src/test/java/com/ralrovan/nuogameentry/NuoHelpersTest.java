/*
 * Exercises NuoHelpers' static helpers with the game started: how engine locale strings map to
 * language codes, which device account's e-mail is chosen, clipboard copy and paste, and the
 * device type from the smallest screen width.
 */
package com.ralrovan.nuogameentry;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Device information, the player's e-mail, the clipboard and the locale (NuoHelpers). */
public class NuoHelpersTest extends GameCase {
    @Test
    public void theGamesLanguageFollowsTheLocaleTheEngineSetsWithItsRegionalNames() {
        start();
        // Each pair maps the locale the engine passes to the expected code: the legacy in becomes
        // id, zh_TW gives zh-HK, zh_CN gives zh-Hans, zh_SG gives plain zh, pt_PT keeps its
        // region, and pt_BR and en_GB drop theirs.
        String[][] cases = {{"in", "id"}, {"zh_TW", "zh-HK"}, {"zh_CN", "zh-Hans"}, {"zh_SG", "zh"},
                {"pt_PT", "pt-PT"}, {"pt_BR", "pt"}, {"en_GB", "en"}};
        for (String[] c : cases) {
            NuoHelpers.setLocale(c[0]);
            // The locale string is the failure message, so a broken pair names itself.
            assertEquals(c[0], c[1], NuoHelpers.getLanguageCode());
        }
        assertEquals("GB", NuoHelpers.getCountryCode());
        // An empty locale leaves the country of the last locale in place.
        NuoHelpers.setLocale("");
        assertEquals("GB", NuoHelpers.getCountryCode());
    }

    @Test
    public void thePlayersEmailIsAGmailAddressFirstThenAGoogleAccountThenAnyAddress() {
        Context app = RuntimeEnvironment.getApplication();
        start();
        // With no accounts the result is the literal "empty".
        assertEquals("empty", NuoHelpers.getGoogleEmail(app));
        AccountManager accounts = AccountManager.get(app);
        // An account name without @ is passed over, so the address on the other account type is
        // returned as the fallback.
        shadowOf(accounts).addAccount(new Account("Ann Smith", "com.google"));
        shadowOf(accounts).addAccount(new Account("ann@corp.example", "com.example.mail"));
        assertEquals("ann@corp.example", NuoHelpers.getGoogleEmail(app));
        // A com.google account with an address wins over the other type's address.
        shadowOf(accounts).addAccount(new Account("ann@work.example", "com.google"));
        assertEquals("ann@work.example", NuoHelpers.getGoogleEmail(app));
        // A gmail.com address wins over both, even under another account type.
        shadowOf(accounts).addAccount(new Account("ann.s@gmail.com", "com.example.mail"));
        assertEquals("ann.s@gmail.com", NuoHelpers.getGoogleEmail(app));
    }

    @Test
    public void onlyPlainTextIsPastedFromTheClipboard() {
        NuoActivityGame game = start();
        // An empty clipboard pastes as the empty string, not null.
        assertEquals("", NuoHelpers.pasteFromClipboard());
        NuoHelpers.copyToClipboard("CODE-123");
        assertEquals("CODE-123", NuoHelpers.pasteFromClipboard());
        ((ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newHtmlText("Clip", "x", "<b>x</b>"));
        // An HTML clip is not plain text, so paste gives the empty string.
        assertEquals("", NuoHelpers.pasteFromClipboard());
    }

    @Test
    public void aSmallestWidthFrom605dpIsATablet() {
        // The qualifiers are set before start; the later change is seen by the next getDeviceType
        // call without a restart.
        RuntimeEnvironment.setQualifiers("sw604dp");
        start();
        // 604 dp gives 1 and 605 dp gives 2, so the tablet threshold is 605 inclusive.
        assertEquals(1, NuoHelpers.getDeviceType());
        RuntimeEnvironment.setQualifiers("sw605dp");
        assertEquals(2, NuoHelpers.getDeviceType());
    }
}
