/*
 * Inflates the login web-view layout with no parent and binds its relative-layout root, a
 * close-button image, a view flipper and a web view. The static diff method checks the three
 * children in order and throws a NullPointerException naming the first absent id. getMetric and
 * getRoot both return the root.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import bindings.ViewBindingUtils;

import com.netflix.mediaclient.ui.widget.NetflixImageView;
import com.netflix.mediaclient.ui.widget.SafeViewFlipper;
import com.netflix.nfgsdk.R;

public final class LoginWebviewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final NetflixImageView set;

  @NonNull
  public final SafeViewFlipper diff;

  @NonNull
  public final WebView CompositeMetrics;

  private LoginWebviewBinding(@NonNull RelativeLayout rootLayout,
      @NonNull NetflixImageView closeButton, @NonNull SafeViewFlipper flipper,
      @NonNull WebView loginWebview) {
    this.rootLayout = rootLayout;
    this.set = closeButton;
    this.diff = flipper;
    this.CompositeMetrics = loginWebview;
  }

  @NonNull
  public final RelativeLayout getMetric() {
    return rootLayout;
  }

  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LoginWebviewBinding diff(@NonNull LayoutInflater inflater) {
    // A null parent means the root is neither attached nor given layout parameters from a parent,
    // so the caller must add it.
    View rootView = inflater.inflate(R.layout.login_webview, null, false);
    int id;
    missingId: {
      id = R.id.closeButton;
      NetflixImageView closeButton = (NetflixImageView) ViewBindingUtils.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.flipper;
      SafeViewFlipper flipper = (SafeViewFlipper) ViewBindingUtils.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      id = R.id.login_webview;
      WebView loginWebview = (WebView) ViewBindingUtils.findChildViewById(rootView, id);
      if (loginWebview == null) {
        break missingId;
      }

      // The cast happens only after all lookups succeed and throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new LoginWebviewBinding((RelativeLayout) rootView, closeButton, flipper,
          loginWebview);
    }
    // With flipper and login_webview both missing, the message names flipper, the earlier check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
