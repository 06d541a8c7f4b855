package com.netflix.msl.client.util;

import androidx.annotation.NonNull;

import com.netflix.msl.MslEntityAuthException;
import com.netflix.msl.c.equals;
import com.netflix.msl.c.setIsValid;
import com.netflix.msl.i.diff;

/**
 * Checks the authentication scheme and identity against an ESN.
 *
 */
public final class EsnSchemeChecker implements diff {
    private final String esn;

    /**
     * @param esn the ESN. Must not be null or empty.
     */
    public EsnSchemeChecker(@NonNull final String esn) {
        // A whitespace-only ESN is rejected as well as null.
        if (esn == null || "".equals(esn.trim()))
            throw new IllegalArgumentException("ESN missing!");
        this.esn = esn;
    }

    @Override
    public final void diff(final String deviceId,
        final equals deviceAuth) throws MslEntityAuthException {
        // Schemes whose identity is checked against the ESN
        if (deviceAuth == equals.set ||
            deviceAuth == setIsValid.equals)
        {
            // The received device ID must match the ESN.
            if (!esn.equals(deviceId))
                throw new MslEntityAuthException(com.netflix.msl.MslError.close,
                    "Authentication Scheme for Device Type Not Supported " + deviceId
                    + ":" + deviceAuth.set());
            return;
        }

        // Schemes accepted without an identity check.
        if (deviceAuth == setIsValid.putMetric || deviceAuth == setIsValid.isValid) {
            return;
        }

        // Unsupported schemes.
        throw new MslEntityAuthException(com.netflix.msl.MslError.close,
            "Authentication Scheme for Device Type Not Supported "
            + deviceId + ":" + deviceAuth.set());
    }

}
