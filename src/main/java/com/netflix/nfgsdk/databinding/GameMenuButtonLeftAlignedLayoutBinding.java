/*
 * Inflates the left-aligned game menu button layout into a caller's ViewGroup and keeps typed
 * references to its LinearLayout container, header text and profile icon. The layout is attached
 * to the parent, so the parent serves as root and getRoot returns it.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import bindings.ViewBindingUtils;

import com.netflix.nfgsdk.R;

public final class GameMenuButtonLeftAlignedLayoutBinding {
    @NonNull
    private final View rootView;
    @NonNull
    private LinearLayout gameMenuButtonLayout;
    @NonNull
    public final TextView messageHeader;
    @NonNull
    public final ImageView profileIconImageView;

    private GameMenuButtonLeftAlignedLayoutBinding(@NonNull final View view, @NonNull final LinearLayout linearLayout, @NonNull final TextView textView, @NonNull final ImageView imageView) {
        this.rootView = view;
        this.gameMenuButtonLayout = linearLayout;
        this.messageHeader = textView;
        this.profileIconImageView = imageView;
    }

    @NonNull
    public static GameMenuButtonLeftAlignedLayoutBinding inflate(@NonNull final LayoutInflater layoutInflater, @NonNull final ViewGroup viewGroup) {
        // Because the layout is attached here, repeated calls on one parent add repeated copies.
        // The lookups search viewGroup because the inflated views now live under it.
        layoutInflater.inflate(R.layout.game_menu_button_left_aligned_layout, viewGroup);
        int id = R.id.game_menu_button_layout;
        final LinearLayout linearLayout = (LinearLayout) ViewBindingUtils.findChildViewById(viewGroup, id);
        if (linearLayout != null) {
            id = R.id.message_header;
            final TextView textView = (TextView) ViewBindingUtils.findChildViewById(viewGroup, id);
            if (textView != null) {
                id = R.id.profile_icon_image_view;
                final ImageView imageView = (ImageView) ViewBindingUtils.findChildViewById(viewGroup, id);
                if (imageView != null) {
                    return new GameMenuButtonLeftAlignedLayoutBinding(viewGroup, linearLayout, textView, imageView);
                }
            }
        }
        // id tracks the last lookup attempted. If message_header is absent, the message names
        // message_header and profile_icon_image_view is never searched.
        throw new NullPointerException("Missing required view with ID: " + viewGroup.getResources().getResourceName(id));
    }

    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
