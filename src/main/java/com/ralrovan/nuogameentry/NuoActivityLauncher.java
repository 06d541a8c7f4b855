/*
 * Entry activity that decides whether the game may start. onCreate exits on x86 architectures and
 * shows a quit-only dialog when the native libraries are not loaded. Otherwise it shows the splash
 * layout, sets up helpers and analytics, and two seconds later asks Checker for a license result.
 * onLicenseCheck, and result codes 3 or 4, lead to checkMinimumRequirements (Vulkan, then memory)
 * and then checkAssets, which validates packs, installs Defaults.ini and either opens
 * NuoActivityInstallAssets or goes straight to LaunchGame. Installer and game results return
 * through onActivityResult, and every failed check ends in a non-cancelable dialog whose only
 * button finishes the launcher.
 */
package com.ralrovan.nuogameentry;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;

import com.ralrovan.nuogameentry.Analytics.NuoAnalyticsAdjustApi;
import com.ralrovan.nuogameentry.Licensing.Checker;

public class NuoActivityLauncher extends Activity implements Checker.LicenseCallback
{
    public static final boolean LOG_ENABLED = false;
    public static final boolean FAKE_INSTALL = false;

    /**
     * Returns false, after finishing this activity and every activity below it in the same task,
     * when the os.arch property contains "x86"; a null or empty property counts as a supported
     * architecture and returns true.
     */
    private boolean CheckArch()
    {
        String architecture = System.getProperty("os.arch");
        if (architecture != null && !architecture.isEmpty() && architecture.contains("x86"))
        {
            finishAffinity();
            return false;
        }
        return true;
    }

    private void LaunchAssetInstallerActivity()
    {
        Intent intent = new Intent(NuoActivityLauncher.this, NuoActivityInstallAssets.class);
        // The installer's result comes back to onActivityResult under
        // NuoActivityInstallAssets.CLASS_CODE, where RESULT_OK starts the game and RESULT_CANCELED
        // closes the launcher.
        intent.addFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivityForResult(intent, NuoActivityInstallAssets.CLASS_CODE);
    }

    private void LaunchGame()
    {
        try
        {
            Intent intent = new Intent(this, NuoActivityGame.class);
            intent.addFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            // The intent that started the launcher may carry a deep-link URI; its string form is
            // forwarded to the game as the "deeplink" extra, and no extra is added when there is
            // no URI.
            final Intent externalIntent = getIntent();
            if(externalIntent != null)
            {
                Uri deepLinkUrl = externalIntent.getData();
                if(deepLinkUrl != null)
                {
                    NuoLog.log("Found external intent data:" + deepLinkUrl.toString());
                    intent.putExtra("deeplink", deepLinkUrl.toString());
                }
            }
            // Hand the new intent to a game activity that is still alive.
            final Activity savedGameActivity = NuoActivityGame.getInstance();
            // Without this, a reused game instance would keep returning the intent it was first
            // created with from getIntent and would not see the new deeplink extra.
            if (savedGameActivity != null)
                savedGameActivity.setIntent(intent);

            startActivityForResult(intent, NuoActivityGame.CLASS_CODE);
        } catch (Exception e) {
            Log.e("NUO", e.getMessage());
            System.exit(1);
        }
    }

    /**
     * Runs the asset steps in a fixed order and stops at the first failure: pack validation, then
     * Defaults.ini installation, then, only when needsAssetsInstallation is true, either the
     * installer for out-of-date assets or an integrity check for current ones. A false return and
     * a thrown exception both lead to the missing-assets dialog; only the exception case passes
     * the throwable to reportError. Reaching the end starts the game directly.
     */
    private void checkAssets()
    {
        try
        {
            if (!NuoActivityInstallAssets.ValidateAssetPacks(this)) {
                NuoLog.reportErrorNative("Error validating asset packs.");
                showMissingAssetsDialog();
                return;
            }
        } catch (Exception e){
            NuoLog.reportError("Error validating asset packs.",e);
            showMissingAssetsDialog();
            return;
        }
        try
        {
            if (!NuoActivityInstallAssets.InstallDefaultsIni(this)) {
                NuoLog.reportErrorNative("Error installing Defaults.ini.");
                showMissingAssetsDialog();
                return;
            }
        } catch (Exception e){
            NuoLog.reportError("Error installing Defaults.ini.",e);
            showMissingAssetsDialog();
            return;
        }

        if (NuoActivityInstallAssets.needsAssetsInstallation()) {
            if (!NuoActivityInstallAssets.isAssetCurrent(this)) {
                // Returning here defers LaunchGame until the installer reports RESULT_OK to
                // onActivityResult.
                LaunchAssetInstallerActivity();
                return;
            } else {
                if (!NuoActivityInstallAssets.verifyAssetIntegrity(this)) {
                    NuoLog.reportErrorNative("Error verifying assets.");
                    showMissingAssetsDialog();
                    return;
                }
            }
        }
        LaunchGame();
    }

    private boolean checkMemoryRequirements(){
        ActivityManager actManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        actManager.getMemoryInfo(memInfo);
        // totalMem is in bytes and 0x100000 is 1,048,576, so the quotient is whole mebibytes, the
        // unit of MIN_TOTAL_RAM_MB; for example 3,221,225,472 bytes gives 3072, which fails a
        // minimum of 4096.
        long availableGigabytes = memInfo.totalMem / 0x100000L;
        if (availableGigabytes < NuoApplication.Configuration().MIN_TOTAL_RAM_MB)
        {
            showFailedMinimumRequirementsDialog(getString(R.string.minimum_requirements_ram_title),getString(R.string.minimum_requirements_ram_explanation));
            return false;
        }

        return true;
    }

    /**
     * Vulkan is tested first, and a Vulkan failure returns before memory is checked, so at most
     * one requirements dialog appears per call.
     */
    private boolean checkMinimumRequirements(){
        if(!checkVulkanSupport()){
            return false;
        }
        if(!checkMemoryRequirements()){
            return false;
        }
        return true;
    }

    /**
     * canUseVulkan stays true only when the hardware-level feature is present and the
     * hardware-version feature is present with a version at or above MIN_VULKAN_VERSION. The
     * result matters only when MIN_VULKAN_VERSION is greater than zero, so a configured minimum of
     * 0 makes this method return true on every device.
     */
    private boolean checkVulkanSupport(){
        PackageManager packageManager = getApplicationContext().getPackageManager();
        FeatureInfo[] features = packageManager.getSystemAvailableFeatures();
        FeatureInfo vulkanVersionInfo = null;
        FeatureInfo vulkanHardwareLevelInfo = null;

        if (features != null)
        {
            for (FeatureInfo feature : features)
            {
                if (PackageManager.FEATURE_VULKAN_HARDWARE_LEVEL.equals(feature.name))
                {
                    vulkanHardwareLevelInfo = feature;
                } else if (PackageManager.FEATURE_VULKAN_HARDWARE_VERSION.equals(feature.name))
                {
                    vulkanVersionInfo = feature;
                }
            }
        }

        boolean canUseVulkan = (vulkanHardwareLevelInfo != null);
        if (vulkanVersionInfo == null || vulkanVersionInfo.version < NuoApplication.Configuration().MIN_VULKAN_VERSION)
        {
            canUseVulkan = false;
        }

        final boolean vulkanIsRequired = NuoApplication.Configuration().MIN_VULKAN_VERSION > 0;

        if(!canUseVulkan && vulkanIsRequired){
            showFailedMinimumRequirementsDialog(getString(R.string.minimum_requirements_vulkan_title),getString(R.string.minimum_requirements_vulkan_explanation));
            return false;
        }

        return true;
    }

    /**
     * Non-cancelable, so back presses and outside taps cannot dismiss it; its only button goes
     * through CloseActivity, which finishes without an exit animation.
     */
    private void showFailedMinimumRequirementsDialog(String title, String message){
        AlertDialog.Builder missingLicenseDialog = new AlertDialog.Builder(this);
        missingLicenseDialog.setIcon(NuoApplication.Configuration().app_icon);
        missingLicenseDialog.setTitle(title);
        missingLicenseDialog.setMessage(message);
        missingLicenseDialog.setNegativeButton(getString(R.string.dialog_quit), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                CloseActivity();
            }
        });
        missingLicenseDialog.setCancelable(false);
        missingLicenseDialog.create().show();
    }

    /**
     * Its quit button calls finish directly, so unlike the requirements dialog it keeps the
     * default exit transition.
     */
    private void showMissingAssetsDialog(){
        AlertDialog.Builder missingAssetsDialog = new AlertDialog.Builder(this);
        missingAssetsDialog.setIcon(NuoApplication.Configuration().app_icon);
        missingAssetsDialog.setMessage(getString(R.string.launcher_game_data_not_found));
        missingAssetsDialog.setPositiveButton(getString(R.string.dialog_quit), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                NuoActivityLauncher.this.finish();
            }
        });
        missingAssetsDialog.setCancelable(false);
        missingAssetsDialog.create().show();
    }


    void CloseActivity()
    {
        finish();
        // Called right after finish so the launcher disappears with no exit animation.
        overridePendingTransition(0,0);
    }

    /**
     * Exceptions from any branch, including the unknown game result code below, are caught at the
     * end and only reported, so the launcher stays open in those cases.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        try
        {
            switch (requestCode)
            {
                case NuoActivityInstallAssets.CLASS_CODE:
                {
                    // Installer results other than RESULT_OK and RESULT_CANCELED are ignored and
                    // leave the launcher on screen.
                    if(resultCode == RESULT_OK)
                    {
                        LaunchGame();
                    }
                    else if(resultCode == RESULT_CANCELED)
                    {
                        NuoLog.reportError("Failed to complete installation.", null);
                        CloseActivity();
                    }
                    break;
                }
                case NuoActivityGame.CLASS_CODE:
                {
                    // Only RESULT_CLOSED closes the launcher; the three standard codes are
                    // reported while the launcher stays, and any other code raises an exception
                    // that the outer catch reports.
                    if(resultCode == NuoActivityGame.RESULT_CLOSED)
                    {
                        CloseActivity();
                    }
                    else if(resultCode == RESULT_OK)
                    {
                        NuoLog.reportError("NuoActivityGame onActivityResult RESULT_OK", null);
                    }
                    else if(resultCode == RESULT_CANCELED)
                    {
                        NuoLog.reportError("NuoActivityGame onActivityResult RESULT_CANCELED", null);
                    }
                    else if(resultCode == RESULT_FIRST_USER)
                    {
                        NuoLog.reportError("NuoActivityGame onActivityResult RESULT_FIRST_USER", null);
                    }
                    else
                    {
                        throw new Exception(String.format("NuoActivityGame finished to NuoActivityLauncher with an unhandled result code: '%d'\n", resultCode));
                    }
                    break;
                }
                // Request codes 3 and 4 rerun the requirement and asset checks from the start, the
                // same path that a valid license takes.
                case 3:
                case 4:
                {
                    if(checkMinimumRequirements())
                    {
                        checkAssets();
                    }
                    break;
                }
                default:
                    break;
            }
        } catch (Exception e) {
            NuoLog.reportError("activityResult error", e);
        }
    }

    @Override
    public void onBackPressed()
    {
        //NO SYSTEM BACK BUTTON FOR YOU LAUNCHER
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // CheckArch has already called finishAffinity when it fails, so returning skips all
        // further setup, including setContentView.
        if(!CheckArch())
        {
            return;
        }

        // When the native libraries are not loaded, a quit-only dialog with the missing game data
        // message is shown, and the rest of setup, including the license check, never runs.
        if(!NuoApplication.LoadedLibraries())
        {
            AlertDialog.Builder missingAssetsDialog = new AlertDialog.Builder(this);
            missingAssetsDialog.setIcon(NuoApplication.Configuration().app_icon);
            missingAssetsDialog.setMessage(getString(R.string.launcher_game_data_not_found));
            missingAssetsDialog.setPositiveButton(getString(R.string.dialog_quit), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    NuoActivityLauncher.this.finish();
                }
            });
            missingAssetsDialog.setCancelable(false);
            missingAssetsDialog.create().show();
            return;
        }
        setContentView(NuoApplication.Configuration().splash_background);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // FLAG_NOT_TOUCH_MODAL lets touches outside this window pass to the windows behind it.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);

        NuoHelpers.onCreate(this);
        NuoMemory.onCreate(this);

        NuoMemory.printInfo("NuoActivityLauncher::onCreate");

        overridePendingTransition(0,0);

        final NuoActivityLauncher launcher = this;
        // The license check runs 2000 ms after onCreate on a Handler bound to the creating thread;
        // the launcher passes itself both as the activity and as the LicenseCallback whose
        // onLicenseCheck continues the flow.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                Checker.CheckLicense(launcher, launcher);
            }
        }, 2000);

        // Configure Analytics
        NuoAnalyticsAdjustApi.onCreate(this);
        // Analytics setup runs immediately, so it happens before the delayed license check fires.
        NuoAnalyticsAdjustApi.configure(NuoApplication.Configuration().adjust_app_id);
    }

    @Override
    protected void onDestroy()
    {
        // Runs on every destruction of the launcher, including after the early exits in onCreate,
        // and before the superclass teardown.
        NuoBuildConfiguration.shutdown();

        super.onDestroy();
    }

    @Override
    public void onLicenseCheck(boolean isValid)
    {
        // A valid license continues to the requirement and asset checks; an invalid one closes the
        // launcher without showing any message.
        if (isValid)
        {
            if(checkMinimumRequirements())
            {
                checkAssets();
            }
        }
        else
        {
            CloseActivity();
        }
    }

    /**
     * This and the remaining lifecycle overrides only delegate to the superclass.
     */
    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }
}
