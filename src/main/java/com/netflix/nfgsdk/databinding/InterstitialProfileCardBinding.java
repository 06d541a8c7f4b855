/*
 * Inflates interstitial_profile_card without attaching it to the parent. It wraps the included
 * profile view in a ProfileBinding and collects the title, plus a subtitle and a separator that
 * may be absent, into one holder. Only the profile and title lookups go through id, so only their
 * absence ends inflate with a NullPointerException naming the ID. The subtitle and separator
 * fields are null when their views are not in the layout.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import bindings.ViewBindingUtils;

import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class InterstitialProfileCardBinding {
  @NonNull
  private final NestedScrollView root;

  @NonNull
  public final ProfileBinding collector;

  @Nullable
  private NetflixTextView subtitle;

  @NonNull
  public final NetflixTextView title;

  @Nullable
  private Guideline separator;

  private InterstitialProfileCardBinding(@NonNull NestedScrollView root,
      @NonNull ProfileBinding collector, @Nullable NetflixTextView subtitle,
      @NonNull NetflixTextView title, @Nullable Guideline separator) {
    this.root = root;
    this.collector = collector;
    this.subtitle = subtitle;
    this.title = title;
    this.separator = separator;
  }

  @NonNull
  public final NestedScrollView getRootScrollView() {
    return root;
  }

  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static InterstitialProfileCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.interstitial_profile_card, parent, false);
    int id;
    missingId: {
      id = R.id.profile;
      View profile = ViewBindingUtils.findChildViewById(root, id);
      if (profile == null) {
        break missingId;
      }
      // The included profile view is only checked for presence here before being handed to
      // ProfileBinding.set.
      ProfileBinding collector = ProfileBinding.set(profile);
      // The ID is passed inline rather than through id, so a missing subtitle never reaches the
      // error path and is stored as null. The separator lookup below works the same way.
      NetflixTextView subtitle = (NetflixTextView) ViewBindingUtils.findChildViewById(root, R.id.profile_card_subtitle);
      id = R.id.profile_card_title;
      NetflixTextView title = (NetflixTextView) ViewBindingUtils.findChildViewById(root, id);
      if (title == null) {
        break missingId;
      }
      Guideline separator = (Guideline) ViewBindingUtils.findChildViewById(root, R.id.separator);
      // The root is cast only after both required lookups succeed, so a missing view is reported
      // before a wrong root class is detected.
      return new InterstitialProfileCardBinding((NestedScrollView) root, collector, subtitle, title, separator);
    }
    // At this point id can only be R.id.profile or R.id.profile_card_title, since those are the
    // only lookups that break.
    String name = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
