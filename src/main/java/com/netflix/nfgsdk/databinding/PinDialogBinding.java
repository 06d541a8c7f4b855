/*
 * Inflates the PIN dialog layout and exposes its spinner, forgot view, error icon, input field and
 * message view as public fields. The static getMetric(LayoutInflater, ViewGroup) inflates without
 * attaching, then looks up the five ids in a fixed order and stops at the first missing one. The
 * root ConstraintLayout is returned by both getRoot() and putMetric(), which differ only in static
 * type.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import bindings.ViewBindingUtils;

import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

/**
 * Provides access to layout components from {@link R.layout.pin_dialog}
 */
public final class PinDialogBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The dialog_pin_progress_spinner view.
   */
  @NonNull
  public final ProgressBar putMetric;

  /**
   * The pin_forgot view.
   */
  @NonNull
  public final NetflixTextView diff;

  /**
   * The pin_ic_input_error icon.
   */
  @NonNull
  public final ImageView getMetric;

  /**
   * The pin_input field.
   */
  @NonNull
  public final EditText CompositeMetrics;

  /**
   * The pin_message view.
   */
  @NonNull
  public final NetflixTextView set;

  private PinDialogBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ProgressBar progressSpinner, @NonNull final NetflixTextView pinForgot,
      @NonNull final ImageView pinErrorIcon, @NonNull final EditText pinInput,
      @NonNull final NetflixTextView pinMessage) {
    this.rootView = rootView;
    this.putMetric = progressSpinner;
    this.diff = pinForgot;
    this.getMetric = pinErrorIcon;
    this.CompositeMetrics = pinInput;
    this.set = pinMessage;
  }

  /**
   * parent may be null; because attachToRoot is false it only supplies layout params, so the
   * caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static PinDialogBinding getMetric(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.pin_dialog, parent, false);
    // Each step reassigns id before its lookup, so a broken chain reports that id. For example, a
    // layout lacking pin_input passes the spinner, forgot and error-icon checks and reports
    // pin_input.
    int id = R.id.dialog_pin_progress_spinner;
    ProgressBar progressSpinner = (ProgressBar) ViewBindingUtils.findChildViewById(root, id);
    if (progressSpinner != null) {
      id = R.id.pin_forgot;
      NetflixTextView pinForgot = (NetflixTextView) ViewBindingUtils.findChildViewById(root, id);
      if (pinForgot != null) {
        id = R.id.pin_ic_input_error;
        ImageView pinErrorIcon = (ImageView) ViewBindingUtils.findChildViewById(root, id);
        if (pinErrorIcon != null) {
          id = R.id.pin_input;
          EditText pinInput = (EditText) ViewBindingUtils.findChildViewById(root, id);
          if (pinInput != null) {
            id = R.id.pin_message;
            NetflixTextView pinMessage = (NetflixTextView) ViewBindingUtils.findChildViewById(root, id);
            if (pinMessage != null) {
              return new PinDialogBinding((ConstraintLayout) root, progressSpinner, pinForgot,
                  pinErrorIcon, pinInput, pinMessage);
            }
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(
        root.getResources().getResourceName(id)));
  }

  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Same object as getRoot(), typed as ConstraintLayout so callers need no cast.
   */
  @NonNull
  public final ConstraintLayout putMetric() {
    return rootView;
  }
}
