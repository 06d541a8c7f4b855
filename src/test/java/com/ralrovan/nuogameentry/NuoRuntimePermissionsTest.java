/*
 * Walks the engine's permission flow through NuoActivityGame and NuoRuntimePermissions with
 * Robolectric's package-manager and activity shadows. The microphone test registers a dangerous
 * permission with a labelled group, accepts the explanation, denies the request, and follows the
 * denial to the app-details settings screen and back to an engine callback. The other tests cancel
 * the reminder after a denial, check which permissions count as missing, and show that the
 * rationale flag decides whether a cached denial is asked again.
 */
package com.ralrovan.nuogameentry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.ralrovan.engine.EngineStandIn;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

/** Permission queries of the engine (NuoRuntimePermissions with NuoActivityGame's ask/answer flow). */
public class NuoRuntimePermissionsTest extends GameCase {
    private static final String MIC = Manifest.permission.RECORD_AUDIO;

    /**
     * Returns a mutable ArrayList, the list type askOptionalPermissions takes.
     */
    private static ArrayList<String> list(String... permissions) {
        return new ArrayList<>(Arrays.asList(permissions));
    }

    /**
     * Clicks a button on the newest dialog, then idles so whatever the click queued has run before
     * the caller checks.
     */
    private static void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    @Test
    public void theMicrophoneIsAskedForWithItsReasonAndADenialOffersTheAppSettingsWhoseReturnIsAnswered() {
        NuoActivityGame game = start();
        PermissionInfo mic = new PermissionInfo();
        PermissionGroupInfo group = new PermissionGroupInfo();
        mic.name = MIC;
        mic.group = group.name = "android.permission-group.MICROPHONE";
        // Registered as dangerous, in a group whose label Microphone is the one the explanation
        // dialog shows.
        mic.protectionLevel = PermissionInfo.PROTECTION_DANGEROUS;
        group.nonLocalizedLabel = "Microphone";
        shadowOf(game.getPackageManager()).addPermissionInfo(mic);
        shadowOf(game.getPackageManager()).addPermissionGroupInfo(group);

        // The list holds a duplicate and a normal permission, yet the message has a single
        // Microphone line and nothing for the normal one.
        NuoActivityGame.askOptionalPermissions(list(MIC, MIC, Manifest.permission.INTERNET), true);
        idle();
        AlertDialog explanation = ShadowAlertDialog.getLatestAlertDialog();
        // The reason text comes from the string resource permission_reason_microphone, looked up
        // by name.
        assertEquals(game.getString(R.string.launcher_permissions_optional_explanation) + "\n\nMicrophone: "
                + game.getString(game.getResources().getIdentifier("permission_reason_microphone", "string", game.getPackageName())), shadowOf(explanation).getMessage().toString());
        // Nothing is requested until the explanation is accepted.
        assertNull(shadowOf(game).getLastRequestedPermission());
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, shadowOf(game).getLastRequestedPermission().requestCode);

        // The denial is fed straight to the activity under the same request code 2.
        game.onRequestPermissionsResult(2, new String[] {MIC}, new int[] {PackageManager.PERMISSION_DENIED});
        idle();
        assertTrue(NuoRuntimePermissions.hasRequestedOptionalPermissions(MIC) && NuoRuntimePermissions.wasPermissionDenied(MIC));
        // On the dialog shown after the denial, the negative button opens the app's details
        // settings under request code 4.
        click(DialogInterface.BUTTON_NEGATIVE);
        IntentForResult settings = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(4, settings.requestCode);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals("package:" + game.getPackageName(), settings.intent.getDataString());
        // Coming back from settings with RESULT_CANCELED still makes the engine receive
        // finishedAskingRequiredPermissionsCallback(true).
        shadowOf(game).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        idle();
        assertTrue(EngineStandIn.calls().contains("NuoRuntimePermissions.finishedAskingRequiredPermissionsCallback(true)"));
    }

    @Test
    public void cancellingTheReminderOfADeniedOptionalPermissionFinishesTheOptionalAsk() {
        NuoActivityGame game = start();
        // A denial arrives with no ask before it, and the reminder it shows is cancelled instead
        // of answered.
        game.onRequestPermissionsResult(2, new String[] {MIC}, new int[] {PackageManager.PERMISSION_DENIED});
        idle();
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        idle();
        // Cancelling reports false to the optional callback.
        assertTrue(called("NuoRuntimePermissions.finishedAskingOptionalPermissionsCallback(false)"));
    }

    @Test
    public void onlyUngrantedAndroidPermissionsAreMissingAndADenialWithoutRationaleIsNotAskedAgain() {
        NuoActivityGame game = start();
        List<String> missing = NuoRuntimePermissions.checkMissingOptionalPermissions();
        // Both dangerous permissions show as missing, while the billing permission is not listed.
        assertTrue(missing.contains(MIC) && missing.contains(Manifest.permission.POST_NOTIFICATIONS));
        assertFalse(missing.contains("com.android.vending.BILLING"));
        // Granting one removes it from the next check.
        shadowOf(game).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        assertFalse(NuoRuntimePermissions.checkMissingOptionalPermissions().contains(Manifest.permission.POST_NOTIFICATIONS));

        // A cached denial with no rationale to show is not requested again, and the optional
        // callback reports true straight away.
        NuoRuntimePermissions.cacheOptionalPermission(MIC, PackageManager.PERMISSION_DENIED);
        shadowOf(game.getPackageManager()).setShouldShowRequestPermissionRationale(MIC, false);
        NuoActivityGame.askOptionalPermissions(list(MIC), false);
        assertNull(shadowOf(game).getLastRequestedPermission());
        assertTrue(called("NuoRuntimePermissions.finishedAskingOptionalPermissionsCallback(true)"));
        // Once a rationale would be shown, the same permission is requested again.
        shadowOf(game.getPackageManager()).setShouldShowRequestPermissionRationale(MIC, true);
        NuoActivityGame.askOptionalPermissions(list(MIC), false);
        assertEquals(Arrays.asList(MIC), Arrays.asList(shadowOf(game).getLastRequestedPermission().requestedPermissions));
    }
}
