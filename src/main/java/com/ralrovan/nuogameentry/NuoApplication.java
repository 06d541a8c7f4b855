/*
 * Sets up process-wide state when the app starts. onCreate stores the instance first, because
 * Configuration() and LoadLibraries() need it, then loads the native libraries and keeps the
 * result for LoadedLibraries(). A static set of MemoryNotificationDelegate listeners is notified
 * only when a critical memory trim arrives.
 */
package com.ralrovan.nuogameentry;

import android.app.Application;

import java.util.HashSet;
import java.util.Set;

public class NuoApplication extends Application {

    @Override
    public void onCreate() {

        super.onCreate();
        // This must come before LoadLibraries, which calls Configuration(); that call throws an
        // AssertionError while mSingleton is null.
        mSingleton = this;

        // A failed load is stored as false rather than thrown, so callers have to check
        // LoadedLibraries().
        sLoadedLibraries = LoadLibraries();

        NuoLeanplumApi.setupCustomization();
    }

    static public NuoBuildConfiguration Configuration() {
        if (mSingleton == null)
            throw new AssertionError("Cannot get configuration before application OnCreate.");

        return NuoBuildConfiguration.getInstance(mSingleton);
    }

    static private boolean LoadLibraries() {
        if (Configuration().SHARED_LIBRARY_RESOURCES == null)
            throw new AssertionError("The 'shared_libraries' resources are missing");

        String[] libs = Configuration().SHARED_LIBRARY_RESOURCES;
        // The first UnsatisfiedLinkError ends the loop. For example, with three libraries and the
        // second missing, the first stays loaded, the third is never tried, and the result is
        // false.
        try {
            // Load the shared libraries in the order they are listed in the resources.
            for (String lib : libs) {
                System.loadLibrary(lib);
            }
        } catch ( java.lang.UnsatisfiedLinkError e )
        {
            return false;
        }
        return true;
    }

    static public boolean LoadedLibraries() { return sLoadedLibraries; }

    static public void AddMemoryListener(MemoryNotificationDelegate l) {
        if ( mListeners.contains(l) == false )
            mListeners.add(l);
    }

    static public void RemoveMemoryListener(MemoryNotificationDelegate l) {
        if ( mListeners.contains(l) == true )
            mListeners.remove(l);
    }

    @Override
    public void onTrimMemory(int loadLevel) {
        // Determine which lifecycle or system event was raised.
        super.onTrimMemory(loadLevel);
        // Other trim levels only reach super and notify no listeners.
        if (loadLevel == TRIM_MEMORY_RUNNING_CRITICAL) {
            for (MemoryNotificationDelegate r : mListeners)
            {
                r.onLowMemory();
            }
        }
    }

    /**
     * Because this is a set, each delegate is registered at most once, by equals/hashCode.
     */
    private static Set<MemoryNotificationDelegate> mListeners = new HashSet<>();
    private static boolean sLoadedLibraries;
    private static NuoApplication mSingleton;

    public interface MemoryNotificationDelegate
    {
        void onLowMemory();
    }


}
