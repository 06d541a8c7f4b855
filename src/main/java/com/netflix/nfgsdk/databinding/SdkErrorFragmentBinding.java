/*
 * Inflates the sdk_error_fragment layout and exposes its title, message and primary and secondary
 * action buttons as public fields. The static getMetric(LayoutInflater, ViewGroup) also requires a
 * center guideline, kept privately, and takes the root itself as the root container rather than
 * looking it up. The root ConstraintLayout ends up in rootView and rootContainer and is returned
 * by getRoot() and set().
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import bindings.ViewBindingUtils;

import com.netflix.mediaclient.ui.widget.NetflixTextButton;
import com.netflix.nfgsdk.R;

/**
 * Provides access to layout components from {@link R.layout.sdk_error_fragment}
 */
public final class SdkErrorFragmentBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Private, yet required at inflation: removing the guideline from the layout makes getMetric
   * throw.
   */
  @NonNull
  private Guideline centerGuideline;

  /**
   * The messageTextView view.
   */
  @NonNull
  public final TextView diff;

  /**
   * The primaryActionButton button.
   */
  @NonNull
  public final NetflixTextButton CompositeMetrics;

  /**
   * The same ConstraintLayout as rootView, taken from the root without a lookup.
   */
  @NonNull
  private ConstraintLayout rootContainer;

  /**
   * The secondaryActionButton button.
   */
  @NonNull
  public final NetflixTextButton set;

  /**
   * The titleTextView view.
   */
  @NonNull
  public final TextView putMetric;

  private SdkErrorFragmentBinding(@NonNull final ConstraintLayout rootView, @NonNull final Guideline centerGuideline,
      @NonNull final TextView messageText, @NonNull final NetflixTextButton primaryActionButton,
      @NonNull final ConstraintLayout rootContainer,
      @NonNull final NetflixTextButton secondaryActionButton, @NonNull final TextView titleText) {
    this.rootView = rootView;
    this.centerGuideline = centerGuideline;
    this.diff = messageText;
    this.CompositeMetrics = primaryActionButton;
    this.rootContainer = rootContainer;
    this.set = secondaryActionButton;
    this.putMetric = titleText;
  }

  /**
   * Inflates sdk_error_fragment without attaching it; parent, when not null, only supplies layout
   * params. Five ids are required, and the first for which ViewBindingUtils.findChildViewById returns null is named in the
   * thrown NullPointerException.
   */
  @NonNull
  public static SdkErrorFragmentBinding getMetric(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.sdk_error_fragment, parent, false);
    // Example: a layout lacking only the secondary button passes three checks, and the exception
    // names secondaryActionButton; titleTextView is never searched.
    int id = R.id.centerGuideline;
    Guideline centerGuideline = (Guideline) ViewBindingUtils.findChildViewById(root, id);
    if (centerGuideline != null) {
      id = R.id.messageTextView;
      TextView messageText = (TextView) ViewBindingUtils.findChildViewById(root, id);
      if (messageText != null) {
        id = R.id.primaryActionButton;
        NetflixTextButton primaryActionButton = (NetflixTextButton) ViewBindingUtils.findChildViewById(root, id);
        if (primaryActionButton != null) {
          // The root is cast here, mid-chain. A root that is not a ConstraintLayout throws
          // ClassCastException after primaryActionButton is found and before secondaryActionButton
          // is checked.
          ConstraintLayout rootContainer = (ConstraintLayout) root;
          id = R.id.secondaryActionButton;
          NetflixTextButton secondaryActionButton = (NetflixTextButton) ViewBindingUtils.findChildViewById(root, id);
          if (secondaryActionButton != null) {
            id = R.id.titleTextView;
            TextView titleText = (TextView) ViewBindingUtils.findChildViewById(root, id);
            if (titleText != null) {
              return new SdkErrorFragmentBinding((ConstraintLayout) root, centerGuideline, messageText,
                  primaryActionButton, rootContainer, secondaryActionButton, titleText);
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
   * Returns the same object as getRoot(), typed as ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout set() {
    return rootView;
  }
}
