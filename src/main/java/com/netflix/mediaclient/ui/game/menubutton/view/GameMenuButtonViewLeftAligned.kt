/*
 * Left-aligned menu button view that inflates its own layout into itself and hands the layout's
 * profile icon and message header to the base class as avatar and header text.
 */
package com.netflix.mediaclient.ui.game.menubutton.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import com.netflix.nfgsdk.databinding.GameMenuButtonLeftAlignedLayoutBinding

class GameMenuButtonViewLeftAligned @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GameMenuButtonView(context, attrs, defStyleAttr) {

    /**
     * The two-argument generated inflate attaches the layout's children directly to this view.
     */
    private val binding: GameMenuButtonLeftAlignedLayoutBinding = GameMenuButtonLeftAlignedLayoutBinding.inflate(LayoutInflater.from(context), this)

    override var avatar: ImageView = binding.profileIconImageView

    override var headerText: TextView = binding.messageHeader
}
