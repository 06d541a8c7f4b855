/*
 * Inflates the games catalog card without attaching it to a parent. It binds the title and
 * subtitle as required views and the illustration as an optional one. Lookups check the subtitle
 * first and then the title, so the error names whichever of these two is missing first. A missing
 * illustration just leaves its field null. getRoot and getScrollView both return the root
 * NestedScrollView.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import bindings.ViewBindingUtils;

import com.netflix.mediaclient.ui.widget.NetflixImageView;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

/** View binding for the interstitial_games_catalog_card layout. */
public final class InterstitialGamesCatalogCardBinding {
    @NonNull
    private final NestedScrollView rootView;
    @NonNull
    private NetflixTextView gamesCatalogCardSubtitle;
    @NonNull
    public final NetflixTextView gamesCatalogCardTitle;
    /**
     * Nullable because inflate stores whatever the optional lookup returns, including null.
     */
    @Nullable
    private NetflixImageView gamesIllustration;

    private InterstitialGamesCatalogCardBinding(@NonNull NestedScrollView rootView, @NonNull NetflixTextView gamesCatalogCardSubtitle, @NonNull NetflixTextView gamesCatalogCardTitle, @Nullable NetflixImageView gamesIllustration) {
        this.rootView = rootView;
        this.gamesCatalogCardSubtitle = gamesCatalogCardSubtitle;
        this.gamesCatalogCardTitle = gamesCatalogCardTitle;
        this.gamesIllustration = gamesIllustration;
    }

    @NonNull
    public final NestedScrollView getScrollView() {
        return this.rootView;
    }

    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static InterstitialGamesCatalogCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Because attachToRoot is false, the caller must add getRoot to a parent; parent may be
        // null and only supplies layout parameters.
        View root = inflater.inflate(R.layout.interstitial_games_catalog_card, parent, false);
        int id = R.id.games_catalog_card_subtitle;
        NetflixTextView gamesCatalogCardSubtitle = (NetflixTextView) ViewBindingUtils.findChildViewById(root, id);
        if (gamesCatalogCardSubtitle != null) {
            id = R.id.games_catalog_card_title;
            NetflixTextView gamesCatalogCardTitle = (NetflixTextView) ViewBindingUtils.findChildViewById(root, id);
            if (gamesCatalogCardTitle != null) {
                // Optional view: null when absent from the inflated layout
                NetflixImageView gamesIllustration = (NetflixImageView) ViewBindingUtils.findChildViewById(root, R.id.games_illustration);
                // The root is cast to NestedScrollView here, after both required views were found;
                // a layout with a different root type throws ClassCastException at this point.
                return new InterstitialGamesCatalogCardBinding((NestedScrollView) root, gamesCatalogCardSubtitle, gamesCatalogCardTitle, gamesIllustration);
            }
        }
        // Reached only when the subtitle or title is missing, with id naming that view.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
