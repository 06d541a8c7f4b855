/*
 * Checks NuoApplication's static registry of memory listeners through onTrimMemory: a listener
 * added twice still counts once, a RUNNING_LOW trim reaches no one, and a single remove stops
 * delivery.
 */
package com.ralrovan.nuogameentry;

import static org.junit.Assert.assertEquals;

import android.content.ComponentCallbacks2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** L1: the application hands only a critical memory trim to its listeners, each once. */
@RunWith(RobolectricTestRunner.class)
public class NuoApplicationTest {
    @Test
    public void onlyACriticalTrimReachesEachMemoryListenerOnce() {
        NuoApplication app = (NuoApplication) RuntimeEnvironment.getApplication();
        // A one-slot array serves as the counter because a lambda can only capture effectively
        // final locals.
        int[] lowMemory = {0};
        NuoApplication.MemoryNotificationDelegate listener = () -> lowMemory[0]++;
        NuoApplication.AddMemoryListener(listener);
        // Adding the same instance a second time must not make one critical trim count twice.
        NuoApplication.AddMemoryListener(listener);
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        assertEquals(0, lowMemory[0]);
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        assertEquals(1, lowMemory[0]);
        // A single remove undoes both adds, so the next critical trim leaves the count at 1.
        NuoApplication.RemoveMemoryListener(listener);
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        assertEquals(1, lowMemory[0]);
    }
}
