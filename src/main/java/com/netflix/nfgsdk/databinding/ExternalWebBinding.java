/*
 * Inflates the external web layout with no parent and binds its linear-layout root, a logo image,
 * a web view, a view flipper and a toolbar. The static diff method looks the children up in a
 * fixed order and either returns a filled binding or throws a NullPointerException naming the
 * first missing id. The root is stored twice, as rootLayout and as the public diff field, and both
 * getMetric and getRoot return it.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import bindings.ViewBindingUtils;

import com.netflix.mediaclient.ui.widget.SafeViewFlipper;
import com.netflix.nfgsdk.R;

public final class ExternalWebBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout diff;

  @NonNull
  public final WebView putMetric;

  @NonNull
  public final SafeViewFlipper CompositeMetrics;

  @NonNull
  public final Toolbar set;

  @NonNull
  private ImageView centeredLogo;

  private ExternalWebBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView centeredLogo,
      @NonNull LinearLayout container, @NonNull WebView externalWebView,
      @NonNull SafeViewFlipper flipper, @NonNull Toolbar webToolbar) {
    this.rootLayout = rootLayout;
    this.centeredLogo = centeredLogo;
    this.diff = container;
    this.putMetric = externalWebView;
    this.CompositeMetrics = flipper;
    this.set = webToolbar;
  }

  @NonNull
  public final LinearLayout getMetric() {
    return rootLayout;
  }

  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ExternalWebBinding diff(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root is not attached and gets no layout parameters from a
    // parent, so the caller decides where it goes.
    View rootView = inflater.inflate(R.layout.external_web, null, false);
    int id;
    missingId: {
      id = R.id.centered_logo;
      ImageView centeredLogo = (ImageView) ViewBindingUtils.findChildViewById(rootView, id);
      if (centeredLogo == null) {
        break missingId;
      }

      // The root itself serves as the container, so no lookup is done for it; this cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.externalWebView;
      WebView externalWebView = (WebView) ViewBindingUtils.findChildViewById(rootView, id);
      if (externalWebView == null) {
        break missingId;
      }

      id = R.id.flipper;
      SafeViewFlipper flipper = (SafeViewFlipper) ViewBindingUtils.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      id = R.id.web_toolbar;
      Toolbar webToolbar = (Toolbar) ViewBindingUtils.findChildViewById(rootView, id);
      if (webToolbar == null) {
        break missingId;
      }

      return new ExternalWebBinding(container, centeredLogo, container, externalWebView,
          flipper, webToolbar);
    }
    // id still holds the failed lookup's id; for example, it is web_toolbar when only the toolbar
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
