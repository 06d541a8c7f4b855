/*
 * Inflates the flag-picker layout straight into a given parent and binds the flag image found
 * there. Unlike the other factories, getMetric attaches the inflated views and uses parent itself
 * as the binding's root.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import bindings.ViewBindingUtils;

import com.netflix.mediaclient.ui.widget.NetflixImageView;
import com.netflix.nfgsdk.R;

public final class WidgetCountryFlagPickerBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NetflixImageView getMetric;

  private WidgetCountryFlagPickerBinding(@NonNull View rootView, @NonNull NetflixImageView flagImage) {
    this.rootView = rootView;
    this.getMetric = flagImage;
  }

  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCountryFlagPickerBinding getMetric(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The two-argument inflate attaches the new views to parent because parent is non-null, which
    // is why the flag image is searched for in parent, not in a returned view.
    inflater.inflate(R.layout.widget_country_flag_picker, parent);
    int id;
    missingId: {
      id = R.id.flagImage;
      NetflixImageView flagImage = (NetflixImageView) ViewBindingUtils.findChildViewById(parent, id);
      if (flagImage == null) {
        break missingId;
      }

      return new WidgetCountryFlagPickerBinding(parent, flagImage);
    }
    // flagImage is the only lookup, so this message always names that id.
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
