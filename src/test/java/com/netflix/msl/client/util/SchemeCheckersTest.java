/*
 * Tests EsnSchemeChecker and DeviceTypeSchemeChecker through diff(identity, scheme). A call that
 * returns normally allows the pair; a call that throws MslEntityAuthException refuses it.
 */
package com.netflix.msl.client.util;

import static org.junit.Assert.fail;

import com.netflix.msl.MslEntityAuthException;
import com.netflix.msl.c.equals;
import com.netflix.msl.c.setIsValid;
import com.netflix.msl.i.diff;

import org.junit.Test;

/** Which identities may use which entity authentication schemes. */
public class SchemeCheckersTest {
    private static void allowed(diff checker, String identity, equals scheme) throws MslEntityAuthException {
        checker.diff(identity, scheme);
    }

    /**
     * Fails the test if diff returns normally. Only MslEntityAuthException counts as a refusal;
     * any other exception propagates and fails the test.
     */
    private static void refused(diff checker, String identity, equals scheme) {
        try {
            checker.diff(identity, scheme);
            fail(identity + " allowed " + scheme);
        } catch (MslEntityAuthException expected) {
        }
    }

    @Test
    public void esnSchemesNeedTheEsnAndOthersAreRefused() throws Exception {
        // This checker ties equals.set and setIsValid.equals to its own ESN and lets
        // setIsValid.putMetric and setIsValid.isValid through for any identity. It refuses
        // equals.diff even for its own ESN.
        EsnSchemeChecker esn = new EsnSchemeChecker("ESN-1");
        allowed(esn, "ESN-1", equals.set);
        allowed(esn, "ESN-1", setIsValid.equals);
        refused(esn, "ESN-2", setIsValid.equals);
        allowed(esn, "anyone", setIsValid.putMetric);
        allowed(esn, "anyone", setIsValid.isValid);
        refused(esn, "ESN-1", equals.diff);
        try {
            // An ESN made only of whitespace is rejected at construction with
            // IllegalArgumentException.
            new EsnSchemeChecker("  ");
            fail("blank ESN accepted");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void deviceTypesHaveTheirSchemes() throws Exception {
        DeviceTypeSchemeChecker types = new DeviceTypeSchemeChecker();
        // The identity here is a device type. APPBOOT may use both equals.diff and
        // equals.CompositeMetrics, each of the other two names may use only one of them, and a
        // null identity is refused with MslEntityAuthException rather than another exception.
        allowed(types, "APPBOOT", equals.diff);
        allowed(types, "Netflix", equals.diff);
        allowed(types, "APPBOOT", equals.CompositeMetrics);
        allowed(types, "SHARKBOOT", equals.CompositeMetrics);
        refused(types, "SHARKBOOT", equals.diff);
        refused(types, "Netflix", equals.CompositeMetrics);
        refused(types, null, equals.diff);
    }
}
