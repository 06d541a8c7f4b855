/*
 * Binds an already inflated login screen. bind looks up twenty required views and two optional
 * ones by ID beneath the given root, in a fixed order, and returns them with the root in a holder.
 * The local id tracks the current required lookup, so the first null result breaks out of the
 * labeled block and produces a NullPointerException naming that view's resource. Nothing here
 * inflates a layout: the caller supplies the root, which must be a ConstraintLayout. That root is
 * stored both as root and as constraintRoot.
 */
package com.netflix.nfgsdk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import bindings.ViewBindingUtils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.netflix.mediaclient.ui.auth.login.RecaptchaDisclaimer;
import com.netflix.mediaclient.ui.auth.login.phone.CountryFlagPicker;
import com.netflix.mediaclient.ui.widget.NetflixImageView;
import com.netflix.mediaclient.ui.widget.NetflixTextButton;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class LoginBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final NetflixImageView backButton;

  @NonNull
  public final CountryFlagPicker countryPicker;

  @NonNull
  public final LinearLayout emailHolder;

  @NonNull
  public final NetflixTextView emailInlineError;

  /**
   * Null whenever the bound layout has no view with R.id.guideline, so callers must check before
   * use. krakenLoginTrialSidebar below follows the same rule.
   */
  @Nullable
  public final Guideline guideline;

  @Nullable
  public final Group krakenLoginTrialSidebar;

  @NonNull
  public final NetflixTextButton loginActionBtn;

  @NonNull
  public final NetflixTextButton loginActionForgotPass;

  @NonNull
  public final NetflixTextButton loginActionHelp;

  @NonNull
  public final TextInputEditText loginEmail;

  @NonNull
  public final TextInputEditText loginPassword;

  /**
   * bind passes the same ConstraintLayout here as for root, so this is not a separate nested
   * layout.
   */
  @NonNull
  private ConstraintLayout constraintRoot;

  @NonNull
  public final NetflixTextView loginTrialDescription;

  /**
   * Typed as a plain View because bind applies no cast to this lookup, so a view of any class with
   * that ID is accepted.
   */
  @NonNull
  public final View loginTrialDivider;

  @NonNull
  private ImageView logo;

  @NonNull
  public final LinearLayout passwordHolder;

  @NonNull
  public final NetflixTextView passwordInlineError;

  @NonNull
  public final TextInputLayout passwordTextInputLayout;

  @NonNull
  public final RecaptchaDisclaimer recaptchaDisclaimer;

  @NonNull
  public final NetflixTextButton recaptchaDisclaimerCta;

  @NonNull
  public final NetflixTextButton registerActionBtn;

  @NonNull
  public final NetflixTextButton showPassword;

  @NonNull
  public final TextInputLayout usernameTextInputLayout;

  /**
   * The parameter order must match the argument list in bind, since many parameters share a type,
   * for example NetflixTextButton or NetflixTextView, and a swapped pair would compile and bind
   * the wrong view.
   */
  private LoginBinding(@NonNull ConstraintLayout root,
      @NonNull NetflixImageView backButton, @NonNull CountryFlagPicker countryPicker,
      @NonNull LinearLayout emailHolder, @NonNull NetflixTextView emailInlineError,
      @Nullable Guideline guideline, @Nullable Group krakenLoginTrialSidebar,
      @NonNull NetflixTextButton loginActionBtn, @NonNull NetflixTextButton loginActionForgotPass,
      @NonNull NetflixTextButton loginActionHelp, @NonNull TextInputEditText loginEmail,
      @NonNull TextInputEditText loginPassword, @NonNull ConstraintLayout constraintRoot,
      @NonNull NetflixTextView loginTrialDescription, @NonNull View loginTrialDivider,
      @NonNull ImageView logo, @NonNull LinearLayout passwordHolder,
      @NonNull NetflixTextView passwordInlineError,
      @NonNull TextInputLayout passwordTextInputLayout,
      @NonNull RecaptchaDisclaimer recaptchaDisclaimer,
      @NonNull NetflixTextButton recaptchaDisclaimerCta,
      @NonNull NetflixTextButton registerActionBtn, @NonNull NetflixTextButton showPassword,
      @NonNull TextInputLayout usernameTextInputLayout) {
    this.root = root;
    this.backButton = backButton;
    this.countryPicker = countryPicker;
    this.emailHolder = emailHolder;
    this.emailInlineError = emailInlineError;
    this.guideline = guideline;
    this.krakenLoginTrialSidebar = krakenLoginTrialSidebar;
    this.loginActionBtn = loginActionBtn;
    this.loginActionForgotPass = loginActionForgotPass;
    this.loginActionHelp = loginActionHelp;
    this.loginEmail = loginEmail;
    this.loginPassword = loginPassword;
    this.constraintRoot = constraintRoot;
    this.loginTrialDescription = loginTrialDescription;
    this.loginTrialDivider = loginTrialDivider;
    this.logo = logo;
    this.passwordHolder = passwordHolder;
    this.passwordInlineError = passwordInlineError;
    this.passwordTextInputLayout = passwordTextInputLayout;
    this.recaptchaDisclaimer = recaptchaDisclaimer;
    this.recaptchaDisclaimerCta = recaptchaDisclaimerCta;
    this.registerActionBtn = registerActionBtn;
    this.showPassword = showPassword;
    this.usernameTextInputLayout = usernameTextInputLayout;
  }

  /**
   * Returns the view handed to bind, already cast to ConstraintLayout when stored.
   */
  @NonNull
  public final View getRoot() {
    return root;
  }

  /**
   * Each required lookup assigns its ID to id before searching, and a null result jumps past the
   * return with id unchanged. A view that exists under the right ID but has a different class
   * throws ClassCastException at its cast instead of the missing-view error.
   */
  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Guideline and krakenLoginTrialSidebar are optional; every other view is required.
    int id;
    missingId: {
      id = R.id.back_button;
      NetflixImageView backButton = (NetflixImageView) ViewBindingUtils.findChildViewById(rootView, id);
      if (backButton == null) {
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
      // These two IDs are passed inline rather than through id, so a failed optional lookup cannot
      // be reported as missing, and the null is stored as is.
      Guideline guideline = (Guideline) ViewBindingUtils.findChildViewById(rootView, R.id.guideline);
      Group krakenLoginTrialSidebar = (Group) ViewBindingUtils.findChildViewById(rootView, R.id.krakenLoginTrialSidebar);
      id = R.id.login_action_btn;
      NetflixTextButton loginActionBtn = (NetflixTextButton) ViewBindingUtils.findChildViewById(rootView, id);
      if (loginActionBtn == null) {
        break missingId;
      }
      id = R.id.login_action_forgot_pass;
      NetflixTextButton loginActionForgotPass = (NetflixTextButton) ViewBindingUtils.findChildViewById(rootView, id);
      if (loginActionForgotPass == null) {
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
      // This cast runs after nine required lookups succeed. If rootView is not a ConstraintLayout,
      // bind throws ClassCastException here even if later required views are also missing.
      ConstraintLayout root = (ConstraintLayout) rootView;
      id = R.id.login_trial_description;
      NetflixTextView loginTrialDescription = (NetflixTextView) ViewBindingUtils.findChildViewById(rootView, id);
      if (loginTrialDescription == null) {
        break missingId;
      }
      id = R.id.login_trial_divider;
      View loginTrialDivider = ViewBindingUtils.findChildViewById(rootView, id);
      if (loginTrialDivider == null) {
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
      id = R.id.recaptcha_disclaimer;
      RecaptchaDisclaimer recaptchaDisclaimer = (RecaptchaDisclaimer) ViewBindingUtils.findChildViewById(rootView, id);
      if (recaptchaDisclaimer == null) {
        break missingId;
      }
      id = R.id.recaptcha_disclaimer_cta;
      NetflixTextButton recaptchaDisclaimerCta = (NetflixTextButton) ViewBindingUtils.findChildViewById(rootView, id);
      if (recaptchaDisclaimerCta == null) {
        break missingId;
      }
      id = R.id.register_action_btn;
      NetflixTextButton registerActionBtn = (NetflixTextButton) ViewBindingUtils.findChildViewById(rootView, id);
      if (registerActionBtn == null) {
        break missingId;
      }
      id = R.id.show_password;
      NetflixTextButton showPassword = (NetflixTextButton) ViewBindingUtils.findChildViewById(rootView, id);
      if (showPassword == null) {
        break missingId;
      }
      id = R.id.username_text_input_layout;
      TextInputLayout usernameTextInputLayout = (TextInputLayout) ViewBindingUtils.findChildViewById(rootView, id);
      if (usernameTextInputLayout == null) {
        break missingId;
      }
      // rootView is cast again for the root parameter, while the local root fills constraintRoot,
      // so both fields end up holding the same object.
      return new LoginBinding((ConstraintLayout) rootView, backButton, countryPicker, emailHolder, emailInlineError, guideline, krakenLoginTrialSidebar, loginActionBtn, loginActionForgotPass, loginActionHelp, loginEmail, loginPassword, root, loginTrialDescription, loginTrialDivider, logo, passwordHolder, passwordInlineError, passwordTextInputLayout, recaptchaDisclaimer, recaptchaDisclaimerCta, registerActionBtn, showPassword, usernameTextInputLayout);
    }
    // Only the first missing required view is reported. For example, if every view before
    // show_password exists but show_password does not, id is R.id.show_password, and the message
    // ends with its name from getResourceName, in package:type/entry form.
    String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
