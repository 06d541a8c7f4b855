// Stand-in for the message-security client's own entity authentication schemes.
package com.netflix.msl.c;

public final class setIsValid extends equals {
    /** Authentication by the master token already held. */
    public static final equals getMetric = new setIsValid("MT_PROTECTED", false, false);
    /** Authentication by the device's ESN. */
    public static final equals equals = new setIsValid("ESN", false, false);
    /** Authentication by the DRM provisioning. */
    public static final equals putMetric = new setIsValid("PROVISIONED", false, false);
    /** Authentication by the DRM key exchange. */
    public static final equals isValid = new setIsValid("WIDEVINE_KEYX", false, false);

    private setIsValid(final String name, final boolean encrypts, final boolean verifies) {
        super(name, encrypts, verifies);
    }
}
