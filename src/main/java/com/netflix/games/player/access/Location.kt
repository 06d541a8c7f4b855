package com.netflix.games.player.access

/** The screen corner where the Netflix access button is shown. */
enum class Location {
    TopLeft,
    TopRight,
    BottomLeft,
    BottomRight,
}
