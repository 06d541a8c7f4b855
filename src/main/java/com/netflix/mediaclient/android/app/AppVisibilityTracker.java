/*
 * Reacts to activity lifecycle callbacks to derive whether the app is in the foreground, which
 * activity is current, and whether any SdkBaseActivity is showing. Start and stop keep a set of
 * started-activity hash codes. Only that set's change between empty and non-empty sends
 * onForeground or onBackground. A separate counter of started SdkBaseActivity instances sends
 * NetflixUi shown or hidden when it crosses zero. Resume stores the activity in a weak reference
 * and hands it to availability listeners. Listener collections are synchronized wrappers, and each
 * notification loops over a copy.
 */
package com.netflix.mediaclient.android.app;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.ui.NetflixActivityStateManager;
import com.netflix.mediaclient.ui.SdkBaseActivity;
import com.netflix.nfgsdk.internal.PlatformClientContext;
import com.netflix.nfgsdk.ui.NetflixUiObservable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public final class AppVisibilityTracker extends ActivityLifecycleCallbacksAdapter implements AppVisibilityObserver, NetflixUiObservable {

    /**
     * Told when the count of visible SdkBaseActivity instances goes from 0 to 1 or falls back to
     * 0; addNetflixUiListener refuses duplicates.
     */
    private final List<NetflixUiListener> netflixUiListeners;

    private final Context appContext;
    /**
     * Starts at 1, not 0, so after equal numbers of resumes and pauses it reads 1.
     */
    private final AtomicInteger activityResumeCount = new AtomicInteger(1);
    /**
     * Weak, so holding it does not keep a finished activity alive; it is replaced on each resume
     * and never cleared on pause.
     */
    private WeakReference<Activity> currentActivityRef;
    /**
     * Keyed by Object.hashCode of each activity; the foreground test is simply whether this set is
     * non-empty, and two activities with equal hashes count once.
     */
    private final Set<Integer> startedActivityHashes = new HashSet<>();

    /**
     * Number of started SdkBaseActivity instances, raised in onActivityStarted and lowered in
     * onActivityStopped.
     */
    private final AtomicInteger sdkVisibleCount = new AtomicInteger();

    private final List<ForegroundListener> foregroundListeners;
    /**
     * A set, so adding the same listener twice keeps one entry and it is called once per resume.
     */
    private final Set<ActivityAvailabilityListener> activityAvailabilityListeners;

    public AppVisibilityTracker(PlatformClientContext platformClientContext) {
        foregroundListeners = Collections.synchronizedList(new ArrayList<ForegroundListener>());
        activityAvailabilityListeners = Collections.synchronizedSet(new HashSet<ActivityAvailabilityListener>());
        netflixUiListeners = Collections.synchronizedList(new ArrayList<NetflixUiListener>());
        Log.d("nf_appVisible", "AppStateChanged:: Changing app state from none to foreground");
        appContext = platformClientContext.getAppContext();
    }

    @Override
    public final void addForegroundListener(final ForegroundListener foregroundListener) {
        // The contains check keeps a listener that is added twice from being called twice per
        // change.
        if (!foregroundListeners.contains(foregroundListener)) {
            foregroundListeners.add(foregroundListener);
        }
    }

    @Override
    public final Activity getActivity() {
        // Returns null both before any activity has resumed and after the last resumed activity
        // has been garbage collected.
        return (currentActivityRef != null) ? ((Activity)currentActivityRef.get()) : null;
    }

    @Override
    public final boolean isInBackground() {
        // Derived from the started set, so it is true before the first activity starts.
        return !isInForeground();
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        super.onActivityPaused(activity);
        Log.v("nf_appVisible", "onActivityPaused " + activity.getClass().getCanonicalName());
        activityResumeCount.decrementAndGet();
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        super.onActivityResumed(activity);
        activityResumeCount.incrementAndGet();
        // The reference is replaced before listeners run, so each listener receives this activity.
        currentActivityRef = new WeakReference<>(activity);
        Log.d("nf_appVisible", "send onActivity:: activityAvailabilityListeners ");
        // A synchronized set has to be locked by hand while copying it. Listeners are called from
        // the copy, so one may add or remove an availability listener inside onActivity without
        // changing the set under the running iterator.
        synchronized (activityAvailabilityListeners) {
            for (final ActivityAvailabilityListener aActivityAvailabilityListeners : new ArrayList<>(activityAvailabilityListeners)) {
                // The reference is read again on each pass; if its referent is gone, that listener
                // is skipped.
                final Activity currentActivity = (currentActivityRef != null) ? currentActivityRef.get() : null;
                if (currentActivity != null) {
                    aActivityAvailabilityListeners.onActivity(currentActivity);
                }
            }
        }
        Log.v("nf_appVisible", "onActivityResumed " + activity.getClass().getCanonicalName());
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        Log.d("nf_appVisible", "onActivityStarted %s", activity.getClass().getCanonicalName());
        // A second start for a hash that has not been stopped returns here, so neither counter nor
        // NetflixActivityStateManager sees it.
        if (startedActivityHashes.contains(activity.hashCode())) {
            Log.d("nf_appVisible", "onActivityStarted %s alreadyDone", activity.getClass().getCanonicalName());
            return;
        }
        if (activity instanceof SdkBaseActivity) {
            Log.d("nf_appVisible", "visible mSdkActivitiesVisibleCount = " + sdkVisibleCount.get());
            // Read before the increment so only the 0 to 1 change notifies; with the count already
            // 1, no listener is called.
            boolean someSDKActivityVisible = sdkVisibleCount.get() > 0;
            sdkVisibleCount.incrementAndGet();
            if (!someSDKActivityVisible) {
                Log.d("nf_appVisible", "sendNetflixUiChange: mSdkActivitiesVisibleCount SDK UI (activity) from hidden to visible");
                // Looping over a copy lets a listener add listeners while it is being called.
                for (final NetflixUiListener netflixUiListener : new ArrayList<>(netflixUiListeners)) {
                    netflixUiListener.onNetflixUiShown();
                }
            } else {
                Log.d("nf_appVisible", "sendNetflixUiChange: SDK UI from visible to visible");
            }
        }

        // Read before the add: an empty set here means no activity was started, so this start
        // brings the app to the foreground.
        boolean isAppInBackground = startedActivityHashes.size() <= 0;
        startedActivityHashes.add(activity.hashCode());
        if (isAppInBackground) {
            Log.d("nf_appVisible", "Application was in background, send AppInForegroundEvent");
            // True here because a hash was just added; the call also logs the state.
            if (isInForeground()) {
                synchronized (foregroundListeners) {
                    for (final ForegroundListener foregroundListener : new ArrayList<>(foregroundListeners)) {
                        foregroundListener.onForeground(this);
                    }
                }
            }
        } else {
            Log.d("nf_appVisible", "Application was already in foreground, do NOT send event");
        }

        // Told once per first start of an activity hash, after the foreground listeners.
        NetflixActivityStateManager.INSTANCE.onAnyActivityStart(activity);

    }

    @Override
    public final void onActivityStopped(Activity activity) {
        Log.d("nf_appVisible", "onActivityStopped %s", activity.getClass().getCanonicalName());

        if (activity instanceof SdkBaseActivity) {
            Log.d("nf_appVisible", "hidden mSdkActivitiesVisibleCount = " + sdkVisibleCount.get());
            // Decremented before the check, so 2 to 1 sends nothing while 1 to 0 reports hidden;
            // any result at or below 0 also reports hidden.
            sdkVisibleCount.decrementAndGet();

            if (sdkVisibleCount.get() > 0) {
                Log.i("nf_appVisible", "sendNetflixUiChange: SDK UI from hidden to hidden?");
            } else {
                Log.d("nf_appVisible", "sendNetflixUiChange: mSdkActivitiesVisibleCount SDK UI (activity) from visible to hidden, report");
                for (final NetflixUiListener netflixUiListener : new ArrayList<>(netflixUiListeners)) {
                    netflixUiListener.onNetflixUiHidden();
                }
            }
        }

        // Read before removal; removing a hash that is not in the set changes nothing.
        boolean isAppInForeground = startedActivityHashes.size() > 0;
        startedActivityHashes.remove(activity.hashCode());
        if (isAppInForeground) {
            Log.d("nf_appVisible", "Application was in foreground, send AppInBackgroundEvent");
            // True only when the removed hash was the last one; with two started and one stopped,
            // the size stays 1 and no onBackground is sent.
            if (isInBackground()) {
                synchronized (foregroundListeners) {
                    for (final ForegroundListener foregroundListener : new ArrayList<>(foregroundListeners)) {
                        Log.i("nf_appVisible", "sendAppInBackgroundEvent:: listener: %s ", foregroundListener.getClass().getSimpleName());
                        foregroundListener.onBackground(this);
                    }
                }
            }
        } else {
            Log.d("nf_appVisible", "Application was already in background, do NOT send event");
        }
    }

    @Override
    public final boolean isInForeground() {
        // Logs on every call, including the calls made from the start and stop handlers.
        boolean inForeground = startedActivityHashes.size() > 0;
        Log.i("nf_appVisible", "isApplicationInForeground: %b", inForeground);
        return inForeground;
    }

    @Override
    public final void addActivityAvailabilityListener(ActivityAvailabilityListener listener) {
        activityAvailabilityListeners.add(listener);
    }

    @Override
    public final void removeActivityAvailabilityListener(ActivityAvailabilityListener listener) {
        activityAvailabilityListeners.remove(listener);
    }

    @Override
    public final void addNetflixUiListener(@NonNull final NetflixUiListener netflixUiListener) {
        if (!netflixUiListeners.contains(netflixUiListener)) {
            netflixUiListeners.add(netflixUiListener);
        }
    }

    @Override
    public final void removeForegroundListener(final ForegroundListener foregroundListener) {
        foregroundListeners.remove(foregroundListener);
    }
}
