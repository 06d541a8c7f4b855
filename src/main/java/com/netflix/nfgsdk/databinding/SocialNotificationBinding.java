/*
 * Inflates the social notification layout into a required parent and binds its avatar, body,
 * container and title views. The static getMetric(LayoutInflater, ViewGroup) attaches the layout
 * to parent and looks up avatar, body, social_notification and title in that order against parent.
 * It constructs the binding only when all four are found. The container is kept privately; avatar,
 * body and title are public fields.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import bindings.ViewBindingUtils;

import com.netflix.mediaclient.ui.widget.NetflixImageView;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

/**
 * Provides access to layout components from {@link R.layout.social_notification}
 */
public final class SocialNotificationBinding {

  /**
   * Holds parent, not the inflated social_notification view, so getRoot() returns the caller's
   * container.
   */
  @NonNull
  private final View rootView;

  /**
   * The avatar view.
   */
  @NonNull
  public final NetflixImageView set;

  /**
   * The body view.
   */
  @NonNull
  public final NetflixTextView putMetric;

  @NonNull
  private ConstraintLayout socialNotification;

  /**
   * The title view.
   */
  @NonNull
  public final NetflixTextView getMetric;

  private SocialNotificationBinding(@NonNull final View rootView,
      @NonNull final NetflixImageView avatar, @NonNull final NetflixTextView body,
      @NonNull final ConstraintLayout socialNotification, @NonNull final NetflixTextView title) {
    this.rootView = rootView;
    this.set = avatar;
    this.putMetric = body;
    this.socialNotification = socialNotification;
    this.getMetric = title;
  }

  @NonNull
  public static SocialNotificationBinding getMetric(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The two-argument inflate attaches to the non-null parent and returns parent, so the return
    // value is ignored and all lookups run on parent. Calling this again on the same parent adds a
    // second copy of the layout.
    inflater.inflate(R.layout.social_notification, parent);
    int id = R.id.avatar;
    NetflixImageView avatar = (NetflixImageView) ViewBindingUtils.findChildViewById(parent, id);
    if (avatar != null) {
      id = R.id.body;
      NetflixTextView body = (NetflixTextView) ViewBindingUtils.findChildViewById(parent, id);
      if (body != null) {
        id = R.id.social_notification;
        ConstraintLayout socialNotification = (ConstraintLayout) ViewBindingUtils.findChildViewById(parent, id);
        if (socialNotification != null) {
          id = R.id.title;
          NetflixTextView title = (NetflixTextView) ViewBindingUtils.findChildViewById(parent, id);
          if (title != null) {
            return new SocialNotificationBinding(parent, avatar, body, socialNotification,
                title);
          }
        }
      }
    }
    // Names the first of avatar, body, social_notification and title for which ViewBindingUtils.findChildViewById returned
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(
        parent.getResources().getResourceName(id)));
  }

  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
