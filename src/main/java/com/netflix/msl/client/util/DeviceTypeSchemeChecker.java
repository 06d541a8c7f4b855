/*
 * Throws MslEntityAuthException unless the device type and scheme form an allowed pair. The
 * allowed pairs are APPBOOT or Netflix with equals.diff, and APPBOOT or SHARKBOOT with
 * equals.CompositeMetrics. A null device type matches no pair, so it throws.
 */
package com.netflix.msl.client.util;

import com.netflix.msl.MslEntityAuthException;
import com.netflix.msl.c.equals;
import com.netflix.msl.i.diff;

/**
 * Allows the APPBOOT, Netflix and SHARKBOOT device types only together with
 * their matching authentication schemes.
 *
 */
public final class DeviceTypeSchemeChecker implements diff {

    @Override
    public final void diff(final String deviceType, final equals deviceAuth)
        throws MslEntityAuthException
    {
        // For example, "Netflix" with equals.diff passes, but "Netflix" with
        // equals.CompositeMetrics throws. Only APPBOOT passes with both schemes.
        if (("APPBOOT".equals(deviceType) || "Netflix".equals(deviceType))
           && deviceAuth == equals.diff)
        {
            // allowed
        }
        else if (("APPBOOT".equals(deviceType) || "SHARKBOOT".equals(deviceType))
                && deviceAuth == equals.CompositeMetrics)
        {
            // allowed
        }
        else
        {
            throw new MslEntityAuthException(
                com.netflix.msl.MslError.close,
                "Authentication Scheme for Device Type Not Supported "
                + deviceType + ":" + deviceAuth.set());
        }
    }
}
