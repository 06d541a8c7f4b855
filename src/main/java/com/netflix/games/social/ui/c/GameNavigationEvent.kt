package com.netflix.games.social.ui.c

/** Where a social screen's view model sends its activity: the navigation the base UI events ask for. */
sealed class GameNavigationEvent {
    object BackToGame : GameNavigationEvent()

    object NavigationBack : GameNavigationEvent()

    object RetryConnectivity : GameNavigationEvent()

    /** The friends list's "add friends" button: the activity opens the find-friends screen. */
    object OpenAddFriends : GameNavigationEvent()
}
