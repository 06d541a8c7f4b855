package com.netflix.mediaclient.ui.menu

/**
 * Which discovery menu screen to open: the home before or after play starts, or the profile gate
 * before play. Passed to the menu fragment in its arguments (hence Serializable, as every enum is).
 */
enum class MenuSettingType {
    DISCOVERY_HOME_PRE_PLAY,
    DISCOVERY_HOME_POST_PLAY,
    DISCOVERY_PROFILE_GATE_PRE_PLAY;

    /** The page that DiscoveryViewModel asks its repository for: the setting type's name. */
    val path: String get() = name
}
