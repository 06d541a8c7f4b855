package com.netflix.games.player.access

/**
 * The current result of checking the player's access.
 */
enum class AccessStatus {
   /** State is not initialized.  */
   NOT_READY,  /** The player can play.  */
   /**
    * Only PLAYER_ACCESS_OK says the player can play now; each SHOW_ value names a screen to
    * present instead.
    */
   PLAYER_ACCESS_OK, /** The player can no longer play.  */
   PLAYER_ACCESS_LOST, /** Show the login screen. */
   SHOW_LOGIN_SCREEN, /** Show the profile gate. */
   SHOW_PROFILE_GATE, /** Show the discovery home. */
   SHOW_DISCOVERY_HOME, /** Show the discovery profile gate. */
   SHOW_DISCOVERY_PROFILE_GATE, /** Show an error message. */
   SHOW_ERROR, /** Used when there is a network error, try playing in offline mode instead. */
   TRY_OFFLINE_ON_NETWORK_ERROR,
   /**
    * Show the registration screen.
    */
   SHOW_REGISTRATION_SCREEN
}
