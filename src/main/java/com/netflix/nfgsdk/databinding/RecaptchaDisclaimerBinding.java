/*
 * Inflates the recaptcha disclaimer directly into a required parent and binds its info text and
 * not-a-bot button. The static putMetric(LayoutInflater, ViewGroup) attaches the inflated views to
 * parent, searches parent for them, and stores parent itself as the root.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import bindings.ViewBindingUtils;

import com.netflix.mediaclient.ui.widget.NetflixTextButton;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

/**
 * Provides access to layout components from {@link R.layout.recaptcha_disclaimer}
 */
public final class RecaptchaDisclaimerBinding {

  /**
   * Holds the parent passed to putMetric rather than a view inflated from the layout, so getRoot()
   * returns the caller's own container.
   */
  @NonNull
  private final View rootView;

  /**
   * The recaptcha_info view.
   */
  @NonNull
  public final NetflixTextView getMetric;

  /**
   * The recaptcha_notbot button.
   */
  @NonNull
  public final NetflixTextButton CompositeMetrics;

  private RecaptchaDisclaimerBinding(@NonNull final View rootView, @NonNull final NetflixTextView recaptchaInfo,
      @NonNull final NetflixTextButton recaptchaNotbot) {
    this.rootView = rootView;
    this.getMetric = recaptchaInfo;
    this.CompositeMetrics = recaptchaNotbot;
  }

  @NonNull
  public static RecaptchaDisclaimerBinding putMetric(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The two-argument inflate with a non-null parent attaches the inflated views and returns
    // parent. The result is therefore dropped and the lookups run against parent; each call adds
    // another copy of the layout.
    inflater.inflate(R.layout.recaptcha_disclaimer, parent);
    int id = R.id.recaptcha_info;
    NetflixTextView recaptchaInfo = (NetflixTextView) ViewBindingUtils.findChildViewById(parent, id);
    if (recaptchaInfo != null) {
      id = R.id.recaptcha_notbot;
      NetflixTextButton recaptchaNotbot = (NetflixTextButton) ViewBindingUtils.findChildViewById(parent, id);
      if (recaptchaNotbot != null) {
        return new RecaptchaDisclaimerBinding(parent, recaptchaInfo, recaptchaNotbot);
      }
    }
    // Names the first id for which ViewBindingUtils.findChildViewById returned null, because id is updated before each lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(
        parent.getResources().getResourceName(id)));
  }

  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
