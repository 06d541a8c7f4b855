/*
 * Asks the input method service to hide the soft keyboard for the EditText's window and returns
 * whether the request was accepted.
 */
package com.netflix.mediaclient.extensions

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * Hides keyboard for passed [EditText].
 */
fun EditText.hideKeyboard(): Boolean {
    return (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(windowToken, 0)
}
