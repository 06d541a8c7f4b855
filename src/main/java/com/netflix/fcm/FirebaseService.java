package com.netflix.fcm;

import android.content.Context;
import android.content.pm.PackageManager;

import com.netflix.games.internal.GamesResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface FirebaseService {
   @NotNull
   GamesResult<Unit> initialize(@NotNull Context context, FirebaseCredentials credentials);

   /**
    * Besides the GamesResult, callers must handle the two checked exceptions declared here.
    */
   @NotNull
   GamesResult<Unit> checkConfiguration(@NotNull Context context) throws PackageManager.NameNotFoundException, ClassNotFoundException;

   /**
    * Continuation-style; the token arrives wrapped in a GamesResult.
    */
   Object fetchToken(@NotNull Continuation<? super GamesResult<String>> continuation);

   boolean isInitialized();
}
