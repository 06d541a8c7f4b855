package com.netflix.mediaclient.service.deviceauth.drm;

import com.netflix.mediaclient.util.StringUtils;

/**
 * Only WIDEVINE_L3 exists, so fromName can return nothing else.
 */
public enum SecurityLevel {
  WIDEVINE_L3("L3-");

  private String prefix;
  private int version;

  private SecurityLevel(String prefix) {
    this.prefix = prefix;
    this.version = 3;
  }

  /**
   * Looks up a security level by its constant name, ignoring surrounding whitespace.
   */
  public static SecurityLevel fromName(String esn) {
    // Empty input or any other trimmed name returns null, so callers must check.
    if(!StringUtils.isEmpty(esn) && esn.trim().equals(WIDEVINE_L3.name())) {
      return WIDEVINE_L3;
    } else {
      return null;
    }
  }
}
