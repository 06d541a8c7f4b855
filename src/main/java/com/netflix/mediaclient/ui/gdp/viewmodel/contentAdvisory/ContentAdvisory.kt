package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context
import androidx.annotation.DrawableRes

/** A game's maturity rating as its rating board gives it (the detail page's certification row). */
data class ContentAdvisory(
    val i18nRating: String?,
    val ratingShortDescription: String?,
    val ratingDescription: String?,
    val icons: List<ContentAdvisoryIcon?>?,
    val advisoryBoard: AdvisoryBoard?,
)

/** One content descriptor of a rating (its text, e.g. "Mild violence"). */
data class ContentAdvisoryIcon(val text: String?, val id: String?)

/** The board that gave a rating. */
enum class AdvisoryBoard {
    ESRB,
    PEGI,
    USK,
    ACB,
    CERO,
    IARC,
    OTHER;

    companion object {
        /** The board of that name, ignoring case; OTHER for a board not listed. */
        fun getAdvisoryBoard(name: String): AdvisoryBoard =
            values().firstOrNull { it.name.equals(name, ignoreCase = true) } ?: OTHER
    }
}

/**
 * The rating art of a board: the first commit ships no rating icons, so a rating is shown by its
 * text (getRatingIconResource answers null and the row shows the certification).
 */
class ContentAdvisoryProvider private constructor(val board: AdvisoryBoard?) {
    @DrawableRes
    fun getRatingIconResource(context: Context, advisory: ContentAdvisory, large: Boolean): Int? = null

    companion object {
        fun getProvider(board: AdvisoryBoard?): ContentAdvisoryProvider = ContentAdvisoryProvider(board)
    }
}
