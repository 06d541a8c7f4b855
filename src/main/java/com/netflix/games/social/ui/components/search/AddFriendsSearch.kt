/*
 * Renders the add-friends search field and reports searches to the caller's event handler. Typed
 * text lives in local state, and the keyboard's search action sends it as a label event unless it
 * is blank. The caller passes the outcome back as searchResult. That result drives an inline error
 * for two known failure codes and a spinner while it is pending. A local flag is set on every edit
 * and cleared on submit, and it hides any error while the user is editing.
 */
package com.netflix.games.social.ui.components.search

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp

import com.netflix.games.social.ui.ActionState as SearchResult
import com.netflix.games.social.ui.screen.events.LabelEvent as AddFriendsEvent
import com.netflix.hawkins.consumer.component.text.HawkinsText as FindByHandleLabel
import com.netflix.hawkins.consumer.component.progress.HawkinsProgressIndicator as Spinner
import com.netflix.hawkins.consumer.component.progress.HawkinsProgressIndicatorType as SpinnerVariant
import com.netflix.hawkins.consumer.component.input.TextInput as HawkinsTextField
import com.netflix.hawkins.consumer.component.input.InputValidation as InputError
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import com.netflix.mediaclient.util.withTestTag
import com.netflix.nfgsdk.R

import kotlin.NoWhenBranchMatchedException

@Composable
internal fun AddFriendsSearch(handler: UiEventHandler, searchResult: SearchResult<Unit>, modifier: Modifier = Modifier) {
    // Current field text, kept across recompositions by remember and starting empty.
    val searchHandle = remember { mutableStateOf("") }
    // Set by each text change and cleared only by submit, so it tracks editing rather than actual
    // input focus.
    val searchFocusState = remember { mutableStateOf(false) }
    // Resolved here because stringResource is composable and cannot be called inside the
    // derivedStateOf lambda below.
    val playerNotFoundErrorText = stringResource(R.string.social_add_friends_screen_handle_not_found_error)
    val cannotSearchSelfErrorText = stringResource(R.string.social_add_friends_screen_cannot_search_for_self_error)

    // Read during composition so it can serve as a key of the remember below, rebuilding the
    // derived error whenever editing starts or stops.
    val searchActive = searchFocusState.value

    // Only known search failures show a message; typing clears it.
    val errorState by remember(searchResult, searchActive) {
        // Branch order matters: editing beats any failure. For example, after a not-found failure,
        // typing one character sets the flag and the error clears, even though searchResult is
        // still Failure.
        derivedStateOf {
            when {
                searchFocusState.value -> InputError.None(String())
                searchResult is SearchResult.Failure -> when {
                    // Only these two status codes produce visible text; every other failure code
                    // leaves the field without an error.
                    searchResult.error.code == StatusCode.SOCIAL_INTERNAL_PLAYER_NOT_FOUND.value -> InputError.Error(playerNotFoundErrorText)
                    searchResult.error.code == StatusCode.SOCIAL_INTERNAL_PLAYER_CANNOT_SEARCH_FOR_SELF.value -> InputError.Error(cannotSearchSelfErrorText)
                    else -> InputError.None(String())
                }
                searchResult is SearchResult.Success -> InputError.None(String())
                searchResult == SearchResult.Empty -> InputError.None(String())
                searchResult == SearchResult.Pending -> InputError.None(String())
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

    // Called for every edit, so each keystroke both stores the text and suppresses errors until
    // the next submit.
    fun onSearchActivate(text: String) {
        searchFocusState.value = true
        searchHandle.value = text
    }

    // The flag is cleared before sending, so a failure returned for this search can show. Blank or
    // whitespace-only text sends nothing but still clears the flag. Non-blank text is sent exactly
    // as typed, without trimming.
    fun KeyboardActionScope.onSearchSubmit() {
        searchFocusState.value = false
        if (searchHandle.value.isNotBlank()) {
            handler.onUiEvent(AddFriendsEvent.Label(searchHandle.value))
        }
    }

    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        FindByHandleLabel(stringResource(R.string.social_add_friends_find_by_game_handle))
        Spacer(modifier = Modifier.size(8.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 82.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the field all remaining row width. validation shows the derived
            // error text, or none.
            HawkinsTextField(
                label = stringResource(R.string.social_add_friends_find_by_game_handle_hint_text),
                value = searchHandle.value,
                onValueChange = { onSearchActivate(it) },
                modifier = Modifier
                    .weight(1f)
                    .withTestTag("test_tag_search_by_handle_input_field"),
                keyboardOptions = KeyboardOptions(autoCorrect = false, imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(onSearch = { onSearchSubmit() }),
                interactionSource = remember { MutableInteractionSource() },
                validation = errorState,
                trailingIcon = {
                    // Loading indicator while a search is in flight
                    if (searchResult == SearchResult.Pending) {
                        // Shown only while the result is Pending and removed as soon as any other
                        // result arrives.
                        Spinner(
                            modifier =
                                Modifier
                                    .size(24.dp)
                                    .clip(CircleShape),
                            type = SpinnerVariant.Standard,
                            strokeWidth = 2.dp
                        )
                    }
                }
            )
        }
    }
}
