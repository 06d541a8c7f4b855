package com.netflix.games.social.ui

/**
 * The names the social screens give the one state of a load or an action (ActionState): empty
 * before anything starts, pending while it runs, then its value or its failure.
 */
typealias LoadState<T> = ActionState<T>

typealias UiState<T> = ActionState<T>

typealias SocialUiState<T> = ActionState<T>

typealias SocialSheetState<T> = ActionState<T>

typealias SocialActionState<T> = ActionState<T>

typealias ContentState<T> = ActionState<T>
