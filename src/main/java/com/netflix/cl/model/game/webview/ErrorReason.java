/*
 * Webview logging enum listing the eight reasons a webview error can carry.
 */
package com.netflix.cl.model.game.webview;

public enum ErrorReason {
  didNotReceiveURLLoaded,
  didNotReceiveWebBridgeReady,
  failedToLoad,
  initializationError,
  invalidState,
  missingAutoLoginToken,
  timedOut,
  unrecoverableError
}
