/*
 * Binds an already inflated login form view: unlike the inflating factories, the static diff
 * method takes the root view and only looks up its twenty children by id. Every lookup is required
 * and runs in alphabetical id order. The first lookup that returns null ends the block and raises
 * a NullPointerException naming that id. The root is cast to ConstraintLayout and returned by both
 * getRoot and the instance diff method. The public field names are unrelated to the views they
 * hold, so the constructor is the map from each field to its layout id.
 */
package com.netflix.nfgsdk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import bindings.ViewBindingUtils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.netflix.mediaclient.ui.auth.login.phone.CountryFlagPicker;
import com.netflix.mediaclient.ui.widget.NetflixImageView;
import com.netflix.mediaclient.ui.widget.NetflixTextButton;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class LoginFormBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * logo and topSpacer are required at bind time but kept private.
   */
  @NonNull
  private ImageView logo;

  @NonNull
  private Space topSpacer;

  /**
   * Holds back_button.
   */
  @NonNull
  public final NetflixImageView getMetric;

  /**
   * putMetric holds the consents container and set holds the country picker.
   */
  @NonNull
  public final LinearLayout putMetric;

  @NonNull
  public final CountryFlagPicker set;

  /**
   * diff holds email_holder and CompositeMetrics its inline error; the name diff is also used for
   * the instance method returning the root and for the static factory.
   */
  @NonNull
  public final LinearLayout diff;

  @NonNull
  public final NetflixTextView CompositeMetrics;

  /**
   * toString and equals hold the footer and header text views; as fields they do not override the
   * Object methods of the same names.
   */
  @NonNull
  public final NetflixTextView toString;

  @NonNull
  public final NetflixTextView equals;

  /**
   * setIsValid is login_action_btn and isValid is login_action_help.
   */
  @NonNull
  public final NetflixTextButton setIsValid;

  @NonNull
  public final NetflixTextButton isValid;

  /**
   * getMetrics is the email input and CompositeMetricsCollector the password input.
   */
  @NonNull
  public final TextInputEditText getMetrics;

  @NonNull
  public final TextInputEditText CompositeMetricsCollector;

  /**
   * Holds password_holder; as a field it has no effect on Object.hashCode.
   */
  @NonNull
  public final LinearLayout hashCode;

  /**
   * createMetrics is password_inline_error and CompositeMetricsCollectorBuilder is
   * password_text_input_layout.
   */
  @NonNull
  public final NetflixTextView createMetrics;

  @NonNull
  public final TextInputLayout CompositeMetricsCollectorBuilder;

  /**
   * getSnapshot holds privacy, addMetricsCollector show_password, getLatestDiffAndReset sub_header
   * and StatefulSystemMetricsCollector username_text_input_layout.
   */
  @NonNull
  public final NetflixTextButton getSnapshot;

  @NonNull
  public final NetflixTextButton addMetricsCollector;

  @NonNull
  public final NetflixTextView getLatestDiffAndReset;

  @NonNull
  public final TextInputLayout StatefulSystemMetricsCollector;

  private LoginFormBinding(@NonNull ConstraintLayout rootLayout, @NonNull NetflixImageView backButton,
      @NonNull LinearLayout consents, @NonNull CountryFlagPicker countryPicker,
      @NonNull LinearLayout emailHolder, @NonNull NetflixTextView emailInlineError,
      @NonNull NetflixTextView footer, @NonNull NetflixTextView header,
      @NonNull NetflixTextButton loginActionButton, @NonNull NetflixTextButton loginActionHelp,
      @NonNull TextInputEditText loginEmail, @NonNull TextInputEditText loginPassword,
      @NonNull ImageView logo, @NonNull LinearLayout passwordHolder,
      @NonNull NetflixTextView passwordInlineError,
      @NonNull TextInputLayout passwordTextInputLayout, @NonNull NetflixTextButton privacy,
      @NonNull NetflixTextButton showPassword, @NonNull NetflixTextView subHeader,
      @NonNull Space topSpacer, @NonNull TextInputLayout usernameTextInputLayout) {
    this.rootLayout = rootLayout;
    this.getMetric = backButton;
    this.putMetric = consents;
    this.set = countryPicker;
    this.diff = emailHolder;
    this.CompositeMetrics = emailInlineError;
    this.toString = footer;
    this.equals = header;
    this.setIsValid = loginActionButton;
    this.isValid = loginActionHelp;
    this.getMetrics = loginEmail;
    this.CompositeMetricsCollector = loginPassword;
    this.logo = logo;
    this.hashCode = passwordHolder;
    this.createMetrics = passwordInlineError;
    this.CompositeMetricsCollectorBuilder = passwordTextInputLayout;
    this.getSnapshot = privacy;
    this.addMetricsCollector = showPassword;
    this.getLatestDiffAndReset = subHeader;
    this.topSpacer = topSpacer;
    this.StatefulSystemMetricsCollector = usernameTextInputLayout;
  }

  @NonNull
  public final ConstraintLayout diff() {
    return rootLayout;
  }

  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  /**
   * rootView must already contain the whole form, because nothing is inflated or attached here;
   * the caller owns where this view lives.
   */
  @NonNull
  public static LoginFormBinding diff(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.back_button;
      NetflixImageView backButton = (NetflixImageView) ViewBindingUtils.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.consents;
      LinearLayout consents = (LinearLayout) ViewBindingUtils.findChildViewById(rootView, id);
      if (consents == null) {
        break missingId;
      }

      id = R.id.country_picker;
      CountryFlagPicker countryPicker = (CountryFlagPicker) ViewBindingUtils.findChildViewById(rootView, id);
      if (countryPicker == null) {
        break missingId;
      }

      id = R.id.email_holder;
      LinearLayout emailHolder = (LinearLayout) ViewBindingUtils.findChildViewById(rootView, id);
      if (emailHolder == null) {
        break missingId;
      }

      id = R.id.email_inline_error;
      NetflixTextView emailInlineError = (NetflixTextView) ViewBindingUtils.findChildViewById(rootView, id);
      if (emailInlineError == null) {
        break missingId;
      }

      id = R.id.footer;
      NetflixTextView footer = (NetflixTextView) ViewBindingUtils.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.header;
      NetflixTextView header = (NetflixTextView) ViewBindingUtils.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.login_action_btn;
      NetflixTextButton loginActionButton = (NetflixTextButton) ViewBindingUtils.findChildViewById(rootView, id);
      if (loginActionButton == null) {
        break missingId;
      }

      id = R.id.login_action_help;
      NetflixTextButton loginActionHelp = (NetflixTextButton) ViewBindingUtils.findChildViewById(rootView, id);
      if (loginActionHelp == null) {
        break missingId;
      }

      id = R.id.login_email;
      TextInputEditText loginEmail = (TextInputEditText) ViewBindingUtils.findChildViewById(rootView, id);
      if (loginEmail == null) {
        break missingId;
      }

      id = R.id.login_password;
      TextInputEditText loginPassword = (TextInputEditText) ViewBindingUtils.findChildViewById(rootView, id);
      if (loginPassword == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = (ImageView) ViewBindingUtils.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.password_holder;
      LinearLayout passwordHolder = (LinearLayout) ViewBindingUtils.findChildViewById(rootView, id);
      if (passwordHolder == null) {
        break missingId;
      }

      id = R.id.password_inline_error;
      NetflixTextView passwordInlineError = (NetflixTextView) ViewBindingUtils.findChildViewById(rootView, id);
      if (passwordInlineError == null) {
        break missingId;
      }

      id = R.id.password_text_input_layout;
      TextInputLayout passwordTextInputLayout = (TextInputLayout) ViewBindingUtils.findChildViewById(rootView, id);
      if (passwordTextInputLayout == null) {
        break missingId;
      }

      id = R.id.privacy;
      NetflixTextButton privacy = (NetflixTextButton) ViewBindingUtils.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.show_password;
      NetflixTextButton showPassword = (NetflixTextButton) ViewBindingUtils.findChildViewById(rootView, id);
      if (showPassword == null) {
        break missingId;
      }

      id = R.id.sub_header;
      NetflixTextView subHeader = (NetflixTextView) ViewBindingUtils.findChildViewById(rootView, id);
      if (subHeader == null) {
        break missingId;
      }

      // The spacer is required too, so a layout without it fails to bind just as if a visible view
      // were missing.
      id = R.id.top_spacer;
      Space topSpacer = (Space) ViewBindingUtils.findChildViewById(rootView, id);
      if (topSpacer == null) {
        break missingId;
      }

      id = R.id.username_text_input_layout;
      TextInputLayout usernameTextInputLayout = (TextInputLayout) ViewBindingUtils.findChildViewById(rootView, id);
      if (usernameTextInputLayout == null) {
        break missingId;
      }

      // The cast runs only after all twenty lookups succeed and throws ClassCastException unless
      // the root is a ConstraintLayout.
      return new LoginFormBinding((ConstraintLayout) rootView, backButton, consents,
          countryPicker, emailHolder, emailInlineError, footer, header, loginActionButton,
          loginActionHelp, loginEmail, loginPassword, logo, passwordHolder, passwordInlineError,
          passwordTextInputLayout, privacy, showPassword, subHeader, topSpacer,
          usernameTextInputLayout);
    }
    // id names the first failed lookup: if both footer and logo are absent, footer is reported
    // because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
