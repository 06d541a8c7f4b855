/*
 * Inflates the profile view layout and exposes avatar, pin-lock icon, handle icon, handle text,
 * handle container and profile name as public fields. Two members are named set: a no-argument
 * instance method returning the root as ConstraintLayout, and the static factory taking a
 * LayoutInflater, the only caller of the private constructor. getRoot() returns the same root
 * typed as View.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import bindings.ViewBindingUtils;

import com.netflix.mediaclient.ui.widget.NetflixImageView;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

/**
 * Provides access to layout components from {@link R.layout.profile_view}
 */
public final class ProfileViewBinding {

  /**
   * The inflated root, cast to ConstraintLayout in the factory only after all six lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The avatar view.
   */
  @NonNull
  public final NetflixImageView CompositeMetrics;

  /**
   * The avatar_pin_lock view.
   */
  @NonNull
  public final NetflixImageView diff;

  /**
   * The icon_handle view.
   */
  @NonNull
  public final NetflixImageView set;

  /**
   * The profile_handle view.
   */
  @NonNull
  public final NetflixTextView putMetric;

  /**
   * The profile_handle_container layout.
   */
  @NonNull
  public final LinearLayout getMetric;

  /**
   * The profile_name view.
   */
  @NonNull
  public final NetflixTextView isValid;

  private ProfileViewBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final NetflixImageView avatar, @NonNull final NetflixImageView avatarPinLock,
      @NonNull final NetflixImageView iconHandle, @NonNull final NetflixTextView profileHandle,
      @NonNull final LinearLayout profileHandleContainer,
      @NonNull final NetflixTextView profileName) {
    this.rootView = rootView;
    this.CompositeMetrics = avatar;
    this.diff = avatarPinLock;
    this.set = iconHandle;
    this.putMetric = profileHandle;
    this.getMetric = profileHandleContainer;
    this.isValid = profileName;
  }

  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Shares its name with the static factory but only returns the same object as getRoot(), typed
   * as ConstraintLayout so container calls need no cast.
   */
  @NonNull
  public final ConstraintLayout set() {
    return rootView;
  }

  /**
   * Inflates profile_view with a null parent, so the caller attaches getRoot() itself. Six views
   * are required and are checked in the order of the nested ifs; the first id for which ViewBindingUtils.findChildViewById
   * returns null ends the chain.
   */
  @NonNull
  public static ProfileViewBinding set(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.profile_view, null, false);
    // Worked case: if profile_handle_container is absent, the avatar, avatar_pin_lock, icon_handle
    // and profile_handle lookups succeed. id is then set to profile_handle_container, its lookup
    // returns null, and the exception below names that id; profile_name is never looked up.
    int id = R.id.avatar;
    NetflixImageView avatar = (NetflixImageView) ViewBindingUtils.findChildViewById(root, id);
    if (avatar != null) {
      id = R.id.avatar_pin_lock;
      NetflixImageView avatarPinLock = (NetflixImageView) ViewBindingUtils.findChildViewById(root, id);
      if (avatarPinLock != null) {
        id = R.id.icon_handle;
        NetflixImageView iconHandle = (NetflixImageView) ViewBindingUtils.findChildViewById(root, id);
        if (iconHandle != null) {
          id = R.id.profile_handle;
          NetflixTextView profileHandle = (NetflixTextView) ViewBindingUtils.findChildViewById(root, id);
          if (profileHandle != null) {
            id = R.id.profile_handle_container;
            LinearLayout profileHandleContainer = (LinearLayout) ViewBindingUtils.findChildViewById(root, id);
            if (profileHandleContainer != null) {
              id = R.id.profile_name;
              NetflixTextView profileName = (NetflixTextView) ViewBindingUtils.findChildViewById(root, id);
              if (profileName != null) {
                // Arguments follow the constructor's parameter order. Three of them share the
                // image view type, so swapping two of them would compile but bind the wrong views.
                return new ProfileViewBinding((ConstraintLayout) root, avatar, avatarPinLock,
                    iconHandle, profileHandle, profileHandleContainer, profileName);
              }
            }
          }
        }
      }
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(
        root.getResources().getResourceName(id)));
  }
}
