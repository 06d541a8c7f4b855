/*
 * Builds one MslClient whose callback records each call it receives and the last logged
 * parameters. The test passes ErrorHandlerFactory.create errors one code at a time. Each handler's
 * effect is read from a different place: the calls list, the client's last error, or the logged
 * map.
 */
package com.netflix.msl.client.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.netflix.msl.client.MslClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The MSL error mapping: 106046 goes to the callback, 106030 to the client, 204055 is logged, others get no handler. */
@RunWith(RobolectricTestRunner.class)
public class ErrorHandlerFactoryTest {
    /**
     * Filled in call order across the whole test, so index 1 is the logged message that follows
     * the 106046 callback.
     */
    private final List<String> calls = new ArrayList<>();
    private Map<String, String> logged;

    private final MslClient client = new MslClient(null, new MslClient.MslStore() {
        @Override public com.netflix.msl.f.diff diff() { return null; }
        @Override public com.netflix.msl.f.isValid diff(String userId) { return null; }
        @Override public com.netflix.msl.crypto.CryptoContext putMetric(com.netflix.msl.f.diff masterToken) { return null; }
    }, new MslClient.ClientCallback() {
        @Override public String getUserId() { return null; }
        @Override public String getTargetEsn(String esn) { return null; }
        @Override public void onMslError106046() { calls.add("106046"); }
        @Override public void logError(String message, Throwable error, Map<String, String> params) {
            calls.add(message);
            logged = params;
        }
    }, null, null, null, null);

    /**
     * Builds an error with the given code; the messages and response code 1 are the same for every
     * call.
     */
    private static com.netflix.msl.a.CompositeMetrics error(int code) {
        return new com.netflix.msl.a.CompositeMetrics(code, "message", "user message",
            new com.netflix.msl.a.CompositeMetrics.ResponseCode(1));
    }

    @Test
    public void eachKnownCodeReachesItsHandler() {
        ErrorHandlerFactory.create(error(106046), client).handle();
        assertEquals(List.of("106046"), calls);
        // The 106046 handler only reaches the callback and leaves the client's last error at 0.
        assertEquals(0, client.getLastError());

        ErrorHandlerFactory.create(error(106030), client).handle();
        assertEquals(106030, client.getLastError());

        ErrorHandlerFactory.create(error(204055), client).handle();
        assertEquals("MSL error 204055: Entity auth rate limit tripped.", calls.get(1));
        // Both flags are false here, matching a store whose diff() and putMetric return null.
        assertEquals("false", logged.get("masterTokenExist"));
        assertEquals("false", logged.get("cryptoContextExists"));
        // Only checks that availableFileSystem is a whole number; parseLong throws on anything
        // else and fails the test.
        Long.parseLong(logged.get("availableFileSystem"));

        // A code outside the mapping gets no handler at all, so a caller has to check for null
        // before calling handle().
        assertNull(ErrorHandlerFactory.create(error(207003), client));
    }

    @Test(expected = IllegalArgumentException.class)
    public void aHandlerRefusesAnotherCode() {
        // A handler checks the code of the error given to its constructor: Error106030Handler
        // given a 106046 error throws IllegalArgumentException.
        new Error106030Handler(error(106046), client);
    }
}
