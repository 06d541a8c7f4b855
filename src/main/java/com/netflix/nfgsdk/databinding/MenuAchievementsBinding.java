/*
 * Binds an inflated card whose root is itself a MaterialCardView, checking only for the
 * achievement_count view. The static set(View) looks that view up and throws NullPointerException
 * naming its id when the lookup returns null. Otherwise it stores the root twice, as rootView and
 * as the public diff field.
 */
package com.netflix.nfgsdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import bindings.ViewBindingUtils;

import com.google.android.material.card.MaterialCardView;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

/**
 * Binds the views of an already inflated achievement card.
 */
public final class MenuAchievementsBinding {

  @NonNull
  private final MaterialCardView rootView;

  /**
   * The achievement_count view.
   */
  @NonNull
  public final NetflixTextView putMetric;

  /**
   * The card itself, same as the root view.
   */
  @NonNull
  public final MaterialCardView diff;

  private MenuAchievementsBinding(@NonNull final MaterialCardView rootView,
      @NonNull final NetflixTextView achievementCount, @NonNull final MaterialCardView cardView) {
    this.rootView = rootView;
    this.putMetric = achievementCount;
    this.diff = cardView;
  }

  @NonNull
  public static MenuAchievementsBinding set(@NonNull View rootView) {
    int id = R.id.achievement_count;
    NetflixTextView achievementCount = (NetflixTextView) ViewBindingUtils.findChildViewById(rootView, id);
    if (achievementCount == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(id)));
    }

    // The card is the root itself rather than a child, so no lookup is needed; a root of another
    // type fails here with ClassCastException.
    MaterialCardView cardView = (MaterialCardView) rootView;

    return new MenuAchievementsBinding(cardView, achievementCount, cardView);
  }

  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
