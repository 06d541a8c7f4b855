package com.ralrovan.nuogameentry;

import android.content.Context;

/*
 * Build configuration values, read from the app's resources where present.
 */
public class NuoBuildConfiguration {
    public static final boolean DEV_BUILD = false;

    public final boolean ENABLE_LICENSE_CHECK;

    public final boolean LICENSECHECK;

    /***
     * The full list of shared libraries to be loaded.
     */
    public String[] SHARED_LIBRARY_RESOURCES;
    /***
     * The asset packs value from the resources.
     */
    public int ASSET_PACKS;
    /**
     * The required permissions from the resources.
     */
    public String[] REQUIRED_PERMISSIONS;

    /***
     * GCM
     */
    public String gcm_app_id;

    /***
     * Analytics
     */
    public String adjust_app_id;


    /***
     * Minimum Vulkan version
     */
    public int MIN_VULKAN_VERSION;

    /***
     * Minimum total RAM
     */
    public int MIN_TOTAL_RAM_MB;


    /**
     * Whether billing is enabled.
     */
    public boolean ENABLE_BILLING;

    /**
     * The app icon resource id.
     */
    public int app_icon;

    /**
     * The layout resource id for the splash screen.
     */
    public int splash_background;

    /**
     * The system icon resource id.
     */
    public int system_icon;

    /**
     * The storefront the app is distributed through.
     */
    public Storefront STOREFRONT;

    public String TRUE_STOREFRONT;

    // If this is currently a distribution build of the app or not.
    public boolean IS_DISTRIBUTION;
    // Whether assets are to be installed.
    public boolean INSTALL_ASSETS;

    // Set for the Storefront to be able to log users into google play
    public boolean ENABLE_GOOGLE_PLAY_LOGIN;
    // Google Play version check
    public boolean ENABLE_GOOGLE_PLAY_VERSION_CHECK;
    // Ability to download and patch from Google play or not
    public boolean ENABLE_GOOGLE_DOWNLOAD;
    // Enables FCM
    public boolean ENABLE_FCM;


    /**
     * The storefront enumeration is for telling the game code what storefront it is running.
     */
    public enum Storefront {
        GOOGLE,
        AMAZON,
        GIANT,
        NETEASE,
        NEUNION,
        SAMSUNG,
        NONE,
        UNKNOWN
    }

    /**
     * Get a singleton instance of the build resource data.
     */
    static public NuoBuildConfiguration getInstance(Context context) {

        // The context is read only on the first call; later calls return the cached instance and
        // may pass null.
        if (mSingleton == null)
        {
            // A null context on the first call, or on the first call after shutdown(), throws
            // AssertionError.
            if ( context == null )
                throw new AssertionError("Cannot use build configuration before it is initialized.");

            mSingleton = new NuoBuildConfiguration(context);
        }

        return mSingleton;
    }

    static public void shutdown()
    {
        NuoActivityResources.shutdown();
        // The next getInstance call rebuilds the configuration from resources and so needs a
        // context again.
        mSingleton = null;
    }

    /**
     * Private constructor.
     * Reads the values from the app's resources.
     */
    private NuoBuildConfiguration(Context context)
    {
        // Must run before any lookup below. Each field keeps its default unless a resource with
        // that name and type exists.
        NuoActivityResources.startup(context);

        // Default app icon
        app_icon = R.drawable.app_icon;
        if (NuoActivityResources.hasIdentifier("app_icon", "drawable") ) {
            app_icon = NuoActivityResources.getIdentifier("app_icon", "drawable");
        }

        // Default assets packs.
        ASSET_PACKS = 0;
        if ( NuoActivityResources.hasIdentifier("ASSET_PACKS", "integer") ) {
            ASSET_PACKS = NuoActivityResources.getInteger("ASSET_PACKS");
        }


        // Default splash screen
        splash_background = R.layout.splash_background;
        if (NuoActivityResources.hasIdentifier("splash_background", "layout") ) {
            splash_background = NuoActivityResources.getIdentifier("splash_background", "layout");
        }

        // Default system icon
        system_icon = R.drawable.system_icon;
        if (NuoActivityResources.hasIdentifier("system_icon", "drawable") ) {
            system_icon = NuoActivityResources.getIdentifier("system_icon", "drawable");
        }

        // Default FCM is off and no GCM app id
        ENABLE_FCM = false;
        gcm_app_id = "";
        if ( NuoActivityResources.hasIdentifier("gcm_app_id", "string") ) {
            gcm_app_id = NuoActivityResources.getString("gcm_app_id");
        }

        // Setting adjust app id (analytics) used.
        adjust_app_id = "";
        if ( NuoActivityResources.hasIdentifier("adjust_app_id", "string") ) {
            adjust_app_id = NuoActivityResources.getString("adjust_app_id");
        }

        // Default DIST is not set
        IS_DISTRIBUTION = false;
        if ( NuoActivityResources.hasIdentifier("DIST", "bool") )
            IS_DISTRIBUTION = NuoActivityResources.getBoolean("DIST");

        // INSTALL_ASSETS is not set.
        INSTALL_ASSETS = false;
        if ( NuoActivityResources.hasIdentifier("INSTALL_ASSETS", "bool") )
            INSTALL_ASSETS = NuoActivityResources.getBoolean("INSTALL_ASSETS");

        // Stays null when the array is absent, and NuoApplication then throws AssertionError at
        // startup.
        SHARED_LIBRARY_RESOURCES = null;
        if (NuoActivityResources.hasIdentifier("shared_libraries", "array") ) {
            SHARED_LIBRARY_RESOURCES = NuoActivityResources.getStringArray(
                    "shared_libraries");
        }

        // Null when absent, so readers must handle null rather than expect an empty array.
        REQUIRED_PERMISSIONS = null;
        if (NuoActivityResources.hasIdentifier("required_permissions", "array") ) {
            REQUIRED_PERMISSIONS = NuoActivityResources.getStringArray(
                    "required_permissions");
        }

        // Unlike the other flags, billing is on unless a resource turns it off.
        ENABLE_BILLING = true;
        if (NuoActivityResources.hasIdentifier("ENABLE_BILLING", "bool") ) {
            ENABLE_BILLING = NuoActivityResources.getBoolean(
                    "ENABLE_BILLING");
        }

        // Minimum Vulkan version
        MIN_VULKAN_VERSION = 0;
        if (NuoActivityResources.hasIdentifier("MIN_VULKAN_VERSION", "integer") ) {
            MIN_VULKAN_VERSION = NuoActivityResources.getInteger("MIN_VULKAN_VERSION");
        }

        // Minimum total RAM
        MIN_TOTAL_RAM_MB = 4096;
        if (NuoActivityResources.hasIdentifier("MIN_TOTAL_RAM_MB", "integer") ) {
            MIN_TOTAL_RAM_MB = NuoActivityResources.getInteger("MIN_TOTAL_RAM_MB");
        }


        // Storefront from the resources.
        STOREFRONT = Storefront.NONE;
        // A missing resource gives NONE; a present but unmatched value gives UNKNOWN. Matching is
        // case-sensitive, so "google" gives UNKNOWN.
        if (NuoActivityResources.hasIdentifier("storefront", "string") ) {
            String storeString =  NuoActivityResources.getString("storefront");
            if ( storeString != null) {
                if (storeString.equals("GOOGLE"))
                    STOREFRONT = Storefront.GOOGLE;
                else if (storeString.equals("AMAZON"))
                    STOREFRONT = Storefront.AMAZON;
                else if (storeString.equals("GIANT"))
                    STOREFRONT = Storefront.GIANT;
                else if (storeString.equals("SAMSUNG"))
                    STOREFRONT = Storefront.SAMSUNG;
                else if (storeString.equals("NONE"))
                    STOREFRONT = Storefront.NONE;
                else
                    STOREFRONT = Storefront.UNKNOWN;
            }

        }

        // Flags that depend on the storefront (above)
        ENABLE_GOOGLE_PLAY_LOGIN = STOREFRONT == Storefront.GOOGLE || STOREFRONT == Storefront.SAMSUNG;
        // These read STOREFRONT and IS_DISTRIBUTION, so they must stay after both are set.
        // Example: GOOGLE with DIST false turns on login, version check and FCM but not download;
        // SAMSUNG turns on login only.
        ENABLE_GOOGLE_PLAY_VERSION_CHECK = STOREFRONT == Storefront.GOOGLE;
        ENABLE_GOOGLE_DOWNLOAD = (STOREFRONT == Storefront.GOOGLE) ? IS_DISTRIBUTION : false;
        // This overwrites the false set earlier, so FCM depends only on the storefront.
        ENABLE_FCM = (STOREFRONT == Storefront.GOOGLE);

        // Always "NONE"; it is not taken from the storefront resource.
        TRUE_STOREFRONT=  "NONE";

        // These final fields must each be assigned exactly once in the constructor.
        ENABLE_LICENSE_CHECK = false;
        LICENSECHECK = true;
    }

    // The singleton for the build configuration.
    static NuoBuildConfiguration mSingleton;
}
