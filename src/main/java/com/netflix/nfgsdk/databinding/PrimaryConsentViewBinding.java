/*
 * Inflates the primary consent layout and keeps its checkbox, divider and text views, each checked
 * for presence before construction. The static set(LayoutInflater) is the only caller of the
 * private constructor and looks up consent_checkbox, consent_divider and consent_text in that
 * order. The root ConstraintLayout is returned by both CompositeMetrics() and getRoot(), and the
 * divider is held in a private field.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import bindings.ViewBindingUtils;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

/**
 * Provides access to layout components from {@link R.layout.primary_consent_view}
 */
public final class PrimaryConsentViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The consent_checkbox view.
   */
  @NonNull
  public final MaterialCheckBox putMetric;

  /**
   * Looked up as a plain View with no cast, so any view type under consent_divider passes. It is
   * still required, so a layout without it makes set() throw.
   */
  @NonNull
  private View consentDivider;

  /**
   * The consent_text view.
   */
  @NonNull
  public final NetflixTextView getMetric;

  private PrimaryConsentViewBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final MaterialCheckBox consentCheckbox, @NonNull final View consentDivider,
      @NonNull final NetflixTextView consentText) {
    this.rootView = rootView;
    this.putMetric = consentCheckbox;
    this.consentDivider = consentDivider;
    this.getMetric = consentText;
  }

  /**
   * Inflates primary_consent_view with no parent, so nothing is attached and the caller must add
   * getRoot() to a hierarchy itself. Throws NullPointerException naming the first required id for
   * which ViewBindingUtils.findChildViewById returns null.
   */
  @NonNull
  public static PrimaryConsentViewBinding set(@NonNull LayoutInflater inflater) {
    // With a null parent, the root element's layout_ attributes have no container to build params
    // from and are dropped, so the caller supplies params when attaching.
    View root = inflater.inflate(R.layout.primary_consent_view, null, false);
    int id = R.id.consent_checkbox;
    MaterialCheckBox consentCheckbox = (MaterialCheckBox) ViewBindingUtils.findChildViewById(root, id);
    if (consentCheckbox != null) {
      id = R.id.consent_divider;
      View consentDivider = ViewBindingUtils.findChildViewById(root, id);
      if (consentDivider != null) {
        id = R.id.consent_text;
        NetflixTextView consentText = (NetflixTextView) ViewBindingUtils.findChildViewById(root, id);
        if (consentText != null) {
          return new PrimaryConsentViewBinding((ConstraintLayout) root, consentCheckbox, consentDivider,
              consentText);
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(
        root.getResources().getResourceName(id)));
  }

  /**
   * Same root as getRoot(), but typed as ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout CompositeMetrics() {
    return rootView;
  }

  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
