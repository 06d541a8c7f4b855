package com.netflix.fcm;

import android.content.Context;
import android.content.pm.PackageManager;

import com.netflix.games.internal.Outcome;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface FcmClient {
   @NotNull
   Outcome<Unit> initialize(@NotNull Context context, Settings settings);

   /**
    * Besides the Outcome, callers must handle the two checked exceptions declared here.
    */
   @NotNull
   Outcome<Unit> load(@NotNull Context context) throws PackageManager.NameNotFoundException, ClassNotFoundException;

   /**
    * Continuation-style; the token arrives wrapped in an Outcome.
    */
   Object fetchToken(@NotNull Continuation<? super Outcome<String>> continuation);

   boolean isEnabled();
}
