/*
 * Gives the card model fluent setters and the equality that Epoxy's diff uses to decide whether a
 * card with the same id changed. Each setter writes one field of the base model and returns this,
 * so calls chain; some fields also get getters. equals compares id, flags, sublist position and
 * type, opacity, and the strings and status pair by value. The two drawables count only by whether
 * they are present. hashCode covers a subset of those same values.
 */
package com.netflix.mediaclient.ui.achievements.epoxy_models;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.netflix.mediaclient.ui.achievements.SublistTitlesController;
import com.netflix.nfgsdk.internal.qoe.api.navigation.NavigationRenderTracker;

import java.util.Objects;

import kotlin.Pair;

/**
 * The generated form of {@link AchievementCardModel}: a setter and a getter for each attribute, and
 * equality over the attributes that change what the card shows (the list's diff compares models by it).
 */
public class AchievementCardModel_ extends AchievementCardModel {

    /**
     * Overridden only to narrow the return type, so a chain can start with id and go on with this
     * class's setters.
     */
    @Override
    public AchievementCardModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    public AchievementCardModel_ fallbackImage(@Nullable Drawable fallbackImage) {
        this.fallbackImage = fallbackImage;
        return this;
    }

    public AchievementCardModel_ achievementImageUrl(@Nullable String achievementImageUrl) {
        this.achievementImageUrl = achievementImageUrl;
        return this;
    }

    public AchievementCardModel_ title(@Nullable String title) {
        this.title = title;
        return this;
    }

    public AchievementCardModel_ description(@Nullable String description) {
        this.description = description;
        return this;
    }

    public AchievementCardModel_ statusText(@Nullable Pair<String, String> statusText) {
        this.statusText = statusText;
        return this;
    }

    public AchievementCardModel_ background(@Nullable Drawable background) {
        this.background = background;
        return this;
    }

    public AchievementCardModel_ highlight(boolean highlight) {
        this.highlight = highlight;
        return this;
    }

    public boolean getHighlight() {
        return highlight;
    }

    public AchievementCardModel_ sublistType(@Nullable SublistTitlesController.SublistType sublistType) {
        this.sublistType = sublistType;
        return this;
    }

    @Nullable
    public SublistTitlesController.SublistType getSublistType() {
        return sublistType;
    }

    public AchievementCardModel_ posInSublist(int posInSublist) {
        this.posInSublist = posInSublist;
        return this;
    }

    public int getPosInSublist() {
        return posInSublist;
    }

    public AchievementCardModel_ opacity(float opacity) {
        this.opacity = opacity;
        return this;
    }

    /**
     * This getter is an overload of the setter's name with no argument, unlike getHighlight and
     * getPosInSublist.
     */
    public float opacity() {
        return opacity;
    }

    public AchievementCardModel_ renderCompletionListener(@Nullable NavigationRenderTracker listener) {
        this.renderCompletionListener = listener;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AchievementCardModel_)) return false;
        AchievementCardModel_ that = (AchievementCardModel_) o;
        // Epoxy's id() is a primitive long, so == compares values. Float.compare treats two NaN
        // opacities as equal and 0.0 and -0.0 as different, unlike ==. Drawables count only by
        // presence, so two models whose backgrounds are different non-null drawables compare
        // equal.
        return id() == that.id() && highlight == that.highlight && posInSublist == that.posInSublist
                && Float.compare(opacity, that.opacity) == 0 && sublistType == that.sublistType
                && Objects.equals(achievementImageUrl, that.achievementImageUrl) && Objects.equals(title, that.title)
                && Objects.equals(description, that.description) && Objects.equals(statusText, that.statusText)
                && (fallbackImage == null) == (that.fallbackImage == null) && (background == null) == (that.background == null);
    }

    @Override
    public int hashCode() {
        // Every hashed field is also compared in equals, so equal models always get equal hashes.
        // Models that differ only in opacity, image URL or sublist type may share a hash but still
        // compare unequal.
        return Objects.hash(id(), title, description, statusText, highlight, posInSublist);
    }
}
