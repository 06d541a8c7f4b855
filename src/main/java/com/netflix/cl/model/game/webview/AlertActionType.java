/*
 * Webview logging enum for the alert action taken: cancel or confirm.
 */
package com.netflix.cl.model.game.webview;

public enum AlertActionType {
  cancel,
  confirm
}
