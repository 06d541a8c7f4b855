// Stand-in for the Google Play licence server client (not served): it always refuses the licence.
package com.google.android.vending.licensing;

import android.content.Context;

import licensing.LicensePolicy;
import licensing.LicenseResultCallback;

public class LicenseChecker
{
    /** The reason given with every refusal. */
    public static final int NOT_LICENSED = 0;

    private final Context context;
    private final LicensePolicy policy;
    private final String publicKey;

    public LicenseChecker(Context context, LicensePolicy policy, String publicKey)
    {
        this.context = context;
        this.policy = policy;
        this.publicKey = publicKey;
    }

    /** No licence server is reachable here, so every check is refused. */
    public void checkAccess(LicenseResultCallback callback)
    {
        callback.dontAllow(NOT_LICENSED);
    }

    public void onDestroy()
    {
    }
}
