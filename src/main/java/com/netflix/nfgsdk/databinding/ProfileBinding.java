/*
 * Wraps an already inflated ConstraintLayout and holds its avatar image view and profile_name text
 * view. The static set(View) looks up avatar first, then profile_name, and throws
 * NullPointerException naming the first id whose lookup returns null. Otherwise it casts the root
 * and constructs the binding.
 */
package com.netflix.nfgsdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import bindings.ViewBindingUtils;

import com.netflix.mediaclient.ui.widget.NetflixImageView;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

/**
 * Binds the avatar and profile name views of an already inflated profile layout.
 */
public final class ProfileBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The avatar view.
   */
  @NonNull
  public final NetflixImageView CompositeMetrics;

  /**
   * The profile_name view.
   */
  @NonNull
  public final NetflixTextView set;

  private ProfileBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final NetflixImageView avatar, @NonNull final NetflixTextView profileName) {
    this.rootView = rootView;
    this.CompositeMetrics = avatar;
    this.set = profileName;
  }

  @NonNull
  public static ProfileBinding set(@NonNull View rootView) {
    // id is reassigned before each lookup, so the message after the if chain names the one that
    // failed; a root with an avatar but no profile_name reports profile_name.
    int id = R.id.avatar;
    NetflixImageView avatar = (NetflixImageView) ViewBindingUtils.findChildViewById(rootView, id);
    if (avatar != null) {
      id = R.id.profile_name;
      NetflixTextView profileName = (NetflixTextView) ViewBindingUtils.findChildViewById(rootView, id);
      if (profileName != null) {
        // A root that is not a ConstraintLayout fails here with ClassCastException, after both
        // views were found.
        return new ProfileBinding((ConstraintLayout) rootView,avatar, profileName);
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
  }

  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
