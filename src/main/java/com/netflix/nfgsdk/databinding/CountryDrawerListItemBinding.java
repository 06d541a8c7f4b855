/*
 * Wraps an already inflated LinearLayout and holds its two required text views, which the static
 * factory CompositeMetrics(View) looks up once. The factory checks currentLocationLabel before
 * text and throws if either lookup returns null, so a built instance holds non-null views.
 */
package com.netflix.nfgsdk.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import bindings.ViewBindingUtils;

import com.netflix.nfgsdk.R;

/**
 * Binds the views of an already inflated current location layout.
 */
public final class CountryDrawerListItemBinding {

  /**
   * The root passed to the factory, cast to LinearLayout; getRoot() returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The currentLocationLabel view.
   */
  @NonNull
  public final TextView set;

  /**
   * The text view.
   */
  @NonNull
  public final TextView CompositeMetrics;

  private CountryDrawerListItemBinding(@NonNull final LinearLayout rootView,
      @NonNull final TextView currentLocationLabel, @NonNull final TextView text) {
    this.rootView = rootView;
    this.set = currentLocationLabel;
    this.CompositeMetrics = text;
  }

  /**
   * id is reassigned before each lookup, so the thrown message names whichever of
   * currentLocationLabel or text was missing first. A root that is not a LinearLayout fails with
   * ClassCastException only after both lookups succeed.
   */
  @NonNull
  public static CountryDrawerListItemBinding CompositeMetrics(@NonNull View rootView) {
    int id = R.id.currentLocationLabel;
    TextView currentLocationLabel = (TextView) ViewBindingUtils.findChildViewById(rootView, id);
    if (currentLocationLabel != null) {
      id = R.id.text;
      TextView text = (TextView) ViewBindingUtils.findChildViewById(rootView, id);
      if (text != null) {
        return new CountryDrawerListItemBinding((LinearLayout) rootView, currentLocationLabel, text);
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
