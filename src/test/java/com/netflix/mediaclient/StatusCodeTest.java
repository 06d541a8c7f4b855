package com.netflix.mediaclient;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Status codes as the statuses use them: values round-trip, failures are errors, network failures are retried. */
public class StatusCodeTest {
    @Test
    public void codesFollowTheirRules() {
        for (StatusCode code : StatusCode.values()) {
            assertSame(code, StatusCode.fromValue(code.getValue()));
            assertTrue(code.isError() == (code != StatusCode.OK));
        }
        assertNull(StatusCode.fromValue(12345));
        assertTrue(StatusCode.NO_CONNECTIVITY.isNetworkUnavailable());
        assertTrue(StatusCode.NET_SOCKET_TIMEOUT_EXCEPTION.isNetworkError());
        assertTrue(StatusCode.NET_SOCKET_TIMEOUT_EXCEPTION.isRetryable());
        assertFalse(StatusCode.NET_SOCKET_TIMEOUT_EXCEPTION.isNetworkUnavailable());
        assertTrue(StatusCode.DRM_FAILURE_MEDIADRM_GET_KEY_REQUEST.isDrmError());
        assertFalse(StatusCode.USER_SIGNIN_FAILURE_INCORRECT_PASSWORD.isRetryable());
        assertFalse(StatusCode.OK.isNetworkError());
    }
}
