/*
 * Binds one achievement card's data onto the views of its layout for an Epoxy list. The list code
 * sets the public fields, usually through the generated subclass's chained setters. Epoxy creates
 * a Holder whose bindView looks up the card's child views once, then calls bind each time the
 * model is shown and unbind when the row is recycled. bind copies the fields onto those views and,
 * when an image URL is set, starts a Glide load whose outcome goes to the render tracker. unbind
 * cancels that load so a reused row cannot receive this card's image.
 */
package com.netflix.mediaclient.ui.achievements.epoxy_models

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewParent
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.netflix.mediaclient.ui.achievements.SublistTitlesController
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.qoe.api.navigation.NavigationRenderTracker
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason

/**
 * One achievement's card in the achievements list (AchievementsEpoxyController builds its generated
 * form, [AchievementCardModel_]): the image (the fallback until the achievement's own image has
 * loaded), title, description and status, on the card's background at the card's opacity.
 */
abstract class AchievementCardModel : EpoxyModelWithHolder<AchievementCardModel.Holder>() {
    /**
     * Shown directly when there is no URL, and otherwise used as Glide's placeholder while loading
     * and as its error image if the load fails.
     */
    @JvmField var fallbackImage: Drawable? = null
    /**
     * When null, nothing is loaded: the fallback is shown and the render is reported as finished
     * at once.
     */
    @JvmField var achievementImageUrl: String? = null
    @JvmField var title: String? = null
    @JvmField var description: String? = null
    /** The raw status (date or "locked") and the text shown; null shows no status. */
    @JvmField var statusText: Pair<String, String>? = null
    @JvmField var background: Drawable? = null
    /**
     * bind does not read this field or the next two; the generated subclass compares them in
     * equals, so a change still makes the list treat the card as changed.
     */
    @JvmField var highlight: Boolean = false
    @JvmField var sublistType: SublistTitlesController.SublistType? = null
    @JvmField var posInSublist: Int = 0
    /**
     * Applied as the card view's alpha, where 0 is invisible and the default 1 is fully opaque.
     */
    @JvmField var opacity: Float = 1.0f
    /**
     * Gets Success at once when there is no URL, otherwise Success or Failed from the Glide load;
     * when null, no report is made.
     */
    @JvmField var renderCompletionListener: NavigationRenderTracker? = null

    override fun getDefaultLayout(): Int = R.layout.achievement_card

    override fun createNewHolder(parent: ViewParent): Holder = Holder()

    override fun bind(view: Holder) {
        view.card.background = background
        view.card.alpha = opacity
        view.title.text = title
        view.description.text = description
        // Visibility and text both come from the same nullable pair, so a null status hides the
        // view and also clears any text left by the card that last used it.
        view.status.visibility = if (statusText == null) View.GONE else View.VISIBLE
        view.status.text = statusText?.second
        view.status.contentDescription = statusText?.first
        // Copied to a local so the null check smart-casts; the field itself is a mutable var.
        val url = achievementImageUrl
        if (url == null) {
            view.image.setImageDrawable(fallbackImage)
            renderCompletionListener?.end(RenderCompletionReason.Success)
        } else {
            // The fallback covers both the loading and the failed state, so the view shows it
            // until the real image arrives.
            Glide.with(view.image).load(url).placeholder(fallbackImage).error(fallbackImage)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        renderCompletionListener?.end(RenderCompletionReason.Failed)
                        // Returning false lets Glide go on to put the error drawable into the
                        // view; returning true would leave that to this listener.
                        return false
                    }

                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        // Reached once the image is ready; returning false below lets Glide set it
                        // on the view itself.
                        renderCompletionListener?.end(RenderCompletionReason.Success)
                        return false
                    }
                })
                .into(view.image)
        }
    }

    override fun unbind(view: Holder) {
        // Cancels a pending load for this view and releases its image, so a request started for
        // this card cannot complete into the view after it is reused for another card.
        Glide.with(view.image).clear(view.image)
    }

    class Holder : EpoxyHolder() {
        lateinit var itemView: View
        lateinit var card: View
        lateinit var image: ImageView
        lateinit var title: TextView
        lateinit var description: TextView
        lateinit var status: TextView

        /**
         * requireViewById throws when the layout lacks an id, so a mismatch between this code and
         * the layout fails here at bind time instead of leaving a property unset.
         */
        override fun bindView(itemView: View) {
            this.itemView = itemView
            card = itemView.requireViewById<View>(R.id.achievement_card)
            image = itemView.requireViewById<ImageView>(R.id.achievement_card_image)
            title = itemView.requireViewById<TextView>(R.id.achievement_card_title)
            description = itemView.requireViewById<TextView>(R.id.achievement_card_description)
            status = itemView.requireViewById<TextView>(R.id.achievement_card_status)
        }
    }
}
