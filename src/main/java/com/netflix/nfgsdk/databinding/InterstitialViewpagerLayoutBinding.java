/*
 * Inflates the interstitial pager card and holds typed references to its ViewPager2, TabLayout and
 * four controls: back, done and primary text buttons plus an image close button. inflate performs
 * six required lookups in a fixed order. The first one that returns null stops the chain, and the
 * exception names that ID, so every public field is non-null on return. getCardView and getRoot
 * return the same CardView root with different static types.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewpager2.widget.ViewPager2;

import bindings.ViewBindingUtils;

import com.google.android.material.tabs.TabLayout;
import com.netflix.mediaclient.ui.widget.NetflixTextButton;
import com.netflix.nfgsdk.R;

public final class InterstitialViewpagerLayoutBinding {
    @NonNull
    private final CardView rootView;
    @NonNull
    public final NetflixTextButton backButton;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final NetflixTextButton doneButton;
    @NonNull
    public final ViewPager2 interstitialPager;
    @NonNull
    public final TabLayout interstitialTabLayout;
    @NonNull
    public final NetflixTextButton primaryButton;

    private InterstitialViewpagerLayoutBinding(@NonNull final CardView rootView, @NonNull final NetflixTextButton backButton, @NonNull final ImageButton closeButton, @NonNull final NetflixTextButton doneButton, @NonNull final ViewPager2 interstitialPager, @NonNull final TabLayout interstitialTabLayout, @NonNull final NetflixTextButton primaryButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.closeButton = closeButton;
        this.doneButton = doneButton;
        this.interstitialPager = interstitialPager;
        this.interstitialTabLayout = interstitialTabLayout;
        this.primaryButton = primaryButton;
    }

    @NonNull
    public static InterstitialViewpagerLayoutBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup) {
        // attachToRoot is false, so the returned view is the layout's own root, not the parent.
        // The parent only supplies layout parameters and may be null.
        final View inflate = layoutInflater.inflate(R.layout.interstitial_viewpager_layout, viewGroup, false);
        int id = R.id.back_button;
        final NetflixTextButton netflixTextButton = (NetflixTextButton) ViewBindingUtils.findChildViewById(inflate, id);
        if (netflixTextButton != null) {
            id = R.id.closeButton;
            // Unlike the other three buttons, closeButton is cast to a plain ImageButton, so its
            // layout element must be an ImageButton or a subclass.
            final ImageButton imageButton = (ImageButton) ViewBindingUtils.findChildViewById(inflate, id);
            if (imageButton != null) {
                id = R.id.done_button;
                final NetflixTextButton netflixTextButton2 = (NetflixTextButton) ViewBindingUtils.findChildViewById(inflate, id);
                if (netflixTextButton2 != null) {
                    id = R.id.interstitial_pager;
                    final ViewPager2 viewPager2 = (ViewPager2) ViewBindingUtils.findChildViewById(inflate, id);
                    if (viewPager2 != null) {
                        id = R.id.interstitial_tab_layout;
                        final TabLayout tabLayout = (TabLayout) ViewBindingUtils.findChildViewById(inflate, id);
                        if (tabLayout != null) {
                            id = R.id.primary_button;
                            final NetflixTextButton netflixTextButton3 = (NetflixTextButton) ViewBindingUtils.findChildViewById(inflate, id);
                            if (netflixTextButton3 != null) {
                                // The root must be a CardView; otherwise this cast throws
                                // ClassCastException even though all six children were found.
                                return new InterstitialViewpagerLayoutBinding((CardView)inflate, netflixTextButton, imageButton, netflixTextButton2, viewPager2, tabLayout, netflixTextButton3);
                            }
                        }
                    }
                }
            }
        }
        // Example: if back_button, closeButton and done_button are found but interstitial_pager is
        // not, id was last set to interstitial_pager. That is the name reported, and the tab
        // layout and primary button are never looked up.
        throw new NullPointerException("Missing required view with ID: " + inflate.getResources().getResourceName(id));
    }

    @NonNull
    public CardView getCardView() {
        return this.rootView;
    }

    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
