/*
 * Inflates the country-selector takeover layout and holds typed references to its
 * constraint-layout root, a recycler view and a toolbar. The static set method inflates without
 * attaching and finds both children by id. It either returns a binding or throws, naming the first
 * id it could not find.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import bindings.ViewBindingUtils;

import com.netflix.nfgsdk.R;

public final class DialogCountrySelectorTakeoverBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView getMetric;

  @NonNull
  public final Toolbar diff;

  private DialogCountrySelectorTakeoverBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
    this.rootLayout = rootLayout;
    this.getMetric = recyclerView;
    this.diff = toolbar;
  }

  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public final ConstraintLayout putMetric() {
    return rootLayout;
  }

  @NonNull
  public static DialogCountrySelectorTakeoverBinding set(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Passing false keeps the new view out of parent, which only supplies layout parameters, so
    // the caller must add getRoot() to the hierarchy itself.
    View rootView = inflater.inflate(R.layout.dialog_country_selector_takeover, parent, false);
    int id;
    // A null lookup breaks out of this block with id still set to that lookup's id; the return
    // runs only when both views are found.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindingUtils.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindingUtils.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed and throws ClassCastException if the layout
      // root is not a ConstraintLayout.
      return new DialogCountrySelectorTakeoverBinding((ConstraintLayout) rootView, recyclerView,
          toolbar);
    }
    // Reached only through a break; if both views are missing, the message names recyclerView
    // because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
