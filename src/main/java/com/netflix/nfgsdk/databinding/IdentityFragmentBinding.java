/*
 * Inflates the handle-entry layout and binds a nested-scroll-view root plus sixteen views looked
 * up by id: buttons, text views, containers, an input field with its layout, an image, a toolbar
 * and two progress bars. The static CompositeMetrics method inflates without attaching and looks
 * each child up in a fixed order. It builds the binding only if every required view exists. Two
 * lookups, the creation-button container and loading_view, are optional and may leave their fields
 * null, so callers must check those. Any missing required view ends in a NullPointerException
 * naming its resource.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import bindings.ViewBindingUtils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.netflix.mediaclient.ui.widget.NetflixImageView;
import com.netflix.mediaclient.ui.widget.NetflixTextButton;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class IdentityFragmentBinding {
  /**
   * Root of the inflated layout; the same object is also stored in scrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Field names do not follow the layout ids, and the constructor is the map: set holds
   * handle_creation_button, getMetric handle_desc, putMetric handle_entry_container, diff
   * handle_helper_text and CompositeMetrics handle_input_field.
   */
  @NonNull
  public final NetflixTextButton set;

  /**
   * May be null: its lookup has no null check, so a layout without
   * handle_creation_button_container still binds.
   */
  @Nullable
  private FrameLayout handleCreationButtonContainer;

  @NonNull
  public final NetflixTextView getMetric;

  @NonNull
  public final LinearLayout putMetric;

  @NonNull
  public final NetflixTextView diff;

  @NonNull
  private LinearLayout handleHelperTextContainer;

  @NonNull
  private NetflixImageView handleImage;

  @NonNull
  public final TextInputEditText CompositeMetrics;

  /**
   * isValid holds handle_text_counter, getMetrics the input layout, toString handle_title,
   * setIsValid the toolbar and equals learn_more_button; as fields, toString and equals do not
   * override the Object methods.
   */
  @NonNull
  public final NetflixTextView isValid;

  @NonNull
  public final TextInputLayout getMetrics;

  @NonNull
  public final NetflixTextView toString;

  @NonNull
  public final Toolbar setIsValid;

  @NonNull
  public final NetflixTextButton equals;

  @NonNull
  public final ProgressBar createMetrics;

  /**
   * loading_view is optional, so this ProgressBar can be null, while createMetrics, bound to
   * loading_indicator, cannot.
   */
  @Nullable
  public final ProgressBar CompositeMetricsCollector;

  /**
   * Same object as rootView, because the root is cast to a NestedScrollView rather than looked up.
   */
  @NonNull
  private NestedScrollView scrollView;

  /**
   * Holds suggest_handle_button; as a field it has no effect on Object.hashCode.
   */
  @NonNull
  public final AppCompatImageButton hashCode;

  private IdentityFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull NetflixTextButton handleCreationButton, @Nullable FrameLayout handleCreationButtonContainer,
      @NonNull NetflixTextView handleDesc, @NonNull LinearLayout handleEntryContainer,
      @NonNull NetflixTextView handleHelperText, @NonNull LinearLayout handleHelperTextContainer,
      @NonNull NetflixImageView handleImage, @NonNull TextInputEditText handleInputField,
      @NonNull NetflixTextView handleTextCounter, @NonNull TextInputLayout handleTextInputLayout,
      @NonNull NetflixTextView handleTitle, @NonNull Toolbar handleToolbar,
      @NonNull NetflixTextButton learnMoreButton, @NonNull ProgressBar loadingIndicator,
      @Nullable ProgressBar loadingView, @NonNull NestedScrollView scrollView,
      @NonNull AppCompatImageButton suggestHandleButton) {
    this.rootView = rootView;
    this.set = handleCreationButton;
    this.handleCreationButtonContainer = handleCreationButtonContainer;
    this.getMetric = handleDesc;
    this.putMetric = handleEntryContainer;
    this.diff = handleHelperText;
    this.handleHelperTextContainer = handleHelperTextContainer;
    this.handleImage = handleImage;
    this.CompositeMetrics = handleInputField;
    this.isValid = handleTextCounter;
    this.getMetrics = handleTextInputLayout;
    this.toString = handleTitle;
    this.setIsValid = handleToolbar;
    this.equals = learnMoreButton;
    this.createMetrics = loadingIndicator;
    this.CompositeMetricsCollector = loadingView;
    this.scrollView = scrollView;
    this.hashCode = suggestHandleButton;
  }

  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Returns the same root as getRoot, typed as NestedScrollView.
   */
  @NonNull
  public final NestedScrollView putMetric() {
    return rootView;
  }

  @NonNull
  public static IdentityFragmentBinding CompositeMetrics(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so parent, when given, only supplies layout parameters, and the
    // caller must add the root itself.
    View rootView = inflater.inflate(R.layout.identity_fragment, parent, false);
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.handle_creation_button;
      NetflixTextButton handleCreationButton = (NetflixTextButton) ViewBindingUtils.findChildViewById(rootView, id);
      if (handleCreationButton == null) {
        break missingId;
      }

      // No null check follows, so a missing container is accepted; id is overwritten by the next
      // lookup before any break can report it.
      id = R.id.handle_creation_button_container;
      FrameLayout handleCreationButtonContainer = (FrameLayout) ViewBindingUtils.findChildViewById(rootView, id);

      id = R.id.handle_desc;
      NetflixTextView handleDesc = (NetflixTextView) ViewBindingUtils.findChildViewById(rootView, id);
      if (handleDesc == null) {
        break missingId;
      }

      id = R.id.handle_entry_container;
      LinearLayout handleEntryContainer = (LinearLayout) ViewBindingUtils.findChildViewById(rootView, id);
      if (handleEntryContainer == null) {
        break missingId;
      }

      id = R.id.handle_helper_text;
      NetflixTextView handleHelperText = (NetflixTextView) ViewBindingUtils.findChildViewById(rootView, id);
      if (handleHelperText == null) {
        break missingId;
      }

      id = R.id.handle_helper_text_container;
      LinearLayout handleHelperTextContainer = (LinearLayout) ViewBindingUtils.findChildViewById(rootView, id);
      if (handleHelperTextContainer == null) {
        break missingId;
      }

      id = R.id.handle_image;
      NetflixImageView handleImage = (NetflixImageView) ViewBindingUtils.findChildViewById(rootView, id);
      if (handleImage == null) {
        break missingId;
      }

      id = R.id.handle_input_field;
      TextInputEditText handleInputField = (TextInputEditText) ViewBindingUtils.findChildViewById(rootView, id);
      if (handleInputField == null) {
        break missingId;
      }

      id = R.id.handle_text_counter;
      NetflixTextView handleTextCounter = (NetflixTextView) ViewBindingUtils.findChildViewById(rootView, id);
      if (handleTextCounter == null) {
        break missingId;
      }

      id = R.id.handle_text_input_layout;
      TextInputLayout handleTextInputLayout = (TextInputLayout) ViewBindingUtils.findChildViewById(rootView, id);
      if (handleTextInputLayout == null) {
        break missingId;
      }

      id = R.id.handle_title;
      NetflixTextView handleTitle = (NetflixTextView) ViewBindingUtils.findChildViewById(rootView, id);
      if (handleTitle == null) {
        break missingId;
      }

      id = R.id.handle_toolbar;
      Toolbar handleToolbar = (Toolbar) ViewBindingUtils.findChildViewById(rootView, id);
      if (handleToolbar == null) {
        break missingId;
      }

      id = R.id.learn_more_button;
      NetflixTextButton learnMoreButton = (NetflixTextButton) ViewBindingUtils.findChildViewById(rootView, id);
      if (learnMoreButton == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = (ProgressBar) ViewBindingUtils.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.loading_view;
      // Optional like the container above, so a null result is passed straight to the constructor.
      ProgressBar loadingView = (ProgressBar) ViewBindingUtils.findChildViewById(rootView, id);

      // The root itself is the scroll view, so no lookup is needed; the cast throws
      // ClassCastException if the layout root is another type.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.suggest_handle_button;
      AppCompatImageButton suggestHandleButton = (AppCompatImageButton) ViewBindingUtils.findChildViewById(rootView, id);
      if (suggestHandleButton == null) {
        break missingId;
      }

      return new IdentityFragmentBinding(scrollView, handleCreationButton,
          handleCreationButtonContainer, handleDesc, handleEntryContainer, handleHelperText,
          handleHelperTextContainer, handleImage, handleInputField, handleTextCounter,
          handleTextInputLayout, handleTitle, handleToolbar, learnMoreButton, loadingIndicator, loadingView,
          scrollView, suggestHandleButton);
    }
    // id still holds the failed lookup's id; with both handle_desc and handle_title missing,
    // handle_desc is named because it is checked first. The two optional ids never reach here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
