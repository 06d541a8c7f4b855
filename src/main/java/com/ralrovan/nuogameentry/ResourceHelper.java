/*
 * Looks up resources by name and type in the context's own package. Each typed getter resolves an
 * identifier through getResourceId and returns a fallback (false, 0 or null) when the identifier
 * is 0. That happens both when no such resource exists and when the lookup throws.
 */
package com.ralrovan.nuogameentry;

import android.content.Context;
import android.content.res.Resources;

/**
 * Wrapper interface for interacting with Resources on Android.
 */
class ResourceHelper
{
    private Context context = null;
    private Resources resources = null;

    public ResourceHelper(Context _context)
    {
        context = _context;
        // Resources is cached once, so every getter reads from the configuration the context had
        // at construction.
        resources = context.getResources();
    }

    public final boolean getBoolean(String resourceName)
    {
        int resourceId = getResourceId(resourceName, "bool");
        // A missing resource gives false, which callers cannot tell apart from a stored false.
        if (resourceId != 0)
        {
            return resources.getBoolean(resourceId);
        }
        else
        {
            return false;
        }
    }

    public final int getResourceId(String resourceName, String resourceType)
    {
        try
        {
            // getIdentifier returns 0 when nothing matches, which every getter treats as not
            // found.
            return resources.getIdentifier(resourceName, resourceType, context.getPackageName());
        }
        catch (java.lang.RuntimeException e)
        {
            String errorMessage = "Nuo: Failed to find resource - '@" + resourceType + "/" + resourceName + "' in package '" + context.getPackageName() + "'";
            // The failure is reported, and 0 is returned so callers take their fallback path.
            NuoLog.reportError(errorMessage, e);
            return 0;
        }
    }

    public final int getInteger(String resourceName)
    {
        int resourceId = getResourceId(resourceName, "integer");
        if (resourceId != 0)
        {
            return resources.getInteger(resourceId);
        }
        else
        {
            // A missing integer resource reads as 0, the same as a stored 0.
            return 0;
        }
    }

    public final String getString(String resourceName)
    {
        int resourceId = getResourceId(resourceName, "string");
        if (resourceId != 0)
        {
            return resources.getString(resourceId);
        }
        else
        {
            // Callers must check for null when the string resource is missing.
            return null;
        }
    }

    public final String[] getStringArray(String resourceName)
    {
        int resourceId = getResourceId(resourceName, "array");
        if (resourceId != 0)
        {
            return resources.getStringArray(resourceId);
        }
        else
        {
            return null;
        }
    }

    /**
     * Returns if a given resource handle exists in the active application.
     * @param resourceName Name of the resource to check.
     * @param resourceType Type of the resource to check.
     * @return True if the configuration file or resource exists in the current application.
     */
    public final boolean hasResource(String resourceName, String resourceType)
    {
        try
        {
            int resourceId = resources.getIdentifier(resourceName, resourceType, context.getPackageName());
            return resourceId != 0;
        }
        catch (java.lang.RuntimeException e)
        {
            // Unlike getResourceId, a failing lookup here is not reported; it simply answers
            // false.
            return false;
        }
    }
}
