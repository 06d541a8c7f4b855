package com.netflix.hawkins.consumer.icons

import androidx.annotation.DrawableRes
import com.netflix.nfgsdk.R

/**
 * The Hawkins icon set. Each icon is drawn from its drawable; the four sizes share it and the
 * layout scales it.
 */
enum class HawkinsIcon(@DrawableRes val drawableRes: Int = R.drawable.p2a_hawkins_icon) {
    Account,
    Achievements,
    AvatarFallback,
    Backspace,
    Block,
    BlockedPlayers,
    Check,
    Chevron,
    ChevronDown,
    ChevronRight,
    ChevronUp,
    Close,
    CollapsedIcon,
    CommunityGuidelines,
    DefaultAction,
    Disabled,
    DisabledIndicator,
    Error,
    ExpandedIcon,
    Friends,
    FriendsVisibility,
    GameHandle,
    Handle,
    Help,
    Metrics,
    MoreOptions,
    Offline,
    OnlineVisibility,
    Primary,
    PrivateVisibility,
    ProfilePlaceholder,
    Reader,
    RemoveFriend,
    Report,
    Sample,
    Secondary,
    Share,
    SignOut,
    Success,
    SwitchProfile,
    Tertiary,
    UNIFIED_ARROW_RIGHT,
    Utilities,
    Valid,
    ;

    /** What the icon stands for, read out by accessibility services. */
    val contentDescription: String get() = name

    @DrawableRes fun smallResource(): Int = drawableRes

    @DrawableRes fun standardResource(): Int = drawableRes

    @DrawableRes fun largeResource(): Int = drawableRes

    @DrawableRes fun jumboResource(): Int = drawableRes
}
