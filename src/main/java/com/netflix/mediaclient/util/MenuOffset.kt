package com.netflix.mediaclient.util

/**
 * How far (in dp) a dropdown menu is lifted so that it opens over the button that opened it rather than below it: the
 * height of a small icon button (the social player sheet's "more options" button).
 */
fun menuOffsetHeight(): Int = 32
