package com.netflix.msl.c;

/**
 * <p>A final standard scheme class.</p>
 */
public final class StandardAuthScheme extends equals {
    // Schemes without a constant.
    static {
        // These schemes get no constant, so no field of this class refers to them.
        new StandardAuthScheme("MGK", true, true);
        new StandardAuthScheme("MGK_PROFILE", true, true);
        new StandardAuthScheme("ANYCAST", false, true);
        new StandardAuthScheme("FAIRPLAY_MGK", true, true);
    }

    /** Remote entity authentication via Widevine. */
    public static final equals WIDEVINE = new StandardAuthScheme("WIDEVINE", false, false);

    /** Migration entity authentication. */
    public static final equals MIGRATION = new StandardAuthScheme("MIGRATION", false, false);

	/** Remote entity authentication via Widevine appId. */
	public static final equals WIDEVINE_APPID = new StandardAuthScheme("WIDEVINE_APPID", false, false);

	static {
		// Static blocks and field initializers run in source order. MGK_APPID is created after
		// WIDEVINE_APPID and before NONE_APPID.
		new StandardAuthScheme("MGK_APPID", true, true);
	}

	/** Remote entity authentication via NONE and appId. */
	public static final equals NONE_APPID = new StandardAuthScheme("NONE_APPID", false, false);

    /**
     * <p>Create a new scheme.</p>
     *
     * @param name the scheme name.
     * @param encrypts true if the scheme encrypts.
     * @param verifies true if the scheme verifies.
     */
    private StandardAuthScheme(final String name, final boolean encrypts, final boolean verifies) {
        // The constructor is private, so the schemes listed in this class are the only instances.
        super(name, encrypts, verifies);
    }
}
