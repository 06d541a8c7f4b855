/*
 * A horizontal row holding one flag image, which Glide loads from a URL that CountryFlagUtils
 * builds from a country code. To accessibility services it reports itself as a button with a fixed
 * content description.
 */
package com.netflix.mediaclient.ui.auth.login.phone

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.netflix.mediaclient.ui.widget.NetflixImageView
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.WidgetCountryFlagPickerBinding as LayoutCountryFlagPickerBinding

class CountryFlagPicker
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(
    context,
    attrs,
    defStyle,
    defStyleRes
) {

    private var binding: LayoutCountryFlagPickerBinding = LayoutCountryFlagPickerBinding.getMetric(LayoutInflater.from(context), this)
    private val flagView: NetflixImageView = binding.getMetric

    init {
        orientation = HORIZONTAL
        // Applies only while the view has no other params; params given by an inflating parent or
        // by an addView call replace these.
        layoutParams = LinearLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )

        contentDescription =
            context.getString(R.string.accessibility_country_code)
    }

    override fun getAccessibilityClassName(): CharSequence = Button::class.java.name

    fun updateFlag(countryCode: String) {
        // Each call starts a new load into flagView for the given code.
        Glide.with(context).load(CountryFlagUtils.getCountryFlagAssetUrl(countryCode)).into(
            flagView
        )
    }
}
