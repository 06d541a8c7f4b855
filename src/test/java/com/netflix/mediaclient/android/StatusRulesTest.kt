package com.netflix.mediaclient.android

import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.android.app.StatusConstants
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/** The statuses that services hand back: which code each shared name carries, and when two statuses are equal. */
class StatusRulesTest {
    @Test
    fun sharedNamesCarryTheCodeOfTheSameMeaning() {
        assertSame(StatusConstants.OK, CommonStatus.OK)
        assertSame(StatusConstants.OK, CommonStatus.SUCCESS)
        assertEquals(StatusCode.USER_SIGNIN_FAILURE_INCORRECT_PASSWORD, CommonStatus.INCORRECT_PASSWORD.statusCode)
        assertEquals(StatusCode.NGP_ACCESS_APP_UPDATE_REQUIRED, CommonStatus.APP_UPDATE_REQUIRED.statusCode)
        assertEquals(StatusCode.PUSH_FAILED_TO_REGISTER_TOKEN, CommonStatus.PUSH_REGISTER_FAILURE.statusCode)
        // A login failure with an unknown cause and a successful result differ in their error flag.
        assertTrue(CommonStatus.LOGIN_FAILED.isError)
        assertFalse(CommonStatus.SUCCESS.isError)
        // Only network failures, server errors and init timeouts are retried.
        assertTrue(CommonStatus.NETWORK_FAILURE.isRetryable)
        assertTrue(CommonStatus.REQUEST_FAILED.isRetryable)
        assertFalse(CommonStatus.MISSING_DATA.isRetryable)
        // The constants report no message and are never handled.
        assertNull(CommonStatus.INTERNAL_ERROR.message)
        assertFalse(CommonStatus.INTERNAL_ERROR.isHandled)
    }

    @Test
    fun equalityFollowsCodeAndCauseOnly() {
        val ok = NetflixStatus(StatusCode.OK).apply {
            setMessage("done")
            setHandled(true)
        }
        assertEquals(StatusConstants.OK, ok)
        assertEquals(ok, StatusConstants.OK)
        assertNotEquals(StatusConstants.NETWORK_ERROR, NetflixStatus(StatusCode.OK))

        val failed = NetflixStatus(StatusCode.NETWORK_ERROR)
        val cause = IOException("offline")
        failed.setCause(cause)
        assertNotEquals(StatusConstants.NETWORK_ERROR, failed)
        // A null cause is ignored: the earlier one stays.
        failed.setCause(null)
        assertSame(cause, failed.cause)

        // A status read back from its serialized form is a new object that still equals the constant.
        val copy = ObjectInputStream(ByteArrayInputStream(ByteArrayOutputStream().also { bytes ->
            ObjectOutputStream(bytes).use { it.writeObject(StatusConstants.SERVER_ERROR) }
        }.toByteArray())).readObject() as Status
        assertNotSame(StatusConstants.SERVER_ERROR, copy)
        assertEquals(StatusConstants.SERVER_ERROR, copy)
    }

    @Test(expected = IllegalArgumentException::class)
    fun aStatusNeedsACode() {
        NetflixStatus(null)
    }
}
