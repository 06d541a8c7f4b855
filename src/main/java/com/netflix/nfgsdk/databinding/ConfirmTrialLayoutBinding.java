/*
 * Inflates the confirm_trial_layout resource, then looks up twelve child views by ID beneath its
 * root and returns them, with the root, in one holder. Every lookup is required. The local id
 * always holds the ID being looked up, so the first lookup that returns null breaks out of the
 * labeled block and produces a NullPointerException naming that view. The root must be a
 * NestedScrollView. It fills both rootScrollView and scrollView, so those two fields always refer
 * to the same object.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import bindings.ViewBindingUtils;

import com.netflix.mediaclient.ui.widget.NetflixTextButton;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class ConfirmTrialLayoutBinding {
  @NonNull
  private final NestedScrollView rootScrollView;

  @NonNull
  public final NetflixTextView agree;

  /**
   * inflate passes the cast root here as well as to rootScrollView, so this is the same
   * NestedScrollView and not a nested child.
   */
  @NonNull
  private NestedScrollView scrollView;

  @NonNull
  public final LinearLayout consents;

  @NonNull
  private ConstraintLayout content;

  @NonNull
  public final NetflixTextView footer;

  @NonNull
  public final NetflixTextView header;

  @NonNull
  private ImageView logo;

  @NonNull
  public final NetflixTextButton primaryButton;

  @NonNull
  public final NetflixTextButton privacy;

  @NonNull
  public final NetflixTextButton signOut;

  @NonNull
  public final NetflixTextView subHeader;

  @NonNull
  public final NetflixTextButton terms;

  @NonNull
  private Space topSpacer;

  private ConfirmTrialLayoutBinding(@NonNull NestedScrollView rootScrollView,
      @NonNull NetflixTextView agree, @NonNull NestedScrollView scrollView,
      @NonNull LinearLayout consents, @NonNull ConstraintLayout content,
      @NonNull NetflixTextView footer, @NonNull NetflixTextView header, @NonNull ImageView logo,
      @NonNull NetflixTextButton primaryButton, @NonNull NetflixTextButton privacy,
      @NonNull NetflixTextButton signOut, @NonNull NetflixTextView subHeader,
      @NonNull NetflixTextButton terms, @NonNull Space topSpacer) {
    this.rootScrollView = rootScrollView;
    this.agree = agree;
    this.scrollView = scrollView;
    this.consents = consents;
    this.content = content;
    this.footer = footer;
    this.header = header;
    this.logo = logo;
    this.primaryButton = primaryButton;
    this.privacy = privacy;
    this.signOut = signOut;
    this.subHeader = subHeader;
    this.terms = terms;
    this.topSpacer = topSpacer;
  }

  @NonNull
  public final NestedScrollView getRootScrollView() {
    return rootScrollView;
  }

  /**
   * Returns the same object as getRootScrollView, typed as a plain View for callers that only need
   * to attach or detach the root.
   */
  @NonNull
  public final View getRoot() {
    return rootScrollView;
  }

  @NonNull
  public static ConfirmTrialLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // With attachToRoot false, a non-null parent only supplies layout parameters for the root, and
    // the caller must add the returned view to a hierarchy itself.
    View root = inflater.inflate(R.layout.confirm_trial_layout, parent, false);
    // Set before each required lookup so that, after a break, it still names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.agree;
      NetflixTextView agree = (NetflixTextView) ViewBindingUtils.findChildViewById(root, id);
      if (agree == null) {
        break missingId;
      }
      // This cast runs only after the agree lookup succeeds. A root of any other class throws
      // ClassCastException here rather than reaching the missing-view error.
      NestedScrollView scrollView = (NestedScrollView) root;
      id = R.id.consents;
      LinearLayout consents = (LinearLayout) ViewBindingUtils.findChildViewById(root, id);
      if (consents == null) {
        break missingId;
      }
      id = R.id.content;
      ConstraintLayout content = (ConstraintLayout) ViewBindingUtils.findChildViewById(root, id);
      if (content == null) {
        break missingId;
      }
      id = R.id.footer;
      NetflixTextView footer = (NetflixTextView) ViewBindingUtils.findChildViewById(root, id);
      if (footer == null) {
        break missingId;
      }
      id = R.id.header;
      NetflixTextView header = (NetflixTextView) ViewBindingUtils.findChildViewById(root, id);
      if (header == null) {
        break missingId;
      }
      id = R.id.logo;
      ImageView logo = (ImageView) ViewBindingUtils.findChildViewById(root, id);
      if (logo == null) {
        break missingId;
      }
      id = R.id.primary_button;
      NetflixTextButton primaryButton = (NetflixTextButton) ViewBindingUtils.findChildViewById(root, id);
      if (primaryButton == null) {
        break missingId;
      }
      id = R.id.privacy;
      NetflixTextButton privacy = (NetflixTextButton) ViewBindingUtils.findChildViewById(root, id);
      if (privacy == null) {
        break missingId;
      }
      id = R.id.signOut;
      NetflixTextButton signOut = (NetflixTextButton) ViewBindingUtils.findChildViewById(root, id);
      if (signOut == null) {
        break missingId;
      }
      id = R.id.sub_header;
      NetflixTextView subHeader = (NetflixTextView) ViewBindingUtils.findChildViewById(root, id);
      if (subHeader == null) {
        break missingId;
      }
      id = R.id.terms;
      NetflixTextButton terms = (NetflixTextButton) ViewBindingUtils.findChildViewById(root, id);
      if (terms == null) {
        break missingId;
      }
      id = R.id.top_spacer;
      Space topSpacer = (Space) ViewBindingUtils.findChildViewById(root, id);
      if (topSpacer == null) {
        break missingId;
      }
      // scrollView appears twice because the constructor stores the root both as rootScrollView
      // and as scrollView. The argument order must match the constructor exactly, since several
      // parameters share a type and a swap would still compile.
      return new ConfirmTrialLayoutBinding(scrollView, agree, scrollView, consents, content, footer, header, logo, primaryButton, privacy, signOut, subHeader, terms, topSpacer);
    }
    // Only the first missing view in lookup order is reported. For example, if agree through
    // header exist but logo does not, id is R.id.logo, and the message ends with the name
    // getResourceName returns for it, in package:type/entry form ending in id/logo.
    String name = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
