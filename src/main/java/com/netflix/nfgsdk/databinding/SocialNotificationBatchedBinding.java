/*
 * Inflates the batched social notification layout into a required parent and binds its avatar,
 * body and social_notification container. The static putMetric(LayoutInflater, ViewGroup) attaches
 * the inflated views to parent, searches parent for the three ids in order, and throws
 * NullPointerException naming the first whose lookup returns null. Only body is public; parent is
 * stored as the root.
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
 * Provides access to layout components from {@link R.layout.social_notification_batched}
 */
public final class SocialNotificationBatchedBinding {

  /**
   * The parent supplied to putMetric, so getRoot() returns the caller's container rather than
   * social_notification.
   */
  @NonNull
  private final View rootView;

  @NonNull
  private NetflixImageView avatar;

  /**
   * The body view.
   */
  @NonNull
  public final NetflixTextView putMetric;

  @NonNull
  private ConstraintLayout socialNotification;

  private SocialNotificationBatchedBinding(@NonNull final View rootView,
      @NonNull final NetflixImageView avatar, @NonNull final NetflixTextView body,
      @NonNull final ConstraintLayout socialNotification) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.putMetric = body;
    this.socialNotification = socialNotification;
  }

  @NonNull
  public static SocialNotificationBatchedBinding putMetric(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // With a non-null parent this call attaches the inflated content and returns parent, so its
    // result is not needed; each call adds another copy of the layout to parent.
    inflater.inflate(R.layout.social_notification_batched, parent);
    int id = R.id.avatar;
    NetflixImageView avatar = (NetflixImageView) ViewBindingUtils.findChildViewById(parent, id);
    if (avatar != null) {
      id = R.id.body;
      NetflixTextView body = (NetflixTextView) ViewBindingUtils.findChildViewById(parent, id);
      if (body != null) {
        id = R.id.social_notification;
        ConstraintLayout socialNotification = (ConstraintLayout) ViewBindingUtils.findChildViewById(parent, id);
        if (socialNotification != null) {
          return new SocialNotificationBatchedBinding(parent, avatar, body, socialNotification
          );
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(
        parent.getResources().getResourceName(id)));
  }

  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
