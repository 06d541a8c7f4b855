/*
 * Declares how callers learn whether the app is in the foreground and which activity is current.
 * Callers can also subscribe to foreground and background changes and to each newly available
 * activity, and every add method pairs with a remove method.
 */
package com.netflix.mediaclient.android.app;

import android.app.Activity;

import androidx.annotation.NonNull;

public interface AppVisibilityObserver {
  void addActivityAvailabilityListener(ActivityAvailabilityListener listener);
  
  void addForegroundListener(ForegroundListener listener);
  
  Activity getActivity();
  
  boolean isInBackground();
  
  boolean isInForeground();
  
  void removeActivityAvailabilityListener(ActivityAvailabilityListener listener);
  
  void removeForegroundListener(ForegroundListener listener);
  
  public static interface ActivityAvailabilityListener {
    void onActivity(@NonNull Activity activity);
  }
  
  public static interface ForegroundListener {
    void onBackground(AppVisibilityObserver observer);
    
    void onForeground(AppVisibilityObserver observer);
  }
}
