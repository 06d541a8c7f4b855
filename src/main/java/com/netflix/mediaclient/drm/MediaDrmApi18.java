/*
 * Adapts Android's MediaDrm to the app's Drm interface by forwarding each call to one MediaDrm
 * built in the constructor for the given scheme UUID. Session IDs from openSession feed key
 * requests, key responses, crypto sessions and closeSession. Platform results are wrapped in small
 * adapters (KeyRequestWrapper, CryptoSessionWrapper, an anonymous ProvisionRequest), so callers
 * see only Drm types. Platform events are relayed to a Drm.EventListener with this wrapper as
 * their source, and release frees the MediaDrm.
 */
package com.netflix.mediaclient.drm;

import android.annotation.TargetApi;
import android.media.DeniedByServerException;
import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;

import com.netflix.mediaclient.drm.api.Drm;

import java.util.HashMap;
import java.util.UUID;

@TargetApi(18)
public class MediaDrmApi18 implements Drm {
    /**
     * This is the platform MediaDrm behind every method; it is protected so MediaDrmApi28 can
     * close it in its own release.
     */
    protected final MediaDrm mediaDrm;

    MediaDrmApi18(UUID uuid) throws UnsupportedSchemeException {
        // A null UUID is rejected with IllegalStateException before the platform object is built;
        // an unsupported scheme surfaces as UnsupportedSchemeException from the MediaDrm
        // constructor.
        if (uuid == null) {
            throw new IllegalStateException("UUID can not be null");
        }
        this.mediaDrm = new MediaDrm(uuid);
    }

    @Override
    public final byte[] openSession() {
        try {
            return this.mediaDrm.openSession();
        } catch (Throwable e) {
            // Checked platform exceptions from openSession leave this method unwrapped and
            // undeclared, through sneakyThrow.
            throw sneakyThrow(e);
        }
    }

    @Override
    public final void closeSession(byte[] sessionId) {
        // Only IllegalStateException is swallowed here; any other exception from closeSession
        // still reaches the caller.
        try {
            this.mediaDrm.closeSession(sessionId);
        } catch (IllegalStateException e) {
            // ignored
        }
    }

    @Override
    public final void setOnEventListener(final Drm.EventListener licenseListener) {
        MediaDrm mediaDrm = this.mediaDrm;
        final MediaDrm.OnEventListener listener = new MediaDrm.OnEventListener() {
            @Override
            public final void onEvent(MediaDrm md, byte[] sid, int event, int extra, byte[] data) {
                // Events reach the caller with this wrapper, not the platform MediaDrm, as their
                // source, and the md argument is dropped.
                licenseListener.onEvent(MediaDrmApi18.this, sid, event, extra, data);
            }
        };
        mediaDrm.setOnEventListener(listener);
    }

    /**
     * Being an inner class rather than a static one, each wrapper also holds its MediaDrmApi18;
     * every method forwards unchanged to the platform crypto session.
     */
    public final class CryptoSessionWrapper implements Drm.CryptoSession {
        protected MediaDrm.CryptoSession cryptoSession;

        CryptoSessionWrapper(MediaDrm.CryptoSession session) {
            this.cryptoSession = session;
        }

        @Override
        public final byte[] encrypt(byte[] input, byte[] keyid, byte[] iv) {
            return this.cryptoSession.encrypt(input, keyid, iv);
        }

        @Override
        public final byte[] decrypt(byte[] input, byte[] keyid, byte[] iv) {
            return this.cryptoSession.decrypt(input, keyid, iv);
        }

        @Override
        public final byte[] sign(byte[] message, byte[] keyid) {
            return this.cryptoSession.sign(message, keyid);
        }

        @Override
        public final boolean verify(byte[] message, byte[] signature, byte[] keyid) {
            return this.cryptoSession.verify(message, signature, keyid);
        }
    }

    @Override
    public final void setPropertyString(String name, String value) {
        this.mediaDrm.setPropertyString(name, value);
    }

    @Override
    public final String getPropertyString(String name) {
        return this.mediaDrm.getPropertyString(name);
    }

    @Override
    public final Drm.CryptoSession getCryptoSession(byte[] sessionId, String algorithm, String macAlgorithm) {
        return new CryptoSessionWrapper(this.mediaDrm.getCryptoSession(sessionId, algorithm, macAlgorithm));
    }

    @Override
    public final Drm.KeyRequest getKeyRequest(byte[] initData, byte[] sessionId, String mimetype, HashMap<String, String> params) {
        try {
            // The key type is fixed at 2 for every request, and failures, checked or not, are
            // rethrown as they are.
            return new KeyRequestWrapper(this.mediaDrm.getKeyRequest(initData, sessionId, mimetype, 2, params));
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public static final class KeyRequestWrapper implements Drm.KeyRequest {
        private MediaDrm.KeyRequest keyRequest;

        KeyRequestWrapper(MediaDrm.KeyRequest request) {
            this.keyRequest = request;
        }

        @Override
        public final byte[] getData() {
            return this.keyRequest.getData();
        }
    }

    @Override
    public final byte[] provideKeyResponse(byte[] sessionId, byte[] response) {
        try {
            // As with openSession, checked failures pass through sneakyThrow untouched.
            return this.mediaDrm.provideKeyResponse(sessionId, response);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public final byte[] getPropertyByteArray(String packageName) {
        return this.mediaDrm.getPropertyByteArray(packageName);
    }

    @Override
    public final void restoreKeys(byte[] keysetId, byte[] value) {
        this.mediaDrm.restoreKeys(keysetId, value);
    }

    @Override
    public final void removeKeys(byte[] keysetId) {
        this.mediaDrm.removeKeys(keysetId);
    }

    @Override
    public final void provideProvisionResponse(byte[] signRequest) throws DeniedByServerException {
        this.mediaDrm.provideProvisionResponse(signRequest);
    }

    @Override
    public final Drm.ProvisionRequest getProvisionRequest() {
        final MediaDrm.ProvisionRequest request = this.mediaDrm.getProvisionRequest();
        // The anonymous adapter captures the platform request and reads its data and default URL
        // from it on each call.
        return new Drm.ProvisionRequest() {
            @Override
            public final byte[] getData() {
                return request.getData();
            }

            @Override
            public final String getDefaultUrl() {
                return request.getDefaultUrl();
            }
        };
    }

    /**
     * MediaDrmApi28 overrides this to call close instead.
     */
    @Override
    public void release() {
        this.mediaDrm.release();
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure makes the cast a no-op, so the original Throwable, checked or not, is
        // thrown unchanged; the RuntimeException return type never yields a value and only lets
        // callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
