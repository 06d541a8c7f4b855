/*
 * Holds NONE_APPID entity authentication data: an identity, an optional device unique ID, an app
 * identity with key version, an optional device token and a keyed value stored in appHmac. The
 * public constructor computes appHmac through the supplied validation keys. The package
 * constructor rebuilds an instance from an encoded MslObject, and CompositeMetrics writes the same
 * fields back out under the same keys.
 */
package com.netflix.msl.c;

import com.netflix.msl.MslCryptoException;
import com.netflix.msl.MslEncodingException;
import com.netflix.msl.MslInternalException;
import com.netflix.msl.io.MslEncoderException;
import com.netflix.msl.io.MslObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Objects;

public final class AppIdAuthData extends set {

	/**
	 * Fields are assigned before getHmacData runs because it reads them; a crypto failure is
	 * rethrown with failedExclusiveAction, keeping the cause.
	 */
	public AppIdAuthData(String trustedId, String deviceUniqueId, com.netflix.msl.f.getMetric appinfo, com.netflix.msl.d.isValid isValidationKeys, byte[] deviceTokenuniq) throws MslCryptoException {
		super(StandardAuthScheme.NONE_APPID);
		this.identity = trustedId;
		this.deviceUniqueId = deviceUniqueId;
		this.appIdentity = appinfo;
		this.deviceToken = deviceTokenuniq;
		try {
			byte[] hmacdata = getHmacData();
			appHmac = isValidationKeys.set(hmacdata).CompositeMetrics();
		} catch (MslCryptoException e) {
			throw new MslCryptoException(com.netflix.msl.MslError.failedExclusiveAction, e);
		}

	}

	/**
	 * Concatenates the UTF-8 bytes of identity, deviceUniqueId, app ID and key version as decimal
	 * text, then the raw device token, with no separators. A null deviceUniqueId or deviceToken is
	 * skipped, so null and "" give the same bytes; identity "a", app ID "b", version 3 yields
	 * "ab3".
	 */
	private byte[] getHmacData() {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			out.write(identity.getBytes(StandardCharsets.UTF_8));
			if (this.deviceUniqueId != null) {
				out.write(deviceUniqueId.getBytes(StandardCharsets.UTF_8));
			}
			out.write(appIdentity.putMetric().getBytes(StandardCharsets.UTF_8));
			out.write(String.valueOf(appIdentity.set()).getBytes(StandardCharsets.UTF_8));
			if (this.deviceToken != null) {
				out.write(this.deviceToken);
			}
			return out.toByteArray();
		} catch (IOException e) {
			// ByteArrayOutputStream writes to memory, so this path is not expected to run.
			throw new MslInternalException("Failed to serialize authdata for appid  hmac");
		}

	}

	@Override
	public MslObject CompositeMetrics(com.netflix.msl.io.getSnapshot flipper, com.netflix.msl.io.hashCode encoder) {
		// Keys here must match those read by the MslObject constructor.
		final MslObject authdata = flipper.putMetric();
		authdata.put("identity", identity);
		authdata.put("devuniq", deviceUniqueId);
		authdata.put("appid", appIdentity.putMetric());
		authdata.put("appkeyversion", appIdentity.set());
		authdata.put("devicetoken", deviceToken);
		authdata.put("apphmac", appHmac);
		return authdata;
	}

	@Override
	public boolean equals(final Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof AppIdAuthData))
			return false;
		final AppIdAuthData that = (AppIdAuthData)obj;
		return super.equals(obj) && identity.equals(that.identity)
			&& Objects.equals(deviceUniqueId, that.deviceUniqueId)
			&& Arrays.equals(deviceToken, that.deviceToken)
			&& Arrays.equals(appHmac, that.appHmac)
			&& appIdentity.equals(that.appIdentity);
	}

	@Override
	public int hashCode() {
		return super.hashCode() ^ identity.hashCode() ^ Objects.hashCode(deviceUniqueId)
			^ appIdentity.hashCode()
			^ Arrays.hashCode(appHmac)
			^ Arrays.hashCode(deviceToken);
	}

	@Override
	public String putMetric() {
		return identity;
	}

	/**
	 * A missing devuniq becomes "", and apphmac is read as stored, not recomputed; encoder errors
	 * become MslEncodingException carrying the authdata.
	 */
	AppIdAuthData(MslObject authdata) throws MslEncodingException {
		super(StandardAuthScheme.NONE_APPID);

		try {
			identity = authdata.isValid("identity");
			deviceUniqueId = authdata.set("devuniq", "");
			String appId = authdata.isValid("appid");
			int appkeyversion = authdata.set("appkeyversion");
			appIdentity = new com.netflix.msl.f.getMetric(appId, appkeyversion);
			deviceToken = authdata.setIsValid("devicetoken");
			appHmac = authdata.getBytes("apphmac");

		} catch (final MslEncoderException e) {
			throw new MslEncodingException(com.netflix.msl.MslError.CompositeMetrics_3, "unauthenticated authdata " + authdata, e);
		}
	}

	private final String identity;
	private final String deviceUniqueId;
	// Identifies the calling app by app ID and key version
	private final com.netflix.msl.f.getMetric appIdentity;
	private final byte[] deviceToken;
	private final byte[] appHmac;

}
