package com.netflix.mediaclient.ui.common.compose

/** The two avatar sizes; see [bigAvatar] and [miniAvatar]. */
enum class PlayerAvatarSize {
    Mini,
    Big,
}
