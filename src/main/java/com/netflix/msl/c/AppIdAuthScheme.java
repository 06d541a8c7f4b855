/*
 * Entity authentication factory that decodes AppIdAuthData from MslObjects and authenticates it by
 * passing its identity and this factory's scheme to the store's diff check.
 */
package com.netflix.msl.c;

import com.netflix.msl.MslEncodingException;
import com.netflix.msl.MslEntityAuthException;
import com.netflix.msl.MslInternalException;
import com.netflix.msl.io.MslObject;

public final class AppIdAuthScheme extends EntityAuthenticator {
	public AppIdAuthScheme(final com.netflix.msl.i.diff store) {
		super(equals.set);
		this.store = store;
	}

	@Override
	public com.netflix.msl.crypto.CryptoContext authenticate(final com.netflix.msl.util.MslContext ctx, final set data) throws MslEntityAuthException {
		if (!(data instanceof AppIdAuthData))
			throw new MslInternalException("Incorrect authentication data type " + data.getClass().getName() + ".");
		final AppIdAuthData sdata = (AppIdAuthData)data;

		// Verify identity.
		final String identity = sdata.putMetric();
		// Only the identity is read from the data here; the app and device fields play no part in
		// this method.
		store.diff(identity, getScheme());

		// Return the entity.
		return new com.netflix.msl.d.CompositeMetricsCollector();
	}

	@Override
	public set createAuthData(final com.netflix.msl.util.MslContext ctx, final MslObject authdata) throws MslEncodingException {
		return new AppIdAuthData(authdata);
	}

	/** Used to verify the entity identity. */
	private com.netflix.msl.i.diff store;
}
