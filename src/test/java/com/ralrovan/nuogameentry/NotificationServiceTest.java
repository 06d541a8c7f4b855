/*
 * Tests the NotificationService queue from the engine's side. Signals are queued with
 * queueNotification, and the tests read the NotificationService.* calls back from EngineStandIn's
 * call log to see when, in what order and how often they reach the engine. The first test shows
 * nothing is delivered before the game view has a surface. The second shows that pausing with a
 * queued signal returns, and that the signal still arrives once after resume.
 */
package com.ralrovan.nuogameentry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralrovan.engine.EngineStandIn;
import com.ralrovan.nuogameentry.PushNotifications.NotificationService;
import com.ralrovan.nuogameentry.PushNotifications.NotificationService.NotificationSignal;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;
import java.util.stream.Collectors;

import org.junit.Test;

/** Notifications for the game are queued (NotificationService) and signalled to the engine once its view runs. */
public class NotificationServiceTest extends GameCase {
    private static List<String> signals() {
        // Keeps the log's order, so the result can be compared as a sequence.
        return EngineStandIn.calls().stream().filter(call -> call.startsWith("NotificationService.")).collect(Collectors.toList());
    }

    /** Watchdog only: the queue emptied behind the engine's back ends a pause spinning on it. */
    private static void emptyTheQueue() {
        try {
            // Reads the current singleton and clears its mSignalStack collection in place, the
            // same object a spinning pause would be waiting on.
            Field singleton = NotificationService.class.getDeclaredField("mSingleton");
            Field stack = NotificationService.class.getDeclaredField("mSignalStack");
            singleton.setAccessible(true);
            stack.setAccessible(true);
            ((Collection<?>) stack.get(singleton.get(null))).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void queuedNotificationsWaitForTheRunningEngineAndArriveInOrder() {
        NuoActivityGame game = start();
        NotificationService.queueNotification(new NotificationSignal(6, "Your energy is full", "{\"id\":1}", "u1"));
        NotificationService.queueNotification(new NotificationSignal(7, "Daily reward", null, null));
        // With no surface yet, 300 ms gives queued signals the chance to leak out early; none may
        // arrive.
        LockSupport.parkNanos(300_000_000L);
        assertEquals(0, signals().size());
        surface(game);
        await(() -> signals().size() == 2);
        // Null payload and id fields reach the engine as null, and the two signals keep their
        // queue order.
        assertEquals(Arrays.asList("NotificationService.signalNative(6, \"Your energy is full\", \"{\"id\":1}\", \"u1\")",
                "NotificationService.signalNative(7, \"Daily reward\", null, null)"), signals());
    }

    @Test
    public void aGameLeftBeforeItsSurfaceExistsPausesAndKeepsItsDeeplinkForTheResumedEngine() {
        NuoActivityGame game = start();
        NotificationService.queueNotification(new NotificationSignal(8, "ralrovan://store/offer", null, null));
        // A spinning onPause ignores interrupts (so @Test(timeout) would hang too): after 5 s this empties the queue instead.
        CompletableFuture<Void> watchdog = CompletableFuture.runAsync(NotificationServiceTest::emptyTheQueue,
                CompletableFuture.delayedExecutor(5, TimeUnit.SECONDS));
        controller.pause();
        // cancel(false) returns true only if the watchdog hasn't run yet, so this passes only when
        // onPause returned within five seconds on its own.
        assertTrue("onPause spun on the queued signal until the watchdog emptied the queue", watchdog.cancel(false));
        controller.resume();
        surface(game);
        await(() -> signals().size() == 1);
        // Exactly one signal: the deep link kept through the pause is delivered once, neither
        // dropped nor repeated.
        assertEquals(Arrays.asList("NotificationService.signalNative(8, \"ralrovan://store/offer\", null, null)"), signals());
    }
}
