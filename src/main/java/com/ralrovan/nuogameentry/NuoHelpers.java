/*
 * Gives the game's Java and native layers one static entry point for device, locale, screen,
 * memory, clipboard and user-info queries, plus app restart and alert display. onCreate must run
 * first: it builds the single instance that holds the launching activity, and almost every static
 * method reaches the Android context through that instance, so calling them earlier throws
 * NullPointerException, which several methods catch and turn into a fallback value. The game
 * activity is stored separately through setGameActivity and is needed by the bitmap and alert
 * paths. getLanguageCode builds on getCountryCode, getDPI on inDeXDesktopMode, and getDeviceType
 * on getSmallestScreenWidthDp.
 */
package com.ralrovan.nuogameentry;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Debug;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;

import com.ralrovan.nuogameentry.google.NuoGoogleAdvertisingApi;

import java.lang.reflect.Field;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class NuoHelpers
{
    /*
    # ################################################
    # Variable Members
    # ################################################
    */
    private static final boolean ENABLE_INFO = true;
    private static final boolean LOG_ENABLED = false;
    /**
     * Set by the first onCreate call and never reset in this class; every static accessor that
     * goes through it needs it to be non-null.
     */
    static NuoHelpers mSingleton = null;
    /**
     * Returned unchanged by getDeviceGpuID, so that method returns null until some caller assigns
     * this field.
     */
    public static String mDeviceGpuRenderer = null;
    private ProgressDialog mProgressBar = null;
    /**
     * The activity passed to the first onCreate call; it supplies the application context, the
     * system services and the package name.
     */
    private Activity mActivity = null;

    /**
     * Kept apart from mActivity and null until setGameActivity runs; getCurrentBitmap,
     * clearCurrentBitmap and showAlert dereference it.
     */
    private Activity mGameActivity = null;
    /**
     * Threshold in dp for getDeviceType: a smallest screen width below this value means phone, and
     * this value or more means tablet.
     */
    private static final int SMALLEST_TABLET_DP = 605;
    private static final boolean DEVICE_TYPE_BASED_ON_DP = true;

    /*
    # ################################################
    # Singleton Functions
    # ################################################
    */
    public static void onCreate(Activity activity)
    {
        // Later calls are ignored, so the instance keeps the first activity and the advertising
        // API is started only once.
        if (mSingleton != null)
        {
            return;
        }
        mSingleton = new NuoHelpers(activity);
        NuoGoogleAdvertisingApi.onCreate(activity, activity.getApplicationContext());
    }

    /*
    # ################################################
    # Constructors Functions
    # ################################################
    */
    private NuoHelpers(Activity activity)
    {
        mActivity = activity;
        // The dialog is bound to the launching activity and set to the spinner style rather than a
        // horizontal bar.
        mProgressBar = new ProgressDialog(activity);
        mProgressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    }

    /*
    # ################################################
    # Helpers Functions
    # ################################################
    */
    private Activity getActivity()
    {
        return mActivity;
    }

    // called when the app is close for a complete shutdown
    public static void forceClose(Context context, boolean isSecondPass)
    {
        // Only the second pass schedules a relaunch and finishes the activity; both passes end the
        // process with System.exit(0). On the second pass the context must be an Activity, or the
        // cast below throws ClassCastException.
        if (isSecondPass)
        {
            NuoLog.log("Forcing a full restart.");
            PackageManager packageManager = context.getPackageManager();
            Intent mStartActivity = packageManager.getLaunchIntentForPackage(context.getPackageName());
            mStartActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            int mPendingIntentId = 324564;
            // FLAG_CANCEL_CURRENT cancels any earlier pending intent with the same request code
            // before this one is created, and the intent explicitly targets NuoActivityLauncher.
            PendingIntent mPendingIntent = PendingIntent.getActivity(context, mPendingIntentId, new Intent(context, NuoActivityLauncher.class), PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // The RTC alarm fires 500 ms after now, so the launcher starts after System.exit below
            // has ended this process; RTC does not wake a sleeping device.
            mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 500, mPendingIntent);
            Activity contextActivity = (Activity) context;
            // Hands RESULT_CLOSED back to whichever activity started this one before it is
            // finished.
            contextActivity.setResult(NuoActivityGame.RESULT_CLOSED, new Intent());
            contextActivity.finish();
        }
        System.exit(0);
    }

    static public int getApkVersion(Context context)
    {
        try
        {
            // versionCode is the integer build number from the manifest; a failed package lookup
            // is reported and gives 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            NuoLog.reportError("Unable to retrieve APK version", e);
            return 0;
        }
    }

    /*
    # ################################################
    # NUO Static APIs called by the NUO Library.
    # ################################################
    */
    static public Activity getApplicationActivity()
    {
        return mSingleton.getActivity();
    }

    static public Activity getGameActivity()
    {
        return mSingleton.mGameActivity;
    }

    static public void setGameActivity(Activity activity)
    {
        mSingleton.mGameActivity = activity;
    }

    static native public int getRevisionNumber();

    static public String getDataPath()
    {
        return FileSystem.getDataPath(getApplicationContext());
    }

    static public String getDeviceGpuID()
    {
        return mDeviceGpuRenderer;
    }

    static public String getDeviceHardwareID()
    {
        try
        {
            if (ENABLE_INFO)
            {
                // ENABLE_INFO is a constant true, so the fallback string below is reached only
                // when the NullPointerException is caught, for example before onCreate.
                return Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        }
        catch (NullPointerException neger)
        {
            neger.printStackTrace();
        }
        return "ERROR_DEVICE_ID";
    }

    static public String getOsVersionName()
    {
        // Finds the VERSION_CODES constant whose value equals SDK_INT and returns its name, e.g.
        // SDK_INT 33 yields TIRAMISU; no match gives UNKNOWN_OS_VERSION.
        final Field[] fields = Build.VERSION_CODES.class.getFields();
        for (int i = 0; i < fields.length; i++)
        {
            final Field field = fields[i];
            int fieldValue = -1;
            try
            {
                // The constants are static, so the receiver object is ignored; a field that cannot
                // be read ends the whole search instead of moving on to the next field.
                fieldValue = field.getInt(new Object());
            }
            catch (IllegalAccessException e)
            {
                e.printStackTrace();
                return "UNKNOWN_OS_VERSION";
            }
            if (fieldValue == Build.VERSION.SDK_INT)
            {
                return field.getName();
            }
        }
        return "UNKNOWN_OS_VERSION";
    }

    static public String getOsVersionNumber()
    {
        return android.os.Build.VERSION.RELEASE;
    }

    static public String getHardwareName()
    {
        return android.os.Build.MODEL;
    }

    static public String getManufacturer()
    {
        return Build.MANUFACTURER.toLowerCase(Locale.ENGLISH);
    }

    static public String getCountryCode()
    {
        String mDeviceLanguageCode = "US";
        try
        {
            // Uses the first configured locale and returns only its region; a locale with no
            // region gives an empty string rather than "US", which is kept only when the lookup
            // throws.
            Locale mPrimaryLocale = getApplicationContext().getResources().getConfiguration().getLocales().get(0);
            mDeviceLanguageCode = mPrimaryLocale.getCountry();
            String mLanguageCode = mPrimaryLocale.getLanguage();
        }
        catch (NullPointerException e)
        {
            NuoLog.reportError("", e);
        }
        return mDeviceLanguageCode;
    }

    // Returns the device language, adjusted for Indonesian ("in" becomes "id"),
    // Chinese (Hong Kong/Taiwan and mainland variants) and Portuguese (Portugal).
    static public String getLanguageCode()
    {
        String mDeviceLanguageCode = "en";
        try
        {
            Locale mPrimaryLocale = getApplicationContext().getResources().getConfiguration().getLocales().get(0);
            mDeviceLanguageCode = mPrimaryLocale.getLanguage();
        }
        catch (NullPointerException e)
        {
            NuoLog.reportError("", e);
        }
        // The region comes from a second lookup and picks the suffix: zh with TW or HK gives
        // "zh-HK", zh with CN gives "zh-Hans", pt with PT gives "pt-PT"; other regions keep the
        // bare code.
        String mCountryCode = getCountryCode();
        if (mDeviceLanguageCode.equals("in"))
        {
            // Java may report Indonesian with the legacy code "in", so it is mapped to "id".
            mDeviceLanguageCode = "id";
        }
        else if (mDeviceLanguageCode.equals("zh"))
        {
            if (mCountryCode.equals("TW") || mCountryCode.equals("HK"))
            {
                mDeviceLanguageCode = mDeviceLanguageCode + "-HK";
            }
            else if (mCountryCode.equals("CN"))
            {
                mDeviceLanguageCode = mDeviceLanguageCode + "-Hans";
            }
        }
        else if (mDeviceLanguageCode.equals("pt"))
        {
            if (mCountryCode.equals("PT"))
            {
                mDeviceLanguageCode = mDeviceLanguageCode + "-PT";
            }
            else if (mCountryCode.equals("BR"))
            {
                // Brazilian Portuguese stays plain "pt", just like any pt region other than PT.
                mDeviceLanguageCode = mDeviceLanguageCode + "";
            }
        }
        return mDeviceLanguageCode;
    }

    static public boolean getIsDebuggerRunning()
    {
        return Debug.isDebuggerConnected();
    }

    static public String getGoogleEmail(Context context)
    {
        String mEmailAddress = "";
        AccountManager mAccountManager = AccountManager.get(context);
        Account[] mAccounts = mAccountManager.getAccounts();
        final Pattern mEmailPattern = Patterns.EMAIL_ADDRESS;
        // matches() requires the whole account name to fit, so only names ending in @gmail.com
        // with at least one character before it pass.
        Pattern mEmailDomainPattern = Pattern.compile("(.)+\\@gmail\\.com");
        //first pass, find gmail.com account
        for (Account account : mAccounts)
        {
            if (mEmailPattern.matcher(account.name).matches() && mEmailDomainPattern.matcher(account.name).matches())
            {
                mEmailAddress = account.name;
                break;
            }
        }
        // The passes run in priority order: a gmail.com address, then any valid address on a
        // com.google account, then the first valid address of any type; each pass stops at its
        // first hit.
        if (mEmailAddress.isEmpty())
        {
            //second pass, account type is com.google
            for (Account account : mAccounts)
            {
                if (mEmailPattern.matcher(account.name).matches() && "com.google".equals(account.type))
                {
                    mEmailAddress = account.name;
                    break;
                }
            }
        }
        if (mEmailAddress.isEmpty())
        {
            // Pass 3, just return the first email
            for (final Account account : mAccounts)
            {
                if (mEmailPattern.matcher(account.name).matches())
                {
                    mEmailAddress = account.name;
                    break;
                }
            }
        }
        if (mEmailAddress.isEmpty())
        {
            // The literal "empty" marks that no account matched, the same value getUserInfo sends
            // when the email is hidden or JSON building fails.
            mEmailAddress = "empty";
        }

        return mEmailAddress;
    }

    static public String getUserInfo(Context context, boolean asPlainString, boolean hideEmail)
    {
        try
        {
            if (asPlainString)
            {
                // The plain form joins the fields with colons, with OS name and release joined by
                // a dash, e.g. "empty:MODEL:TIRAMISU-13:ID" when the email is hidden.
                return String.format("%s:%s:%s-%s:%s", hideEmail ? "empty" : getGoogleEmail(context), getHardwareName(),
                        getOsVersionName(), getOsVersionNumber(), getDeviceHardwareID());
            }
            // The JSON form carries the same five values under named keys instead of positions.
            JSONObject userInfo = new JSONObject();
            userInfo.put("email", hideEmail ? "empty" : getGoogleEmail(context));
            userInfo.put("deviceID", getDeviceHardwareID());
            userInfo.put("deviceName", getHardwareName());
            userInfo.put("osVersion", getOsVersionNumber());
            userInfo.put("osName", getOsVersionName());
            return userInfo.toString();
        }
        catch (JSONException e)
        {
            NuoLog.reportError("Error gathering user data.", e);
            return "empty";
        }
    }

    static public long getRAMFree()
    {
        ActivityManager.MemoryInfo mMemInfo = new ActivityManager.MemoryInfo();
        ActivityManager mActivityManager = (ActivityManager) mSingleton.getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        mActivityManager.getMemoryInfo(mMemInfo);
        // availMem is the system-wide available memory in bytes, not this process's share.
        return mMemInfo.availMem;
    }

    static public long getRAMUsage()
    {
        // Adds the Java heap in use (total minus free) to the allocated native heap, in bytes;
        // e.g. 64 MB total, 16 MB free and 40 MB native give 88 MB.
        return Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory() +
                Debug.getNativeHeapAllocatedSize();
    }

    static public Bitmap getCurrentBitmap()
    {
        // The game activity must be a NuoActivityGame, or the cast throws ClassCastException; if
        // it was never set, getNuoView throws NullPointerException.
        return ((NuoActivityGame) getGameActivity()).getNuoView().getCurrentBitmap();
    }

    static public void clearCurrentBitmap()
    {
        ((NuoActivityGame) getGameActivity()).getNuoView().setCurrentBitmap(null);
    }

    static public String getApplicationId()
    {
        return mSingleton.mActivity.getPackageName();
    }

    static public void setLocale(String localString)
    {
        if (localString.isEmpty())
        {
            return;
        }
        // Splits on underscores: "pt_BR" becomes language pt with region BR, "en" becomes language
        // en alone, and any parts after the second are ignored.
        String[] mLocaleStrings = localString.split("_");
        Locale mLocale = null;
        if (mLocaleStrings.length == 1)
        {
            mLocale = new Locale(mLocaleStrings[0]);
        }
        else
        {
            mLocale = new Locale(mLocaleStrings[0], mLocaleStrings[1]);
        }
        Resources mResources = getApplicationContext().getResources();
        // Copies the current configuration so that only the locale changes; the updated resources
        // are what getLanguageCode and getCountryCode read afterwards.
        Configuration mConfig = new Configuration(mResources.getConfiguration());
        mConfig.setLocale(mLocale);
        mResources.updateConfiguration(mConfig, mResources.getDisplayMetrics());
    }


    static public Context getApplicationContext()
    {
        // Throws NullPointerException before onCreate; getDeviceHardwareID, getCountryCode, getDPI
        // and others catch it and fall back to values such as "ERROR_DEVICE_ID", "US" or 0.
        return mSingleton.getActivity().getApplicationContext();
    }

    static public float getDPI()
    {
        float dpi = 0;
        try
        {
            Context context = getApplicationContext();
            // In DeX desktop mode the current densityDpi is read; otherwise DENSITY_DEVICE_STABLE,
            // a static value that ignores the user's display-size setting. A missing context
            // leaves 0.
            if (inDeXDesktopMode())
            {
                dpi = context.getResources().getDisplayMetrics().densityDpi;
                Log.v("NUO", "Using DeX desktop dynamic DPI:" + dpi);
            }
            else
            {
                dpi = context.getResources().getDisplayMetrics().DENSITY_DEVICE_STABLE;
                Log.v("NUO", "Using stable DPI:" + dpi);
            }
        }
        catch (NullPointerException neger)
        {
            neger.printStackTrace();
        }
        return dpi;
    }

    static public boolean isHighDPI()
    {
        boolean isHighDpi = false;
        final int LOW_DPI_STANDARD = 240;
        DisplayMetrics dm = null;
        try
        {
            dm = getApplicationContext().getResources().getDisplayMetrics();
        }
        catch (NullPointerException neger)
        {
            neger.printStackTrace();
            return false;
        }
        // 240 dpi or more counts as high DPI, e.g. 240 gives true and 160 gives false; a missing
        // context also gives false.
        if (dm.densityDpi >= LOW_DPI_STANDARD)
        {
            isHighDpi = true;
        }
        return isHighDpi;
    }

    static public float getScreenDiagonal()
    {
        float diagonalScreenSizeInInches = 0;
        DisplayMetrics dm = null;
        try
        {
            dm = getApplicationContext().getResources().getDisplayMetrics();
        }
        catch (NullPointerException neger)
        {
            neger.printStackTrace();
            return diagonalScreenSizeInInches;
        }
        float horizontalScreenWidthInInches = dm.widthPixels / dm.xdpi;
        float verticalScreenWidthInInches = dm.heightPixels / dm.ydpi;
        // Pythagoras on the physical width and height; e.g. 1080 by 1920 pixels at 400 dpi on both
        // axes gives 2.7 and 4.8 inches, so sqrt(7.29 + 23.04) is about 5.51 inches.
        diagonalScreenSizeInInches = (float) Math.sqrt((horizontalScreenWidthInInches * horizontalScreenWidthInInches) + (verticalScreenWidthInInches * verticalScreenWidthInInches));
        return diagonalScreenSizeInInches;
    }

    static public void copyToClipboard(String payload)
    {
        ClipboardManager clipboard = (ClipboardManager) mSingleton.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // The label "Clip" is only a description; the payload replaces whatever primary clip was
        // there before.
        ClipData payloadClip = ClipData.newPlainText("Clip", payload);
        clipboard.setPrimaryClip(payloadClip);
    }

    //Returns an empty string if there is nothing or an error.
    static public String pasteFromClipboard()
    {
        String clipString;
        ClipboardManager clipboard = (ClipboardManager) mSingleton.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        if (!(clipboard.hasPrimaryClip()))
        {
            return "";
        }
        // A clip whose description lacks the text/plain MIME type returns an empty string without
        // being read.
        if (!(clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)))
        {
            return "";
        }
        ClipData clipboardData = clipboard.getPrimaryClip();
        // Only the first item is read; any further items in a multi-item clip are ignored.
        ClipData.Item item = clipboardData.getItemAt(0);
        // Gets the clipboard as text.
        //No check for byte limit.
        CharSequence paste = item.getText();
        if (paste == null)
        {
            return "";
        }
        return paste.toString();
    }

    static public String posixToLocalTime()
    {
        String strPosixToLocalTime = null;
        Locale locale = Locale.getDefault();
        try
        {
            locale = getApplicationContext().getResources().getConfiguration().getLocales().get(0);
        }
        catch (NullPointerException e)
        {
            NuoLog.reportError("", e);
        }
        // Despite the method's name, this formats today's date only, in the SHORT style of the
        // first configured locale, or of the default locale if that lookup throws.
        DateTimeFormatter dateFormat = DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT).withLocale(locale);
        LocalDateTime now = LocalDateTime.now();
        strPosixToLocalTime = now.format(dateFormat);
        return strPosixToLocalTime;
    }

    static public boolean inDeXDesktopMode()
    {
        Configuration currentConfiguration = getApplicationContext().getResources().getConfiguration();
        final Class semDesktopModeManagerClass;
        try
        {
            semDesktopModeManagerClass = currentConfiguration.getClass();
            // Reads two fields by reflection: the static constant SEM_DESKTOP_MODE_ENABLED, where
            // the receiver argument is ignored, and this configuration's semDesktopModeEnabled;
            // equal values mean desktop mode.
            int semDesktopModeEnabledFieldValue = semDesktopModeManagerClass.getField("SEM_DESKTOP_MODE_ENABLED").getInt(semDesktopModeManagerClass);
            int currentModeFieldValue = semDesktopModeManagerClass.getField("semDesktopModeEnabled").getInt(currentConfiguration);
            return semDesktopModeEnabledFieldValue == currentModeFieldValue;
        }
        //the DeX fields are missing on devices without DeX support
        catch (NoSuchFieldException | IllegalAccessException | IllegalArgumentException ignore) {}
        return false;
    }

    static public boolean hasTelephony()
    {
        boolean deviceTypeHasTelephony = false;
        try
        {
            Context context = getApplicationContext().getApplicationContext();
            TelephonyManager telMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            int simState = telMgr.getPhoneType();
            // Any phone type other than PHONE_TYPE_NONE, such as GSM or CDMA, counts as telephony;
            // a missing context or service gives false.
            switch (simState)
            {
                case TelephonyManager.PHONE_TYPE_NONE:
                    break;
                default:
                    deviceTypeHasTelephony = true;
                    break;
            }
        }
        catch (NullPointerException neger)
        {
            neger.printStackTrace();
            return false;
        }
        return deviceTypeHasTelephony;
    }

    static public int getSmallestScreenWidthDp()
    {
        int smallScreenWidth = 0;
        try
        {
            Configuration mConfig = getApplicationContext().getResources().getConfiguration();
            int mMinDispWidth = mConfig.smallestScreenWidthDp;
            smallScreenWidth = mMinDispWidth;
        }
        catch (NullPointerException neger)
        {
            neger.printStackTrace();
            // Without a context this returns 320 dp, which getDeviceType classifies as a phone.
            return 320;
        }
        return smallScreenWidth;
    }

    // Devices whose smallest screen width is below SMALLEST_TABLET_DP
    // count as phones, all others as tablets.
    static public int getDeviceType()
    {
        int deviceType;
        // E.g. 411 dp or 600 dp gives PHONE (1), while 605 dp or 800 dp gives TABLET (2).
        if (getSmallestScreenWidthDp() < SMALLEST_TABLET_DP)
        {
            deviceType = PHONE;
        }
        else
        {
            deviceType = TABLET;
        }
        return deviceType;
    }

    private static final int PHONE = 1;
    private static final int TABLET = 2;

    static public void showAlert(String title, String message)
    {
        // Title and message travel as encoded query parameters of the intent's Uri, and the intent
        // is aimed explicitly at NuoActivityAlert; an unset game activity throws
        // NullPointerException.
        Uri alertData = new Uri.Builder().appendQueryParameter("title", title).appendQueryParameter("message", message).build();
        Intent alertIntent = new Intent(Intent.ACTION_VIEW, alertData, mSingleton.mGameActivity, NuoActivityAlert.class);
        mSingleton.mGameActivity.startActivity(alertIntent);
    }

}
