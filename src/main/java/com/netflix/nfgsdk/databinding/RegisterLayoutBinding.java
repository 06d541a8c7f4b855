/*
 * Inflates the register layout and binds its included login form, status group and status message.
 * The static getMetric(LayoutInflater, ViewGroup) finds the login_form include as a plain View and
 * hands it to LoginFormBinding.diff, whose result becomes the public getMetric field. The root
 * FrameLayout is stored in both rootView and rootFrame and returned by getRoot() and
 * CompositeMetrics().
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bindings.ViewBindingUtils;

import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

/**
 * Provides access to layout components from {@link R.layout.register_layout}
 */
public final class RegisterLayoutBinding {

  @NonNull
  private final FrameLayout rootView;

  /**
   * Binding of the included login_form layout.
   */
  @NonNull
  public final LoginFormBinding getMetric;

  /**
   * The login_status_group layout.
   */
  @NonNull
  public final LinearLayout set;

  /**
   * The login_status_message view.
   */
  @NonNull
  public final NetflixTextView CompositeMetrics;

  /**
   * The same FrameLayout object as rootView; the factory sets both from the inflated root.
   */
  @NonNull
  private FrameLayout rootFrame;

  private RegisterLayoutBinding(@NonNull FrameLayout rootView, @NonNull LoginFormBinding loginForm,
      @NonNull LinearLayout loginStatusGroup, @NonNull NetflixTextView loginStatusMessage,
      @NonNull FrameLayout rootFrame) {
    this.rootView = rootView;
    this.getMetric = loginForm;
    this.set = loginStatusGroup;
    this.CompositeMetrics = loginStatusMessage;
    this.rootFrame = rootFrame;
  }

  @NonNull
  public static RegisterLayoutBinding getMetric(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // parent may be null; with attachToRoot false it only supplies layout params, and the caller
    // must attach getRoot().
    View root = inflater.inflate(R.layout.register_layout, parent, false);
    int id = R.id.login_form;
    View loginForm = ViewBindingUtils.findChildViewById(root, id);
    if (loginForm != null) {
      // The included login_form is wrapped before login_status_group is checked, so anything
      // LoginFormBinding.diff throws surfaces ahead of the later lookups.
      LoginFormBinding loginForm1 = LoginFormBinding.diff(loginForm);
      id = R.id.login_status_group;
      LinearLayout loginStatusGroup = (LinearLayout) ViewBindingUtils.findChildViewById(root, id);
      if (loginStatusGroup != null) {
        id = R.id.login_status_message;
        NetflixTextView loginStatusMessage = (NetflixTextView) ViewBindingUtils.findChildViewById(root, id);
        if (loginStatusMessage != null) {
          return new RegisterLayoutBinding((FrameLayout) root, loginForm1, loginStatusGroup,
              loginStatusMessage, (FrameLayout) root);
        }
      }
    }
    // Because id is set before each lookup, the message names the first of login_form,
    // login_status_group or login_status_message whose lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(
        root.getResources().getResourceName(id)));
  }

  /**
   * Same object as getRoot(), typed as FrameLayout.
   */
  @NonNull
  public final FrameLayout CompositeMetrics() {
    return rootView;
  }

  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
