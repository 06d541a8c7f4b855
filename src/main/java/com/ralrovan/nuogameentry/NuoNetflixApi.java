/*
 * Connects native game code to the games SDK: native code calls these static methods to start the
 * SDK, request player access, show SDK UI, read and write cloud saves, unlock achievements, and
 * log telemetry and crash data, and results flow back through the declared native report methods.
 * Work that touches SDK UI is posted to the main looper, so those methods return before it runs.
 * The root SDK handle and its sub-APIs are fetched lazily and cached in static fields. Storage and
 * achievement calls wrap the SDK callback in a CompletableFuture, then either block on it or
 * return at once and report the outcome natively. startupNetflixApi must run first so access
 * events reach handleUserStateChange.
 */
package com.ralrovan.nuogameentry;

import android.os.Handler;
import android.os.Looper;

import com.netflix.games.NetflixGames;
import com.netflix.games.NetflixResult;
import com.netflix.games.messaging.notifications.NotificationEvent;
import com.netflix.games.performance.crashreporting.CrashReportingApi;
import com.netflix.games.performance.telemetry.Custom;
import com.netflix.games.performance.telemetry.FirstTimeUserExperienceComplete;
import com.netflix.games.performance.telemetry.FirstTimeUserExperienceStart;
import com.netflix.games.performance.telemetry.FirstTimeUserExperienceStepComplete;
import com.netflix.games.performance.telemetry.GameComplete;
import com.netflix.games.performance.telemetry.NewGameStart;
import com.netflix.games.performance.telemetry.ProgressCheckpointComplete;
import com.netflix.games.performance.telemetry.TelemetryApi;
import com.netflix.games.player.access.EventHandler;
import com.netflix.games.player.access.PlayerAccessEvent;
import com.netflix.games.player.access.PlayerAccessInfo;
import com.netflix.games.player.access.PlayerTransferInfo;
import com.netflix.games.player.profiles.CurrentProfile;
import com.netflix.games.progression.achievements.Achievement;
import com.netflix.games.progression.achievements.AchievementsApi;
import com.netflix.games.storage.blobs.BlobContainer;
import com.netflix.games.storage.blobs.Conflict;
import com.netflix.games.storage.blobs.ConflictResolution;
import com.netflix.games.storage.blobs.ReadPlayerBlobResult;
import com.netflix.games.storage.blobs.WritePlayerBlobResult;

import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so all callers share the same cached SDK handles and event receiver.
 */
@SuppressWarnings({"unused", "JavaJniMissingFunction"})
public class NuoNetflixApi {
    // Compile-time constant guarding every log call, so setting it to false lets the compiler drop
    // all logging branches.
    private static final boolean LOG_ENABLED = true;
    public static final int NO_FLAGS = 0;
    // Root SDK handle, filled on first use by getNetflixSdkInstance and reused by every other
    // call.
    private static NetflixGames _sdkInstance;
    // Held only while getNetflixSdkInstance assigns _sdkInstance; the sub-API caches below are
    // filled without it.
    private static final ReentrantLock _sdkComponentProviderLock = new ReentrantLock();
    // Sub-API caches filled lazily by their private getters near the end of the class.
    private static TelemetryApi _sdkTelemetry;
    private static CrashReportingApi _sdkCrashReporting;
    private static AchievementsApi _sdkAchievements;

    // Implemented in native code; failures pass false with three empty strings, and on success the
    // last argument receives the authorization token from reportPlayerConnectionStatusInternal.
    public static native void reportPlayerConnectionStatus(boolean connected, String playerName, String profileId, String profileExternalID);
    public static native void reportUIVisibilityChange(boolean is_visible);
    public static native void reportLogout();
    public static native void reportCurrentProfileLanguage(String languageISO);
    public static native void reportAchievementsRefreshed(List<Achievement> list);
    // The cloud storage callbacks fire from whenComplete handlers when a storage method runs with
    // returnAsync true, carrying the text collected in the caller's error StringBuilder.
    public static native void reportCloudStorageDataExists(String key, String errors, boolean success);
    public static native void reportCloudStorageDataLoaded(String key, String errors, String content, boolean dataExists);
    public static native void reportCloudStorageDataConflict(String key, String localConflict, String remoteConflict);
    public static native void reportCloudStorageDataStored(String key, String errors, boolean success);
    public static native void reportCloudStorageConflictResolved(String key, String errors, boolean success);

    // Returns immediately; the registration itself happens later on the main thread.
    public static void startupNetflixApi() {
        if (LOG_ENABLED) NuoLog.log("Netflix SDK: startupNetflixApi called");

        //Register the event handler on the UI thread
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            // Without a game activity the SDK is never touched and no handler is registered, so
            // access events will not reach native code.
            if (NuoHelpers.getGameActivity() == null) {
                if (LOG_ENABLED) NuoLog.log_error("Netflix SDK: Called startupNetflixApi without having a valid Activity");
                return;
            }

            try {
                NetflixGames netflixSdk = getNetflixSdkInstance();
                // After this, SDK UI and access events arrive at netflixEventReceiver.
                netflixSdk.getAccessApi().registerEventHandler(netflixEventReceiver);
                if (LOG_ENABLED) NuoLog.log("Netflix SDK: startupNetflixApi Register Even Handler Done");
            } catch (Exception e) {
                // Any failure is only logged; the caller is not told that registration failed.
                e.printStackTrace();
                if (LOG_ENABLED) NuoLog.log_error("Netflix SDK: onUserStateChange Register Even Handler Exception: " + e.toString());
            }
        });
    }

    // The request runs on the main thread and the outcome reaches native code only through
    // reportPlayerConnectionStatus.
    public static void requestPlayerAccess() {
        if (LOG_ENABLED) NuoLog.log("Netflix SDK: requestPlayerAccess called");

        final Handler handler = new Handler(Looper.getMainLooper());
        //Request player access on the UI thread
        handler.post(() -> {
            NetflixGames netflixSdk = getNetflixSdkInstance();
            netflixSdk.getAccessApi().requestPlayerAccess(
                    result -> {
                        PlayerAccessInfo accessInfo = result.getData();
                        // An error reports a disconnected player; a success without data reports
                        // nothing at all.
                        if (result.getError() != null) {
                            reportPlayerConnectionStatus(false, "", "", "");
                            if (LOG_ENABLED) NuoLog.log("Netflix SDK: Auth Check Failed");
                        } else {
                            if (accessInfo != null) {
                                // Profile and token lookup comes before the language report, so
                                // native code sees the player before its language.
                                reportPlayerConnectionStatusInternal();
                                triggerAppLanguageChange();
                            }
                        }
                    });
        });
    }

    // Shows or hides the SDK access button over the current game activity, posted to the main
    // thread.
    public static void displayAccessPoint(boolean displayAccessPoint) {
        if (LOG_ENABLED) NuoLog.log("Netflix SDK: displayAccessPoint called. show: " + displayAccessPoint);

        //Calling the displayAccessPoint in a runonui thread place the access button where it is seen on the screen surface
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {

            try {
                NetflixGames netflixSdk = getNetflixSdkInstance();
                // A null SDK handle skips the call silently, with nothing logged.
                if (netflixSdk != null) {
                    if (displayAccessPoint) {
                        netflixSdk.getAccessApi().showNetflixAccessButton(NuoHelpers.getGameActivity());
                    } else {
                        netflixSdk.getAccessApi().hideNetflixAccessButton(NuoHelpers.getGameActivity());
                    }
                    if (LOG_ENABLED) NuoLog.log("Netflix SDK: displayAccessPoint done");
                }
            } catch (Exception e) {
                if (LOG_ENABLED) NuoLog.log_error("Netflix SDK: displayAccessPoint Failed: " + e.toString());
            }
        });
    }

    // Opens the SDK achievements panel on the main thread; exceptions are logged and swallowed.
    public static void displayAchievementsPanel() {
        if (LOG_ENABLED) NuoLog.log("Netflix SDK: displayAchievementsPanel called");

        //Show the achievements panel on the UI thread
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {

            try {
                AchievementsApi achievementsApi = getNetflixSdkAchievements();
                if (achievementsApi != null) {
                    achievementsApi.showAchievementsPanel();
                    if (LOG_ENABLED) NuoLog.log("Netflix SDK: displayAchievementsPanel done");
                }
            } catch (Exception e) {
                if (LOG_ENABLED) NuoLog.log_error("Netflix SDK: displayAchievementsPanel Failed: " + e.toString());
            }
        });
    }

    // Runs on the calling thread rather than being posted to the main looper.
    public static void registerNotificationToken(String token) {
        if (LOG_ENABLED) NuoLog.log("Netflix SDK: registerNotificationToken called");
        getNetflixSdkInstance().getNotificationsApi().registerNotificationToken(token);
    }

    // Fetches the profile synchronously, then requests the authorization code asynchronously, and
    // reports connected only when both succeed.
    public static void reportPlayerConnectionStatusInternal() {
        NetflixResult<CurrentProfile> currentProfile = getNetflixSdkInstance().getProfilesApi().getCurrentProfile();
        if (currentProfile.getError() != null) {
            reportPlayerConnectionStatus(false, "", "", "");
            if (LOG_ENABLED) NuoLog.log("Netflix SDK: Auth Check failed");
            return;
        }

        CurrentProfile profile = currentProfile.getData();
        // The profile is captured by the callback, so handle and player id come from the profile
        // read before the token request.
        getNetflixSdkInstance().getAccessApi().getPlayerAuthorizationCode(result -> {
            String token = result.getData();
            // An empty token counts as a failure just like an SDK error.
            if (result.getError() != null || token.isEmpty()) {
                reportPlayerConnectionStatus(false, "", "", "");
                if (LOG_ENABLED) NuoLog.log("Netflix SDK: Auth Check Failed");
            } else {
                // The profile id argument receives the player id and the external id argument
                // receives the token.
                reportPlayerConnectionStatus(true, profile.getHandle(), profile.getPlayerId(), token);
            }
        });
    }

    public static void reportNotificationEvent(int eventIndex, String payload) {
        // The native side passes the ordinal of the notification event
        NotificationEvent notificationEvent = NotificationEvent.values()[eventIndex];
        NetflixGames netflixSdk = getNetflixSdkInstance();
        netflixSdk.getNotificationsApi().handleNotificationEvent(notificationEvent, payload);
    }

    public static void reportDeepLinkEvent(String deepLink, boolean isPrimaryChannel) {

        NetflixGames netflixSdk = getNetflixSdkInstance();
        // Forwards the link and its channel flag unchanged; no result is returned or reported.
        netflixSdk.getDeepLinksApi().handleDeepLink(deepLink, isPrimaryChannel);
    }

    // Only ACCESS_LOST and PLAYER_SWITCHED are acted on; other event types do nothing.
    public static void handleUserStateChange(PlayerAccessEvent info) {
        // Events arriving while the activity is finishing or destroyed are dropped; if no activity
        // exists the call throws, and onPlayerAccessChanged then reports a disconnected player.
        if (!NuoHelpers.getGameActivity().isFinishing() && !NuoHelpers.getGameActivity().isDestroyed()) {
            switch (info.eventType()) {
                case ACCESS_LOST:
                    //Report the logout to native code
                    if (info.getCurrent() == null) { //Handle case if event has null player info.getCurrent()
                        reportLogout();
                    }
                    break;

                case PLAYER_SWITCHED:
                    //Handle switch player
                    reportPlayerConnectionStatusInternal();
                    triggerAppLanguageChange();
                    break;
            }
        } else {
            if (LOG_ENABLED) NuoLog.log("Netflix SDK: Ignoring UserStage change, invalid activity");
        }
    }

    // Reads one blob by key; the content is returned directly when blocking, or sent to
    // reportCloudStorageDataLoaded when returnAsync is true, with problems appended to error.
    public static String getData(String key, StringBuilder error, boolean returnAsync) {
        if (LOG_ENABLED) NuoLog.log("Netflix SDK: getData called for key: " + key + " async: " + returnAsync);
        NetflixGames netflixSdk = getNetflixSdkInstance();
        CompletableFuture<String> readPlayerBlob = new CompletableFuture<>();
        netflixSdk.getBlobStoreApi().readPlayerBlob(
                key,
                    result -> {
                        try {
                            ReadPlayerBlobResult blob = result.getData();
                            if (result.getError() != null) {
                                if (LOG_ENABLED) NuoLog.log("Netflix SDK: readPlayerBlob Failed: " + result.getError());
                                // The SDK error text goes into the caller's builder, and the
                                // future completes with an empty string rather than failing.
                                error.append(result.getError());
                                readPlayerBlob.complete("");
                                return;
                            }

                            BlobContainer ret = blob.getBlobContainer();
                            // A conflict reports both versions decoded as UTF-8 to native code and
                            // yields empty content, leaving resolution to a later resolveConflict
                            // call.
                            if (blob.getConflict() != null) {
                                reportCloudStorageDataConflict(key,
                                        new String(blob.getConflict().local.getBlob(), StandardCharsets.UTF_8),
                                        new String(blob.getConflict().remote.getBlob(), StandardCharsets.UTF_8));
                                error.append("Conflict");
                                readPlayerBlob.complete("");
                                return;
                            }

                            if (ret.getBlob() != null) {
                                readPlayerBlob.complete(new String(ret.getBlob(), StandardCharsets.UTF_8));
                            } else {
                                // A missing blob is treated as an error, so the dataExists flag
                                // below becomes false.
                                error.append("No save data found");
                                readPlayerBlob.complete("");
                            }
                        } catch (Exception e) {
                            error.append(e);
                            // Completing exceptionally makes get() throw below, so the blocking
                            // path falls back to an empty string.
                            readPlayerBlob.completeExceptionally(e);
                        }
        });

        if (returnAsync) {
            // The flag is true only when no error text was collected and content is non-empty; a
            // stored blob reading "{}" gives true, while a missing blob gives false with "No save
            // data found".
            readPlayerBlob.whenComplete((s, throwable) -> reportCloudStorageDataLoaded(key, error.toString(), s, error.toString().isEmpty() && !s.isEmpty()));
            // The empty string here means nothing; the real result arrives through the native
            // callback.
            return "";
        }

        try {
            // Blocks the calling thread until the SDK callback completes the future.
            return readPlayerBlob.get();
        } catch(Exception e) {
        if (LOG_ENABLED) NuoLog.log("Netflix SDK: readPlayerBlob Exception: " + e);
        return "";
    }
    }

    // Existence is decided by listing every blob key the player has and checking whether key is
    // among them.
    public static boolean dataExists(String key, StringBuilder error, boolean returnAsync) {
        if (LOG_ENABLED) NuoLog.log("Netflix SDK: dataExists called for key: " + key + " async: " + returnAsync);
        NetflixGames netflixSdk = getNetflixSdkInstance();
        CompletableFuture<Boolean> dataExists = new CompletableFuture<>();
        netflixSdk.getBlobStoreApi().getPlayerBlobs(
                result -> {
                    try {
                        List<String> blobs = result.getData();
                        if (result.getError() != null) {
                            if (LOG_ENABLED) NuoLog.log("Netflix SDK: getPlayerBlobs Failed: " + result.getError());
                            error.append(result.getError());
                            // An SDK error answers false and leaves the message in error.
                            dataExists.complete(false);
                            return;
                        }

                        if (blobs != null) {
                            dataExists.complete(blobs.contains(key));
                        }
                    } catch (Exception e) {
                        error.append(e);
                        dataExists.completeExceptionally(e);
                    }
                });

        if (returnAsync) {
            // Boolean.TRUE.equals turns a null result, seen after exceptional completion, into
            // false.
            dataExists.whenComplete((aBoolean, throwable) -> {
                reportCloudStorageDataExists(key, error.toString(), Boolean.TRUE.equals(aBoolean));
            });
            // This true only means the request was sent; the answer comes through
            // reportCloudStorageDataExists.
            return true;
        }

        try {
            return dataExists.get();
        } catch(Exception e) {
            if (LOG_ENABLED) NuoLog.log("Netflix SDK: getPlayerBlobs Exception: " + e);
            return false;
        }
    }

    // Writes content under key only if it parses as a JSON object; the result is returned when
    // blocking, or sent to reportCloudStorageDataStored when returnAsync is true.
    public static boolean saveData(String key, StringBuilder error, String content, boolean returnAsync) {
        if (LOG_ENABLED) NuoLog.log("Netflix SDK: saveData called for key: " + key + " async: " + returnAsync);
        NetflixGames netflixSdk = getNetflixSdkInstance();
        CompletableFuture<Boolean> writePlayerBlob = new CompletableFuture<>();

        if (isValidJsonObj(content)) {
            // The blob is stamped with the current UTC time in ISO offset form, which in UTC ends
            // in Z.
            final String timestamp = OffsetDateTime.now(Clock.systemUTC()).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
            BlobContainer blob = new BlobContainer(content.getBytes(StandardCharsets.UTF_8), timestamp);
            netflixSdk.getBlobStoreApi().writePlayerBlob(
                    key,
                    blob,
                    result -> {
                        try {
                            if (result.getError() != null) {
                                if (LOG_ENABLED) NuoLog.log("Netflix SDK: writePlayerBlob Failed: " + result.getError());
                                // Write errors are appended to error and the future completes
                                // false.
                                error.append(result.getError());
                                writePlayerBlob.complete(false);
                                return;
                            }

                            WritePlayerBlobResult ret = result.getData();
                            if (ret != null) {
                                // A conflict reports both versions to native code and counts the
                                // write as failed until resolveConflict is called.
                                if (ret.getConflict() != null) {
                                    reportCloudStorageDataConflict(key,
                                            new String(ret.getConflict().local.getBlob(), StandardCharsets.UTF_8),
                                            new String(ret.getConflict().remote.getBlob(), StandardCharsets.UTF_8));
                                    error.append("Conflict");
                                    writePlayerBlob.complete(false);
                                    return;
                                }
                                // Success is reported only when the SDK returned a result object.
                                writePlayerBlob.complete(true);
                            }
                        } catch (Exception e) {
                            error.append(e);
                            writePlayerBlob.completeExceptionally(e);
                        }
            });
        } else {
            // Invalid JSON never reaches the SDK; the future completes at once, so the async
            // callback fires straight away with this message.
            error.append("Attempting to write invalid json");
            writePlayerBlob.complete(false);
        }

        if (returnAsync) {
            writePlayerBlob.whenComplete((aBoolean, throwable) -> reportCloudStorageDataStored(key, error.toString(), Boolean.TRUE.equals(aBoolean)));
            // This true only means the request was sent; the real outcome goes through
            // reportCloudStorageDataStored.
            return true;
        }

        try {
            return writePlayerBlob.get();
        } catch(Exception e) {
            if (LOG_ENABLED) NuoLog.log("Netflix SDK: writePlayerBlob Exception: " + e);
            return false;
        }
    }

    // Settles a stored conflict for key: true for localConflict keeps the local copy, false keeps
    // the remote one.
    public static boolean resolveConflict(String key, StringBuilder error, boolean localConflict, boolean returnAsync) {
        if (LOG_ENABLED) NuoLog.log("Netflix SDK: resolveConflict called for key: " + key + " async: " + returnAsync);
        NetflixGames netflixSdk = getNetflixSdkInstance();
        CompletableFuture<Boolean> resolveConflict = new CompletableFuture<>();

        ConflictResolution resolution = localConflict? ConflictResolution.KEEP_LOCAL : ConflictResolution.KEEP_REMOTE;
        netflixSdk.getBlobStoreApi().resolveConflict(key, resolution,
                result -> {
                    try {
                        if (result.getError() != null) {
                            if (LOG_ENABLED) NuoLog.log("Netflix SDK: ResolveConflict Failed: " + result.getError());
                            error.append(result.getError());
                            resolveConflict.complete(false);
                            return;
                        }
                        // Any result without an error counts as resolved.
                        resolveConflict.complete(true);
                    } catch (Exception e) {
                        error.append(e);
                        resolveConflict.completeExceptionally(e);
                    }
        });

        if (returnAsync) {
            // The outcome goes to reportCloudStorageConflictResolved with any collected error
            // text.
            resolveConflict.whenComplete((aBoolean, throwable) -> reportCloudStorageConflictResolved(key, error.toString(), Boolean.TRUE.equals(aBoolean)));
            return true;
        }

        try {
            return resolveConflict.get();
        } catch(Exception e) {
            if (LOG_ENABLED) NuoLog.log("Netflix SDK: writePlayerBlob Exception: " + e);
            return false;
        }
    }

    // When returnAsync is false, the list goes to reportAchievementsRefreshed once the future
    // completes and the method returns null; when true, the call blocks and returns the list.
    public static List<Achievement> refreshAchievements(boolean returnAsync) {
        if (LOG_ENABLED) NuoLog.log("Netflix SDK: getAchievements called");

        CompletableFuture<List<Achievement>> achievements = new CompletableFuture<>();
        getNetflixSdkAchievements().getAchievements(result -> {
            try {
                List<Achievement> achievements_ = result.getData();
                if (result.getError() != null) {
                    if (LOG_ENABLED) NuoLog.log("Netflix SDK: getAchivements Failed: " + result.getError());
                    //Completing with an empty list if there's an issue retrieving the info.
                    achievements.complete(new ArrayList<>());
                    return;
                }
                if (achievements_ != null) {
                    achievements.complete(achievements_);
                }
            } catch (Exception e) {
                achievements.completeExceptionally(e);
            }
        });

        if (!returnAsync) {
            achievements.whenComplete((achievement, throwable) -> {
                try {
                    // The future is already complete inside whenComplete, so get() returns
                    // immediately; failures are rethrown wrapped in RuntimeException.
                    reportAchievementsRefreshed(achievements.get());
                } catch (ExecutionException e) {
                    throw new RuntimeException(e);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            });
            return null;
        }

        // Starts as an empty list so a failed get() still returns a non-null list.
        List<Achievement> ret = new ArrayList<>();
        try {
            ret = achievements.get();
        } catch(Exception e) {
            if (LOG_ENABLED) NuoLog.log("Netflix SDK: getPlayerBlobs Exception: " + e);
        }
        return ret;
    }

    public static void reportAchievement(String name) {
        if (LOG_ENABLED) NuoLog.log("Netflix SDK: reportAchievement called. name: " + name);
        // The unlock is sent without waiting; its result is only logged on error and never
        // reported to native code.
        getNetflixSdkAchievements().unlockAchievement(name, result -> {
            Achievement achievement = result.getData();
            if (result.getError() != null) {
                if (LOG_ENABLED) NuoLog.log("Netflix SDK: unlock achievement Failed: " + result.getError());
            }
        });
    }

    /* Netflix telemetry api */
    public static void trackFirstTimeUserExperienceStart() {
        // Each telemetry method logs one SDK event built from its arguments and returns nothing,
        // using the cached telemetry API.
        if (LOG_ENABLED) NuoLog.log("Netflix SDK: trackFirstTimeUserExperienceStart called.");
        getNetflixSdkTelemetry().logEvent(new FirstTimeUserExperienceStart());
    }
    public static void trackFirstTimeUserExperienceComplete() {
        if (LOG_ENABLED) NuoLog.log("Netflix SDK: trackFirstTimeUserExperienceComplete called.");
        getNetflixSdkTelemetry().logEvent(new FirstTimeUserExperienceComplete());
    }
    public static void trackNewGameStart() {
        if (LOG_ENABLED) NuoLog.log("Netflix SDK: trackNewGameStart called.");
        getNetflixSdkTelemetry().logEvent(new NewGameStart());
    }
    public static void trackGameComplete() {
        if (LOG_ENABLED) NuoLog.log("Netflix SDK: trackGameComplete called.");
        getNetflixSdkTelemetry().logEvent(new GameComplete());
    }
    public static void trackProgressCheckpointComplete(int playerLevel, String levelId, String levelName, String levelMode) {
        if (LOG_ENABLED) NuoLog.log("Netflix SDK: trackProgressCheckpointComplete called.");
        // Level number, id, name and mode pass through unchanged into the checkpoint event.
        getNetflixSdkTelemetry().logEvent(new ProgressCheckpointComplete(playerLevel, levelId, levelName, levelMode));
    }
    public static void trackFirstTimeUserExperienceStepComplete(int step, String stepName, String choice) {
        if (LOG_ENABLED) NuoLog.log("Netflix SDK: trackFirstTimeUserExperienceStepComplete called.");
        getNetflixSdkTelemetry().logEvent(new FirstTimeUserExperienceStepComplete(step, stepName, choice));
    }
    public static void trackCustomEvent(String eventName, String data) {
        if (LOG_ENABLED) NuoLog.log("Netflix SDK: trackCustomEvent called.");
        // Event name and data strings are sent as given, with no format checks.
        getNetflixSdkTelemetry().logEvent(new Custom(eventName, data));
    }

    /* Netflix crash reporting api */
    public static void userMetaData(String key, String value) {
        if (LOG_ENABLED) NuoLog.log("Netflix SDK: userMetaData called.");
        // Attaches a key and value to later crash reports through the cached crash reporting API.
        getNetflixSdkCrashReporting().addAttribute(key, value);
    }
    public static void logException(Throwable exception) {
        if (LOG_ENABLED) NuoLog.log("Netflix SDK: logException called.");
        // Records an exception the game already handled, without rethrowing it.
        getNetflixSdkCrashReporting().logHandledException(exception);
    }
    public static void addBreadcrumb(String breadcrumb) {
        if (LOG_ENABLED) NuoLog.log("Netflix SDK: addBreadcrumb called.");
        getNetflixSdkCrashReporting().leaveBreadcrumb(breadcrumb);
    }

    // True only if the text parses as a JSON object, so "{}" passes while "[1]" or plain text
    // fails; saveData uses it to reject content before writing.
    private static boolean isValidJsonObj(String test) {
        try {
            new JSONObject(test);
        } catch (JSONException e) {
            return false;
        }
        return true;
    }

    // Each sub-API getter fetches from the root handle once and then returns the cached value.
    private static TelemetryApi getNetflixSdkTelemetry() {
        if (_sdkTelemetry == null) {
            NetflixGames netflixSdk = getNetflixSdkInstance();
            _sdkTelemetry = netflixSdk.getTelemetryApi();
        }
        return _sdkTelemetry;
    }

    private static CrashReportingApi getNetflixSdkCrashReporting() {
        if (_sdkCrashReporting == null) {
            NetflixGames netflixSdk = getNetflixSdkInstance();
            _sdkCrashReporting = netflixSdk.getCrashReportingApi();
        }
        return _sdkCrashReporting;
    }

    private static AchievementsApi getNetflixSdkAchievements() {
        if (_sdkAchievements == null) {
            NetflixGames netflixSdk = getNetflixSdkInstance();
            _sdkAchievements = netflixSdk.getAchievementApi();
        }
        return _sdkAchievements;
    }

    // The null check runs outside the lock, so two threads may both enter and fetch the instance,
    // each assignment done while holding the lock.
    private static NetflixGames getNetflixSdkInstance() {
        if (_sdkInstance == null) {
            _sdkComponentProviderLock.lock();
            try {
                _sdkInstance = NetflixGames.getInstance();
            } finally {
                _sdkComponentProviderLock.unlock();
            }
        }
        return _sdkInstance;
    }

    // Reads the current profile's preferred language and forwards it to native code; a profile
    // error is logged and nothing is reported.
    private static void triggerAppLanguageChange() {
        // get the current language
        NetflixGames netflixSdk = getNetflixSdkInstance();
        NetflixResult<CurrentProfile> currentProfile = netflixSdk.getProfilesApi().getCurrentProfile();
        if (currentProfile.getError() != null) {
            if (LOG_ENABLED) NuoLog.log("Netflix SDK: Couldn't obtain profile info");
            return;
        }

        String language = currentProfile.getData().getPreferredLanguage();
        reportCurrentProfileLanguage(language);
    }

    // Picks whichever copy has the later server sync timestamp; equal timestamps keep the remote
    // copy, for example local and remote both synced at the same instant yield KEEP_REMOTE.
    private static ConflictResolution resolveConflict(Conflict conflict) {
        final OffsetDateTime localTime = OffsetDateTime.parse(conflict.getLocal().getServerSyncTimestamp());
        final OffsetDateTime remoteTime = OffsetDateTime.parse(conflict.getRemote().getServerSyncTimestamp());

        if (LOG_ENABLED) {
            NuoLog.log("Netflix SDK: resolving blob store conflict: local time " +
                    localTime + ", remove time " + remoteTime);
        }

        if (localTime.isAfter(remoteTime)) {
            if (LOG_ENABLED) {
                NuoLog.log("Netflix SDK: keeping local");
            }
            return ConflictResolution.KEEP_LOCAL;
        } else {
            if (LOG_ENABLED) {
                NuoLog.log("Netflix SDK: keeping remote");
            }
            return ConflictResolution.KEEP_REMOTE;
        }
    }

    // One shared receiver, registered with the SDK by startupNetflixApi.
    private static final AccessEventHandler netflixEventReceiver = new AccessEventHandler();
    private static class AccessEventHandler implements EventHandler {
        /**
         * Player transfer events are ignored and reach neither native code nor the log.
         */
        @Override
        public void onPlayerTransfer(PlayerTransferInfo playerTransferInfo) {
            //Ignoring this event
        }

        @Override
        public void onNetflixUiShown() {
            if (LOG_ENABLED) NuoLog.log("Netflix SDK: onNetflixUiVisible");
            // SDK UI visibility changes are forwarded so native code can react while SDK UI covers
            // the game.
            reportUIVisibilityChange(true);
        }

        @Override
        public void onNetflixUiHidden() {
            if (LOG_ENABLED) NuoLog.log("Netflix SDK: onNetflixUiHidden");
            reportUIVisibilityChange(false);
        }

        @Override
        public void onPlayerAccessChanged(PlayerAccessEvent event) {
            // Any exception while handling the event is logged and turned into a disconnected
            // report, so native code does not keep a stale connected state.
            try {
                if (LOG_ENABLED) NuoLog.log("Netflix SDK: onUserStateChange SuccessCall");
                handleUserStateChange(event);
            } catch (Exception e) {
                if (LOG_ENABLED) NuoLog.log_error("Netflix SDK: onUserStateChange Failed:" + e.toString() );
                reportPlayerConnectionStatus(false, "", "", "");
            }
        }
    }
}
