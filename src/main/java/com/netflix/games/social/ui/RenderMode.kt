/*
 * Lists three render choices: none, native or web view.
 */
package com.netflix.games.social.ui

public enum class RenderMode {
  NONE,
  NATIVE,
  WEBVIEW,
}
