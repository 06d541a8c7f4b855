/*
 * Picks an auth provider for the configured storefront, builds it by reflection from a class name
 * and a constructor taking the Activity, and keeps it in the shared static mImpl. The other static
 * methods forward to that provider and do nothing, or report false, while it is null, so onCreate
 * must run before any of them has an effect. The three native methods are entry points implemented
 * in native code.
 */
package com.ralrovan.nuogameentry.Auth;

import android.app.Activity;

import com.ralrovan.nuogameentry.NuoApplication;
import com.ralrovan.nuogameentry.NuoLog;

import java.lang.reflect.Constructor;

public class NuoAuthApi
{
    protected NuoAuthApi()
    {
    }

    protected static INuoAuthProvider mImpl = null;

    /**
     * Only NEUNION maps to a class. For any other storefront the name stays empty, Class.forName
     * throws, and the failure is only logged, leaving mImpl as it was.
     */
    public static void onCreate(Activity activity)
    {
        String className = "";
        switch (NuoApplication.Configuration().STOREFRONT)
        {
            case NEUNION:
                className = "com.ralrovan.nuogameentry.Auth.NEUnion.NuoNeunionAuthApi";
                break;
        }
        try
        {
            Constructor ctor = Class.forName(className).getConstructor(Activity.class);
            mImpl = (INuoAuthProvider) ctor.newInstance(activity);
        }
        catch(Exception e)
        {
            NuoLog.log("Failed to load Auth Service:[" + className + "]");
        }
    }

    public static void initialize()
    {
        if (mImpl != null)
        {
            mImpl.initialize();
        }
    }
    public static boolean isThirdPartyAuthAvailable()
    {
        if (mImpl != null)
        {
            return mImpl.isAvailable();
        }
        return false;
    }

    public static void login()
    {
        if (mImpl != null)
        {
            mImpl.login();
        }
    }

    public static void logout()
    {
        if (mImpl != null)
        {
            mImpl.logout();
        }
    }

    public static void setRoleData(String roleId, String roleName, String roleLevel, String serverId, String serverName)
    {
        if (mImpl != null)
        {
            mImpl.setRoleData(roleId, roleName, roleLevel, serverId, serverName);
        }
    }

    public static native void nativeLoginSuccess(String userId);
    public static native void nativeLoginFailed();
    public static native void nativeLogout();
}
