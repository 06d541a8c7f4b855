package com.netflix.mediaclient.service.deviceauth.esn;

/**
 * Supplies the device's ESN and related identifiers.
 */
public interface EsnProvider {
  /**
   * EsnManager hands out its delegate through this interface, limiting callers to these accessors.
   */
  String getEsn();

  String getSecureEsn();

  byte[] getBytes();

  String getDeviceId();

  String getDeviceType();
}
