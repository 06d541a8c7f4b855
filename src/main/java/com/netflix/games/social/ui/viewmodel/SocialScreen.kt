/*
 * Defines the social UI's screens as a closed set. It has seven singleton objects for fixed
 * screens, plus Tab, which carries an index and a SocialTab, and Detail, which carries a
 * SocialDetail. Because the class is sealed, a when over SocialScreen can cover every case without
 * an else branch.
 */
package com.netflix.games.social.ui.viewmodel

import com.netflix.games.social.ui.data.SocialDetail

sealed class SocialScreen {
    object Settings : SocialScreen() {
        /**
         * Equality is by type, so any Settings reference matches. The fixed hash code keeps
         * hashing consistent with that, and the other objects follow the same pattern.
         */
        override fun equals(other: Any?): Boolean = this === other || other is Settings
        override fun hashCode(): Int = -376726091
        /**
         * The returned text is not the object's name, so code should compare screen objects, not
         * their strings.
         */
        override fun toString(): String = "isValid"
    }

    object Privacy : SocialScreen() {
        override fun equals(other: Any?): Boolean = this === other || other is Privacy
        override fun hashCode(): Int = -864713401
        override fun toString(): String = "setIsValid"
    }

    object Search : SocialScreen() {
        override fun equals(other: Any?): Boolean = this === other || other is Search
        override fun hashCode(): Int = -2084371041
        override fun toString(): String = "putMetric"
    }

    object Home : SocialScreen() {
        override fun equals(other: Any?): Boolean = this === other || other is Home
        override fun hashCode(): Int = 1196146459
        override fun toString(): String = "CompositeMetrics"
    }

    object Friends : SocialScreen() {
        override fun equals(other: Any?): Boolean = this === other || other is Friends
        override fun hashCode(): Int = -678155246
        override fun toString(): String = "getMetric"
    }

    object Requests : SocialScreen() {
        override fun equals(other: Any?): Boolean = this === other || other is Requests
        override fun hashCode(): Int = 1904375083
        override fun toString(): String = "set"
    }

    /**
     * As a data class, Tab takes equals and hashCode from index and tab, and only toString is
     * replaced.
     */
    data class Tab(val index: Int, val tab: SocialTab) : SocialScreen() {
        override fun toString(): String = "diff(set=$index, diff=$tab)"
    }

    object Blocked : SocialScreen() {
        override fun equals(other: Any?): Boolean = this === other || other is Blocked
        override fun hashCode(): Int = -314956383
        override fun toString(): String = "equals"
    }

    /**
     * Detail's equality and hashing come from detail, so two Detail screens match only when their
     * SocialDetail values are equal.
     */
    data class Detail(val detail: SocialDetail) : SocialScreen() {
        override fun toString(): String = "getMetrics(diff=$detail)"
    }
}
