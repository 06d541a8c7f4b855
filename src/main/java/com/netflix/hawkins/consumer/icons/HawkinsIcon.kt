/*
 * Lists the icon set as an enum whose entries each hold one drawable resource id. The four size
 * accessors all return that same id, so whichever size a caller asks for, it gets the same
 * drawable, and any difference in size comes from how the layout scales it. The accessibility
 * description is the entry's name exactly as written, such as ChevronDown, so the enum names also
 * serve as spoken labels.
 */
package com.netflix.hawkins.consumer.icons

import androidx.annotation.DrawableRes
import com.netflix.nfgsdk.R

/**
 * The Hawkins icon set. Each icon is drawn from its own drawable; the four sizes share it and the
 * layout scales it.
 */
enum class HawkinsIcon(@DrawableRes val drawableRes: Int) {
    /**
     * Each entry's name is also its content description, so renaming an entry changes what
     * accessibility services read out as well as every reference to it in code.
     */
    Account(R.drawable.hawkins_icon_account),
    Achievements(R.drawable.hawkins_icon_achievements),
    AvatarFallback(R.drawable.hawkins_icon_avatar_fallback),
    Backspace(R.drawable.hawkins_icon_backspace),
    Block(R.drawable.hawkins_icon_block),
    BlockedPlayers(R.drawable.hawkins_icon_blocked_players),
    Check(R.drawable.hawkins_icon_check),
    Chevron(R.drawable.hawkins_icon_chevron),
    ChevronDown(R.drawable.hawkins_icon_chevron_down),
    ChevronRight(R.drawable.hawkins_icon_chevron_right),
    ChevronUp(R.drawable.hawkins_icon_chevron_up),
    Close(R.drawable.hawkins_icon_close),
    CollapsedIcon(R.drawable.hawkins_icon_collapsed_icon),
    CommunityGuidelines(R.drawable.hawkins_icon_community_guidelines),
    DefaultAction(R.drawable.hawkins_icon_default_action),
    Disabled(R.drawable.hawkins_icon_disabled),
    DisabledIndicator(R.drawable.hawkins_icon_disabled_indicator),
    Error(R.drawable.hawkins_icon_error),
    ExpandedIcon(R.drawable.hawkins_icon_expanded_icon),
    Friends(R.drawable.hawkins_icon_friends),
    FriendsVisibility(R.drawable.hawkins_icon_friends_visibility),
    GameHandle(R.drawable.hawkins_icon_game_handle),
    Handle(R.drawable.hawkins_icon_handle),
    Help(R.drawable.hawkins_icon_help),
    Metrics(R.drawable.hawkins_icon_metrics),
    MoreOptions(R.drawable.hawkins_icon_more_options),
    Offline(R.drawable.hawkins_icon_offline),
    OnlineVisibility(R.drawable.hawkins_icon_online_visibility),
    Primary(R.drawable.hawkins_icon_primary),
    PrivateVisibility(R.drawable.hawkins_icon_private_visibility),
    ProfilePlaceholder(R.drawable.hawkins_icon_profile_placeholder),
    Reader(R.drawable.hawkins_icon_reader),
    RemoveFriend(R.drawable.hawkins_icon_remove_friend),
    Report(R.drawable.hawkins_icon_report),
    Sample(R.drawable.hawkins_icon_sample),
    Secondary(R.drawable.hawkins_icon_secondary),
    Share(R.drawable.hawkins_icon_share),
    SignOut(R.drawable.hawkins_icon_sign_out),
    Success(R.drawable.hawkins_icon_success),
    SwitchProfile(R.drawable.hawkins_icon_switch_profile),
    Tertiary(R.drawable.hawkins_icon_tertiary),
    UNIFIED_ARROW_RIGHT(R.drawable.hawkins_icon_unified_arrow_right),
    Utilities(R.drawable.hawkins_icon_utilities),
    Valid(R.drawable.hawkins_icon_valid),
    /**
     * The semicolon ends the entry list; Kotlin requires it because members follow the entries.
     */
    ;

    /** What the icon stands for, read out by accessibility services. */
    val contentDescription: String get() = name

    /**
     * Returns the entry's single drawable unchanged; for Check, small, standard, large and jumbo
     * all give the same check drawable id.
     */
    @DrawableRes fun smallResource(): Int = drawableRes

    /**
     * Same id as smallResource; the standard size is not a separate drawable.
     */
    @DrawableRes fun standardResource(): Int = drawableRes

    /**
     * Same id again; a large icon is the shared drawable drawn bigger by the layout.
     */
    @DrawableRes fun largeResource(): Int = drawableRes

    /**
     * Same id again; jumbo differs from the other sizes only in how the layout scales the
     * drawable.
     */
    @DrawableRes fun jumboResource(): Int = drawableRes
}
