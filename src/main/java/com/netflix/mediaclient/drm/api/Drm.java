/*
 * Session-scoped calls (crypto, key request, key response, restore, remove and close) take the
 * byte array id that openSession returned. Properties, provisioning, the event listener and
 * release take no id and act on the engine as a whole.
 */
package com.netflix.mediaclient.drm.api;

import android.media.DeniedByServerException;

import java.util.HashMap;

/**
 * A DRM engine: sessions, key requests and responses, provisioning, properties and crypto
 * sessions.
 */
public interface Drm {
    byte[] openSession();

    void closeSession(byte[] sessionId);

    void setOnEventListener(EventListener listener);

    void setPropertyString(String name, String value);

    String getPropertyString(String name);

    byte[] getPropertyByteArray(String name);

    CryptoSession getCryptoSession(byte[] sessionId, String algorithm, String macAlgorithm);

    /**
     * params is a HashMap rather than a Map, so callers must pass that concrete type.
     */
    KeyRequest getKeyRequest(byte[] initData, byte[] sessionId, String mimetype, HashMap<String, String> params);

    byte[] provideKeyResponse(byte[] sessionId, byte[] response);

    void restoreKeys(byte[] sessionId, byte[] keySetId);

    void removeKeys(byte[] sessionId);

    ProvisionRequest getProvisionRequest();

    /**
     * This is the only method that declares a checked exception, so callers must handle
     * DeniedByServerException.
     */
    void provideProvisionResponse(byte[] response) throws DeniedByServerException;

    void release();

    interface EventListener {
        /**
         * The listener receives the Drm that raised the event, so one listener can serve several
         * engines.
         */
        void onEvent(Drm drm, byte[] sessionId, int event, int extra, byte[] data);
    }

    interface CryptoSession {
        byte[] encrypt(byte[] input, byte[] keyid, byte[] iv);

        byte[] decrypt(byte[] input, byte[] keyid, byte[] iv);

        byte[] sign(byte[] message, byte[] keyid);

        boolean verify(byte[] message, byte[] signature, byte[] keyid);
    }

    interface KeyRequest {
        byte[] getData();
    }

    interface ProvisionRequest {
        byte[] getData();

        String getDefaultUrl();
    }
}
