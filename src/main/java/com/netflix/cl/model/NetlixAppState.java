/*
 * Whether the app was in the background or in the foreground.
 */
package com.netflix.cl.model;

public enum NetlixAppState {
  background,
  foreground
}
