/*
 * Inflates the handles interstitial card, whose root is a NestedScrollView, and keeps references
 * to its title and three sample leaderboard texts plus an optional subtitle. inflate checks four
 * required children in order and throws naming the first missing one. The subtitle may be absent,
 * so it is the only field that can be null. getRoot and getScrollView return the same root, typed
 * as View or NestedScrollView.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import bindings.ViewBindingUtils;

import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class InterstitialHandlesCardBinding {
    @NonNull
    private final NestedScrollView rootView;
    @NonNull
    private NetflixTextView leaderboardBronze;
    @NonNull
    private NetflixTextView leaderboardGold;
    /**
     * Stays null when the inflated layout has no leaderboard_card_subtitle child, so code reading
     * it must check for null first.
     */
    @Nullable
    private NetflixTextView leaderboardCardSubtitle;
    @NonNull
    private NetflixTextView leaderboardSilver;
    @NonNull
    public final NetflixTextView handleEducationCardTitle;

    private InterstitialHandlesCardBinding(@NonNull final NestedScrollView rootView, @NonNull final NetflixTextView leaderboardBronze, @NonNull final NetflixTextView leaderboardGold, @NonNull final NetflixTextView leaderboardSilver, @NonNull final NetflixTextView handleEducationCardTitle, @Nullable final NetflixTextView leaderboardCardSubtitle) {
        this.rootView = rootView;
        this.leaderboardBronze = leaderboardBronze;
        this.leaderboardGold = leaderboardGold;
        this.leaderboardSilver = leaderboardSilver;
        this.handleEducationCardTitle = handleEducationCardTitle;
        this.leaderboardCardSubtitle = leaderboardCardSubtitle;
    }

    @NonNull
    public static InterstitialHandlesCardBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup) {
        // attachToRoot is false, so the parent, which may be null, only resolves the root's layout
        // parameters, and the caller adds the returned view.
        final View inflate = layoutInflater.inflate(R.layout.interstitial_handles_card, viewGroup, false);
        int id = R.id.example_leaderboard_bronze;
        final NetflixTextView netflixTextView = (NetflixTextView) ViewBindingUtils.findChildViewById(inflate, id);
        if (netflixTextView != null) {
            id = R.id.example_leaderboard_gold;
            final NetflixTextView netflixTextView2 = (NetflixTextView) ViewBindingUtils.findChildViewById(inflate, id);
            if (netflixTextView2 != null) {
                id = R.id.example_leaderboard_silver;
                final NetflixTextView netflixTextView3 = (NetflixTextView) ViewBindingUtils.findChildViewById(inflate, id);
                if (netflixTextView3 != null) {
                    id = R.id.handle_education_card_title;
                    final NetflixTextView netflixTextView4 = (NetflixTextView) ViewBindingUtils.findChildViewById(inflate, id);
                    if (netflixTextView4 != null) {
                        // This lookup uses the ID directly instead of updating id, so a missing
                        // subtitle never reaches the exception and is passed on as null.
                        final NetflixTextView netflixTextView5 = (NetflixTextView) ViewBindingUtils.findChildViewById(inflate, R.id.leaderboard_card_subtitle);
                        // The subtitle goes last here although it sits between gold and silver
                        // among the fields; only the constructor's parameter order matters.
                        return new InterstitialHandlesCardBinding((NestedScrollView)inflate, netflixTextView, netflixTextView2, netflixTextView3, netflixTextView4, netflixTextView5);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + inflate.getResources().getResourceName(id));
    }

    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public NestedScrollView getScrollView() {
        return this.rootView;
    }
}
