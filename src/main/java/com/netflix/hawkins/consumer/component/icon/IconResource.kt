/*
 * Maps each icon to four drawable resource ids, one per size from extra small to large, plus a
 * name string and a Category. Each icon is a singleton object of the sealed class, so a when over
 * IconResource can list every case, and each object overrides equals, hashCode and toString
 * itself.
 */
package com.netflix.hawkins.consumer.component.icon

import com.netflix.nfgsdk.R

public sealed class IconResource(
    public val name: String,
    public val category: Category,
    public val extraSmall: Int,
    public val small: Int,
    public val medium: Int,
    public val large: Int,
) {
    public object Profiles : IconResource(
        extraSmall = R.drawable.ej_hawkins_profiles_extra_small,
        small = R.drawable.ej_hawkins_profiles_small,
        medium = R.drawable.ej_hawkins_profiles_medium,
        large = R.drawable.ej_hawkins_profiles_large,
        category = Category.USER,
        name = "profiles",
    ) {
        /**
         * Accepts any Profiles instance; as Profiles is an object there is only the one, so this
         * matches identity.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Profiles) return false
            return true
        }

        /**
         * A fixed constant keeps hashCode consistent with equals for the single instance.
         */
        override fun hashCode(): Int = -414032699

        /**
         * Returns a fixed short label, not the icon's name property.
         */
        override fun toString(): String = "diff"
    }

    public object ShieldCheckmark : IconResource(
        extraSmall = R.drawable.ej_hawkins_shield_checkmark_extra_small,
        small = R.drawable.ej_hawkins_shield_checkmark_small,
        medium = R.drawable.ej_hawkins_shield_checkmark_medium,
        large = R.drawable.ej_hawkins_shield_checkmark_large,
        category = Category.FILE,
        name = "shield-checkmark",
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ShieldCheckmark) return false
            return true
        }

        override fun hashCode(): Int = -1821040335

        override fun toString(): String = "set"
    }

    public object Eye : IconResource(
        extraSmall = R.drawable.ej_hawkins_eye_extra_small,
        small = R.drawable.ej_hawkins_eye_small,
        medium = R.drawable.ej_hawkins_eye_medium,
        large = R.drawable.ej_hawkins_eye_large,
        category = Category.TOGGLE,
        name = "eye",
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Eye) return false
            return true
        }

        override fun hashCode(): Int = -594051978

        override fun toString(): String = "getMetric"
    }

    public companion object {

    }

    /**
     * Groups icons by subject; among the icons here, Profiles is USER, ShieldCheckmark is FILE and
     * Eye is TOGGLE.
     */
    public enum class Category {
        COMMERCE,
        ENVIRONMENT,
        FILE,
        FILM,
        MEDIA_PLAYER_CONTROLS,
        NAVIGATION,
        OBJECT,
        OPERATIONS,
        TECHNOLOGY,
        TIME,
        TOGGLE,
        USER,
    }
}
