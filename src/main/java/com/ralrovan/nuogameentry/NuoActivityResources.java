/*
 * Static access point for named resource lookups, delegating to one shared ResourceHelper that
 * startup creates and shutdown releases. Before startup and after shutdown, each lookup returns a
 * fixed default instead of failing: false, 0 or null depending on the return type.
 */
package com.ralrovan.nuogameentry;

import android.content.Context;

import androidx.annotation.NonNull;

public class NuoActivityResources
{
    private static ResourceHelper singleton = null;

    public static final boolean getBoolean(@NonNull String name)
    {
        // The field is read into a local once, so the null check and the call use the same helper
        // even if shutdown runs in between.
        ResourceHelper helper = singleton;
        if (helper == null) return false;

        return helper.getBoolean(name);
    }

    public static final int getIdentifier(@NonNull String name, @NonNull String defType)
    {
        ResourceHelper helper = singleton;
        if (helper == null) return 0;

        return helper.getResourceId(name, defType);
    }

    public static final int getInteger(@NonNull String name)
    {
        ResourceHelper helper = singleton;
        if (helper == null) return 0;

        return helper.getInteger(name);
    }

    public static final String getString(@NonNull String name)
    {
        ResourceHelper helper = singleton;
        if (helper == null) return null;

        return helper.getString(name);
    }

    public static final String[] getStringArray(@NonNull String name)
    {
        ResourceHelper helper = singleton;
        if (helper == null) return null;

        return helper.getStringArray(name);
    }

    public static final boolean hasIdentifier(@NonNull String name, @NonNull String defType)
    {
        ResourceHelper helper = singleton;
        if (helper == null) return false;

        return helper.hasResource(name, defType);
    }

    public static void shutdown()
    {
        singleton = null;
    }

    /**
     * Only the first startup builds a helper; later calls keep it and ignore their context until
     * shutdown clears the field.
     */
    public static void startup(Context context)
    {
        if (singleton == null)
            singleton = new ResourceHelper(context);
    }

}
