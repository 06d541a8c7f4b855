/*
 * Webview logging enum for a bridge message's direction between native and web.
 */
package com.netflix.cl.model.game.webview;

public enum BridgeMessageDirection {
  nativeToWeb,
  webToNative
}
