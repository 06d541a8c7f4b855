package com.netflix.hawkins.consumer.icons

import androidx.annotation.DrawableRes
import com.netflix.nfgsdk.R

/**
 * The Hawkins icon set. Each icon is drawn from its own drawable; the four sizes share it and the
 * layout scales it.
 */
enum class HawkinsIcon(@DrawableRes val drawableRes: Int) {
    Account(R.drawable.p2a_icon_account),
    Achievements(R.drawable.p2a_icon_achievements),
    AvatarFallback(R.drawable.p2a_icon_avatar_fallback),
    Backspace(R.drawable.p2a_icon_backspace),
    Block(R.drawable.p2a_icon_block),
    BlockedPlayers(R.drawable.p2a_icon_blocked_players),
    Check(R.drawable.p2a_icon_check),
    Chevron(R.drawable.p2a_icon_chevron),
    ChevronDown(R.drawable.p2a_icon_chevron_down),
    ChevronRight(R.drawable.p2a_icon_chevron_right),
    ChevronUp(R.drawable.p2a_icon_chevron_up),
    Close(R.drawable.p2a_icon_close),
    CollapsedIcon(R.drawable.p2a_icon_collapsed_icon),
    CommunityGuidelines(R.drawable.p2a_icon_community_guidelines),
    DefaultAction(R.drawable.p2a_icon_default_action),
    Disabled(R.drawable.p2a_icon_disabled),
    DisabledIndicator(R.drawable.p2a_icon_disabled_indicator),
    Error(R.drawable.p2a_icon_error),
    ExpandedIcon(R.drawable.p2a_icon_expanded_icon),
    Friends(R.drawable.p2a_icon_friends),
    FriendsVisibility(R.drawable.p2a_icon_friends_visibility),
    GameHandle(R.drawable.p2a_icon_game_handle),
    Handle(R.drawable.p2a_icon_handle),
    Help(R.drawable.p2a_icon_help),
    Metrics(R.drawable.p2a_icon_metrics),
    MoreOptions(R.drawable.p2a_icon_more_options),
    Offline(R.drawable.p2a_icon_offline),
    OnlineVisibility(R.drawable.p2a_icon_online_visibility),
    Primary(R.drawable.p2a_icon_primary),
    PrivateVisibility(R.drawable.p2a_icon_private_visibility),
    ProfilePlaceholder(R.drawable.p2a_icon_profile_placeholder),
    Reader(R.drawable.p2a_icon_reader),
    RemoveFriend(R.drawable.p2a_icon_remove_friend),
    Report(R.drawable.p2a_icon_report),
    Sample(R.drawable.p2a_icon_sample),
    Secondary(R.drawable.p2a_icon_secondary),
    Share(R.drawable.p2a_icon_share),
    SignOut(R.drawable.p2a_icon_sign_out),
    Success(R.drawable.p2a_icon_success),
    SwitchProfile(R.drawable.p2a_icon_switch_profile),
    Tertiary(R.drawable.p2a_icon_tertiary),
    UNIFIED_ARROW_RIGHT(R.drawable.p2a_icon_unified_arrow_right),
    Utilities(R.drawable.p2a_icon_utilities),
    Valid(R.drawable.p2a_icon_valid),
    ;

    /** What the icon stands for, read out by accessibility services. */
    val contentDescription: String get() = name

    @DrawableRes fun smallResource(): Int = drawableRes

    @DrawableRes fun standardResource(): Int = drawableRes

    @DrawableRes fun largeResource(): Int = drawableRes

    @DrawableRes fun jumboResource(): Int = drawableRes
}
