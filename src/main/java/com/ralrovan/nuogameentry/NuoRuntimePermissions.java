/*
 * Tracks and requests Android runtime permissions for the hosting Activity. The static methods
 * form a facade over a singleton built by onCreate, and before onCreate each one does nothing or
 * returns a neutral value (an empty list, false or an empty string). Required permissions come
 * from the build configuration, and optional permissions are every other permission the manifest
 * requests. Requests go through ActivityCompat with separate request codes so the Activity's
 * result handler can tell them apart. Optional request outcomes are recorded in two
 * SharedPreferences files, and the two native methods are the hooks for reporting the end of
 * asking to native code.
 */
package com.ralrovan.nuogameentry;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Locale;

public class NuoRuntimePermissions
{
    /**
     * These request codes are passed to requestPermissions and startActivityForResult, and the
     * Activity's result callbacks receive them back to tell which request finished.
     */
    public static final int REQUIRED_PERMISSIONS_REQUEST_CODE = 1;
    public static final int OPTIONAL_PERMISSIONS_REQUEST_CODE = 2;
    public static final int WRITE_SETTINGS_REQUEST_CODE = 3;
    public static final int APP_SETTINGS_REQUEST_CODE = 4;

    public static void requestRequiredPermissions(ArrayList<String> permissions)
    {
        if(singleton == null)
            return;
        singleton.internalRequestRequiredPermissions(permissions);
    }

    public static void requestOptionalPermissions(ArrayList<String> permissions)
    {
        if(singleton == null)
            return;
        singleton.internalRequestOptionalPermissions(permissions);
    }

    public static void requestSpecialCasePermissions(String specialCasePermission)
    {
        if(singleton == null)
            return;
        singleton.internalRequestSpecialCasePermission(specialCasePermission);
    }

    public static void showAppPermissionsSettings(int requestCode)
    {
        if(singleton == null)
            return;
        singleton.internalShowAppPermissionsSettings(requestCode);
    }

    public static ArrayList<String> checkMissingRequiredPermissions()
    {
        if(singleton == null)
            return new ArrayList<>();
        return singleton.internalCheckMissingRequiredPermissions();
    }

    public static ArrayList<String> checkMissingOptionalPermissions()
    {
        if(singleton == null)
            return new ArrayList<>();
        return singleton.internalCheckMissingOptionalPermissions();
    }

    public static ArrayList<String> checkMissingSpecialCasePermissions()
    {
        if(singleton == null)
            return new ArrayList<>();
        return singleton.internalCheckMissingSpecialCasePermissions();
    }

    public static ArrayList<String> checkMissingPermissions(ArrayList<String> permissions)
    {
        if(singleton == null)
            return new ArrayList<>();
        return singleton.internalCheckMissingPermissions(permissions);
    }

    public static boolean checkPermissionsResult(String[] permissions, int[] grantResults)
    {
        if(singleton == null)
            return false;
        return singleton.internalCheckPermissionsResult(permissions, grantResults);
    }

    public static ArrayList<String> getDeniedPermissions(String[] permissions, int[] grantResults)
    {
        if(singleton == null)
            return new ArrayList<>();
        return singleton.internalGetDeniedPermissions(permissions, grantResults);
    }

    public static boolean isPermissionRequired(String permission)
    {
        if(singleton == null)
            return false;
        return singleton.internalIsPermissionRequired(permission);
    }

    public static String getPermissionsRequestMessage(String reason, ArrayList<String> permissions)
    {
        if(singleton == null)
            return "";
        return singleton.internalGetPermissionsRequestMessage(reason, permissions);
    }

    /**
     * Until this is called for a permission, hasRequestedOptionalPermissions returns false and
     * wasPermissionDenied returns true for it.
     */
    public static void cacheOptionalPermission(String permission, int grantResult)
    {
        if(singleton == null)
            return;
        singleton.internalOptionalCachePermission(permission, grantResult);
    }

    public static boolean hasRequestedOptionalPermissions(String permission)
    {
        if(singleton == null)
            return false;
        return singleton.internalHasRequestedOptionalPermissions(permission);
    }

    /**
     * Reads the cached outcome, not the live grant state, and a permission that was never cached
     * counts as denied.
     */
    public static boolean wasPermissionDenied(String permission)
    {
        if(singleton == null)
            return false;

        return singleton.isPermissionDeniedInternal(permission);
    }

    /**
     * Unlike wasPermissionDenied, this asks the system each time.
     */
    public static boolean isPermissionGranted(String permission)
    {
        if(singleton == null)
            return false;

        return singleton.isPermissionGrantedInternal(permission);
    }

    public static boolean isPromptablePermission(String permission)
    {
        if(singleton == null)
            return false;

        return singleton.internalIsPromptablePermission(permission);
    }

    /**
    //
    //      IMPLEMENTATION
    //
    **/

    private static NuoRuntimePermissions singleton;
    /**
     * Replaces any earlier instance and reads the manifest again each time.
     */
    public static void onCreate(Activity activity)
    {
        singleton = new NuoRuntimePermissions(activity);
    }

    private Activity activity;
    /**
     * Field initializers run before the constructor body, so this is set before
     * readManifestPermissions compares against it.
     */
    private final String[] requiredPermissions = NuoApplication.Configuration().REQUIRED_PERMISSIONS;
    private String[] optionalPermissions;
    private final String[] specialCasePermissions = new String[]
            {
                    "android.permission.WRITE_SETTINGS",
            };

    private NuoRuntimePermissions(Activity activity)
    {
        this.activity = activity;
        readManifestPermissions();
    }

    /**
     * Every permission the manifest requests that is not in the required list becomes optional, so
     * a manifest with {CAMERA, INTERNET} and required {CAMERA} gives optional {INTERNET}. A
     * missing PackageInfo becomes a RuntimeException, so onCreate fails instead of leaving
     * optionalPermissions unset.
     */
    private void readManifestPermissions()
    {
        PackageInfo packageInfo;
        try
        {
            packageInfo = activity.getPackageManager().getPackageInfo( activity.getPackageName(), PackageManager.GET_PERMISSIONS);
        }
        catch(PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
            throw new RuntimeException("Could not get PackageInfo for " + activity.getPackageName());
        }

        ArrayList<String> optional = new ArrayList<>();

        String[] manifestPermissions = packageInfo.requestedPermissions;
        if(manifestPermissions != null && manifestPermissions.length > 0)
        {
            for(String manifestPermission : manifestPermissions)
            {
                boolean isRequired = false;
                if(requiredPermissions != null) {
                    for (String requiredPermission : requiredPermissions) {
                        if (manifestPermission.equals(requiredPermission)) {
                            isRequired = true;
                            break;
                        }
                    }
                }

                if(!isRequired)
                    optional.add(manifestPermission);
            }
        }

        // optionalPermissions ends up as an empty array, not null, when the manifest requests
        // nothing, so the loops over it need no null check.
        optionalPermissions = optional.toArray(new String[optional.size()]);
    }

    private void internalRequestRequiredPermissions(ArrayList<String> permissions)
    {
        String[] permissionArray = permissions.toArray(new String[permissions.size()]);
        ActivityCompat.requestPermissions(activity, permissionArray, REQUIRED_PERMISSIONS_REQUEST_CODE);
    }

    private void internalRequestOptionalPermissions(ArrayList<String> permissions)
    {
        String[] permissionArray = permissions.toArray(new String[permissions.size()]);

        // Record when the microphone permission is requested.
        for (String s: permissionArray)
        {
            // equalsIgnoreCase makes this match the standard lower-case name
            // android.permission.RECORD_AUDIO.
            if ("Android.permission.RECORD_AUDIO".equalsIgnoreCase(s))
                NuoAndroidAnalytics.collectMicPermissionTimestamp();
        }

        ActivityCompat.requestPermissions(activity, permissionArray, OPTIONAL_PERMISSIONS_REQUEST_CODE);
    }

    private void internalRequestSpecialCasePermission(String specialCasePermission)
    {
        // No special case permission is requested.
    }

    private void internalShowAppPermissionsSettings(int requestCode)
    {
        Intent intent = new Intent( Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

        // The package: URI opens the details page for this app, and the result comes back under
        // the given requestCode.
        Uri uri = Uri.parse("package:" + activity.getPackageName());
        intent.setData(uri);

        activity.startActivityForResult(intent, requestCode);
    }

    private ArrayList<String> internalCheckMissingRequiredPermissions()
    {
        ArrayList<String> missingPermissions = new ArrayList<>();

        if(requiredPermissions != null && requiredPermissions.length > 0)
        {
            for(String requiredPermission : requiredPermissions)
            {
                // Entries that do not start with "android" are skipped, so names outside the
                // android namespaces are never reported as missing.
                if(!requiredPermission.startsWith("android"))
                    continue;

                // checkSelfPermission reports install-time normal permissions as granted, so only
                // permissions that still need a runtime grant end up in the list.
                if(ContextCompat.checkSelfPermission(activity, requiredPermission) != PackageManager.PERMISSION_GRANTED)
                    missingPermissions.add(requiredPermission);
            }
        }

        return missingPermissions;
    }

    private ArrayList<String> internalCheckMissingOptionalPermissions()
    {
        ArrayList<String> missingPermissions = new ArrayList<>();

        for(String optionalPermission : optionalPermissions)
        {
            if(!optionalPermission.startsWith("android"))
                continue;

            if(ContextCompat.checkSelfPermission( activity, optionalPermission) != PackageManager.PERMISSION_GRANTED)
                missingPermissions.add(optionalPermission);
        }

        return missingPermissions;
    }

    static enum PermissionType
    {
        NUM_TYPES,
    }

    private ArrayList<String> internalCheckMissingSpecialCasePermissions()
    {
        ArrayList<String> missingPermissions = new ArrayList<String>();
        // PermissionType holds only NUM_TYPES, so the loop runs once through the default branch
        // and the returned list is empty.
        PermissionType[] permissions = PermissionType.values();

        for(PermissionType permission: permissions)
        {
            switch(permission)
            {
                default:
                {
                    NuoLog.log("RuntimePermissions: Unknown permission - " + permission);
                }
            }
        }

        return missingPermissions;
    }

    /**
     * Unlike the required and optional checks, this one applies no name-prefix filter.
     */
    private ArrayList<String> internalCheckMissingPermissions(ArrayList<String> permissions)
    {
        ArrayList<String> missingPermissions = new ArrayList<String>();

        for(String permission : permissions)
        {
            if(ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED)
                missingPermissions.add(permission);
        }

        return missingPermissions;
    }

    private boolean internalCheckPermissionsResult(String[] permissions, int[] grantResults)
    {
        // Only grantResults is read. An empty array means the request was cancelled.
        if(grantResults.length == 0)
            return false;

        for(int i = 0; i < grantResults.length; i ++)
        {
            if(grantResults[i] != PackageManager.PERMISSION_GRANTED)
                return false;
        }

        return true;
    }

    /**
     * Names and results are paired by index, so grantResults must be at least as long as
     * permissions.
     */
    private ArrayList<String> internalGetDeniedPermissions(String[] permissions, int[] grantResults)
    {
        ArrayList<String> deniedPermissions = new ArrayList<>();
        for(int i = 0; i < permissions.length; i++)
        {
            if(grantResults[i] != PackageManager.PERMISSION_GRANTED)
                deniedPermissions.add(permissions[i]);
        }

        return deniedPermissions;
    }

    /**
     * An exact, case-sensitive match against the configured list; a null list means nothing is
     * required.
     */
    private boolean internalIsPermissionRequired(String permission)
    {
        if(requiredPermissions == null)
            return false;

        for(String requiredPermission : requiredPermissions)
        {
            if(requiredPermission.equals(permission))
                return true;
        }

        return false;
    }

    private boolean internalIsPermissionOptional(String permission)
    {
        for(String optionalPermission : optionalPermissions)
        {
            if(optionalPermission.equals(permission))
                return true;
        }

        return false;
    }

    private boolean internalIsPermissionSpecialCase(String permission)
    {
        for (String specialCasePermission : specialCasePermissions) {
            if (specialCasePermission.equals(permission))
                return true;
        }

        return false;
    }

    /**
     * A permission counts as promptable when its protection level is neither normal nor signature,
     * as with dangerous permissions. Unknown names return false.
     */
    private boolean internalIsPromptablePermission(String permission)
    {
        PackageManager pm = activity.getPackageManager();
        try
        {
            PermissionInfo info = pm.getPermissionInfo(permission, 0);
            return (info.getProtection() != PermissionInfo.PROTECTION_NORMAL
                    && info.getProtection() != PermissionInfo.PROTECTION_SIGNATURE);

        }
        catch(PackageManager.NameNotFoundException e)
        {
           return false;
        }
    }

    /**
     * Appends one paragraph per permission group after the base message, in the order the groups
     * are first seen. The reason comes from a string resource named after the last dotted segment
     * of the group, in lower case: the group android.permission-group.CAMERA looks up
     * permission_reason_camera and adds a blank line, then the group's label, then ": " and the
     * reason.
     */
    private String internalGetPermissionsRequestMessage(String baseMessage, ArrayList<String> permissions)
    {
        PackageManager pm = activity.getPackageManager();
        StringBuilder messageBuilder = new StringBuilder(baseMessage);
        ArrayList<String> addedGroup = new ArrayList<>();

        for(String permission : permissions)
        {
            // Special-case permissions such as WRITE_SETTINGS get no paragraph.
            if(internalIsPermissionSpecialCase(permission))
                continue;

            try
            {
                // Throws NameNotFoundException for unknown permission or group names, and the
                // empty catch below skips such entries.
                PermissionInfo info = pm.getPermissionInfo(permission, 0);

                if(!internalIsPromptablePermission(permission))
                    continue;

                PermissionGroupInfo group = pm.getPermissionGroupInfo(info.group, 0);

                String groupName = group.loadLabel(pm).toString();
                String permissionSuffix = info.group.substring(info.group.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
                int permissionReasonId = activity.getResources().getIdentifier("permission_reason_"+permissionSuffix, "string", activity.getApplicationInfo().packageName);

                // Add the reason only once for each permission group
                if(addedGroup.contains(info.group))
                    continue;

                // A group without a matching reason string adds no text but is still recorded
                // below, so its later permissions are skipped as well.
                if(permissionReasonId != 0) {
                    messageBuilder.append("\n\n");
                    messageBuilder.append(groupName);
                    messageBuilder.append(": ");
                    messageBuilder.append(activity.getString(permissionReasonId));
                }

                addedGroup.add(info.group);
            }
            catch(PackageManager.NameNotFoundException e){}
        }

        return messageBuilder.toString();
    }

    /**
     * Writes to two files: NuoRuntimePermissions marks the permission as requested, and
     * NuoRuntimePermissionsGrant stores whether it was granted. apply updates the in-memory values
     * at once and saves to disk in the background.
     */
    private void internalOptionalCachePermission(String permission, int grantResult)
    {
        SharedPreferences preferences = activity.getSharedPreferences("NuoRuntimePermissions", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();

        edit.putBoolean(permission, true).apply();

        preferences = activity.getSharedPreferences("NuoRuntimePermissionsGrant", Context.MODE_PRIVATE);
        edit = preferences.edit();

        edit.putBoolean(permission, grantResult == PackageManager.PERMISSION_GRANTED).apply();
    }

    private boolean internalHasRequestedOptionalPermissions(String permission)
    {
        SharedPreferences preferences = activity.getSharedPreferences("NuoRuntimePermissions", Context.MODE_PRIVATE);
        return preferences.getBoolean(permission, false);
    }

    /**
     * Settings.System.canWrite reports whether the app may change system settings, which is
     * granted on a settings screen rather than through a runtime prompt.
     */
    private boolean internalHasSystemWriteSettings()
    {
        return Settings.System.canWrite(activity);
    }

    private boolean isPermissionDeniedInternal(String permission)
    {
        SharedPreferences preferences = activity.getSharedPreferences("NuoRuntimePermissionsGrant", Context.MODE_PRIVATE);
        return !preferences.getBoolean(permission, false);
    }

    private boolean isPermissionGrantedInternal(String permission)
    {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Declared native, so the bodies live in a loaded native library; nothing in this class calls
     * them.
     */
    public native static void finishedAskingRequiredPermissionsCallback(boolean granted);
    public native static void finishedAskingOptionalPermissionsCallback(boolean granted);
}
