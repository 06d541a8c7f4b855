package com.ralrovan.nuogameentry;

import static org.junit.Assert.assertEquals;

import com.ralrovan.engine.EngineStandIn;
import com.ralrovan.nuogameentry.PushNotifications.NotificationService;
import com.ralrovan.nuogameentry.PushNotifications.NotificationService.NotificationSignal;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import java.util.stream.Collectors;

import org.junit.Test;

/** H8: notifications for the game are queued (NotificationService) and signalled to the engine once its view runs. */
public class NotificationServiceTest extends GameCase {
    private static List<String> signals() {
        return EngineStandIn.calls().stream().filter(call -> call.startsWith("NotificationService.")).collect(Collectors.toList());
    }

    @Test
    public void queuedNotificationsWaitForTheRunningEngineAndArriveInOrder() {
        NuoActivityGame game = start();
        NotificationService.queueNotification(new NotificationSignal(6, "Your energy is full", "{\"id\":1}", "u1"));
        NotificationService.queueNotification(new NotificationSignal(7, "Daily reward", null, null));
        LockSupport.parkNanos(300_000_000L);
        assertEquals(0, signals().size());
        surface(game);
        await(() -> signals().size() == 2);
        assertEquals(Arrays.asList("NotificationService.signalNative(6, \"Your energy is full\", \"{\"id\":1}\", \"u1\")",
                "NotificationService.signalNative(7, \"Daily reward\", null, null)"), signals());
    }
}
