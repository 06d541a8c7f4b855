/*
 * Wraps a fetched PinotSectionFragment in immutable section-data classes, each holding the
 * fragment as helper plus title, count, kind and level, and exposing them through the interface's
 * accessors. CompositeMetrics, set and diff also implement PaginatedSectionData. Each keeps an
 * optional tag and caller-supplied items. Once, at construction, each appends entities built from
 * one branch of the fragment (carousel, list or gallery), passing itself and a running index to
 * createEntityData. SingleItemSectionData and getMetric carry no entities. Every class bases
 * equality and hashing on its constructor arguments only, and the three paginated ones offer a
 * copy method with defaulted parameters.
 */
package com.netflix.depp.impl.pinot.model

import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotSectionFragment

/**
 * Being sealed, its implementations are confined to this module and package, so a when over this
 * type can be exhaustive.
 */
sealed interface ServerElementSectionData : com.netflix.depp.api.CompositeMetrics<PinotSectionFragment>, putMetric {
    /**
     * This calls the no-argument CompositeMetrics() member, not the nested class's constructor,
     * which needs arguments; every class in this interface answers it with its helper.
     */
    override val data: PinotSectionFragment get() = CompositeMetrics()

    /**
     * A section data whose entities are the given items followed by those
     * built from the helper's metrics.
     */
    class CompositeMetrics constructor(
        private val helper: PinotSectionFragment,
        private val title: String?,
        private val count: Int,
        private val kind: String,
        private val level: Int?,
        private val tag: String? = null,
        private val items: List<ServerElementEntityData> = emptyList()
    ) : ServerElementSectionData, PaginatedSectionData {

        /**
         * The given items followed by the entities built from the helper's
         * metric list, indexed after the given items.
         * */
        private val allItems: List<ServerElementEntityData> = items + (
            helper.pinotCarouselSection?.entities?.metrics?.edges ?: emptyList()
        ).mapIndexedNotNull { i, entry ->
            entry.node
                ?.entity
                ?.createEntityData(i + items.size, this)
        }

        override fun CompositeMetrics(): PinotSectionFragment = helper

        // count is returned unchanged; it is a constructor argument, not the size of entities().
        override fun diff(): Int = count

        // A no-argument overload separate from equals(Any?); here it returns the helper, whereas
        // in set and diff the same name returns all entities.
        fun equals(): PinotSectionFragment = helper

        override fun getMetric(): String? = title

        // Only the caller-supplied items, without the entities built from the helper; this is what
        // the copy method passes on by default.
        fun getMetrics(): List<ServerElementEntityData> = items

        fun isValid(): List<ServerElementEntityData> = allItems

        // Given items come first, then one entity per usable carousel edge. With two given items
        // and three edges whose second node is null, the built entities get indices 2 and 4 and
        // the list has four elements, because mapIndexedNotNull numbers edges before dropping
        // nulls. A missing carousel section, entity list or edge list leaves just the given items.
        // The list is built once in the constructor.
        override fun entities(): List<ServerElementEntityData> = allItems

        override fun putMetric(): String? = tag

        override fun set(): String = this.kind

        override fun setIsValid(): Int? = level

        // Copy with any argument replaced. allItems is rebuilt from the new helper, so pass only
        // caller items here (getMetrics()); passing isValid() would add the built entities a
        // second time.
        fun set(
            helper: PinotSectionFragment = this.helper,
            title: String? = this.title,
            count: Int = this.count,
            kind: String = this.kind,
            level: Int? = this.level,
            tag: String? = this.tag,
            items: List<ServerElementEntityData> = this.items
        ): CompositeMetrics = ServerElementSectionData.CompositeMetrics(helper, title, count, kind, level, tag, items)

        // Hashes the same seven fields equals compares, with a null title, level or tag counting
        // as 0, so equal instances hash alike; allItems is left out of both.
        override fun hashCode(): Int {
            var result = helper.hashCode()
            result = 31 * result + (title?.hashCode() ?: 0)
            result = 31 * result + count.hashCode()
            result = 31 * result + kind.hashCode()
            result = 31 * result + (level?.hashCode() ?: 0)
            result = 31 * result + (tag?.hashCode() ?: 0)
            result = 31 * result + (items.hashCode())
            return result
        }

        // Read the values by position, in constructor order: helper, title, count, kind, level,
        // tag, items; the labels before them are not the field names.
        override fun toString(): String {
            return "CompositeMetrics(" +
                    "getMetric=$helper, " +
                    "diff=$title, " +
                    "putMetric=$count, " +
                    "set=$kind, " +
                    "CompositeMetrics=$level, " +
                    "getMetrics=${tag}, " +
                    "isValid=${items}" +
                    ")"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            // A set or diff holding the same arguments is still unequal, since this class check
            // fails first.
            if (other !is CompositeMetrics) return false

            if (helper != other.helper) return false
            if (title != other.title) return false
            if (count != other.count) return false
            if (kind != other.kind) return false
            if (level != other.level) return false
            if (tag != other.tag) return false
            if (items != other.items) return false

            return true
        }
    }

    /**
     * A simple wrapper for a section that contains a single item of data.
     */
    class SingleItemSectionData constructor(
        private val helper: PinotSectionFragment,
        private val title: String?,
        private val count: Int,
        private val kind: String,
        private val level: Int?,
    ) : ServerElementSectionData {

        /**
         * Same accessors as the paginated classes, but with no tag and no entities.
         */
        override fun CompositeMetrics(): PinotSectionFragment = helper

        override fun diff(): Int = count

        /**
         * Compares the five constructor arguments; a getMetric holding the same values is still
         * unequal because of the class check.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SingleItemSectionData) return false

            if (helper != other.helper) return false
            if (title != other.title) return false
            if (count != other.count) return false
            if (kind != other.kind) return false
            if (level != other.level) return false

            return true
        }

        override fun getMetric(): String? = title

        /**
         * For field hashes h, t, c, k, l the result is (((h*31+t)*31+c)*31+k)*31+l, wrapping
         * silently on Int overflow; a null title or level adds 0.
         */
        override fun hashCode(): Int {
            var result = helper.hashCode()
            result = 31 * result + (title?.hashCode() ?: 0)
            result = 31 * result + count.hashCode()
            result = 31 * result + kind.hashCode()
            result = 31 * result + (level?.hashCode() ?: 0)
            
            return result
        }

        /**
         * Unlike in the paginated classes, putMetric() here returns the helper rather than a tag.
         */
        fun putMetric(): PinotSectionFragment = helper

        override fun set(): String = this.kind
        
        override fun setIsValid(): Int? = level

        /**
         * Values print in constructor order: helper, title, count, kind, level.
         */
        override fun toString(): String {
            return "SingleItemSectionData(" +
                    "set=$helper, " +
                    "CompositeMetrics=$title, " +
                    "putMetric=$count, " +
                    "getMetric=$kind, " +
                    "diff=$level" +
                    ")"
        }
    }
    
    /**
     * A section data whose entities are the given items followed by those
     * built from the helper's metrics.
     */
    class set constructor(
        private val helper: PinotSectionFragment,

        private val title: String?,
        private val count: Int,
        private val kind: String,
        private val level: Int?,
        private val tag: String? = null,
        private val items: List<ServerElementEntityData> = emptyList()
    ) : ServerElementSectionData, PaginatedSectionData {

        /**
         * The given items followed by the entities built from the helper's
         * metric list, indexed after the given items.
         * */
        private val allItems: List<ServerElementEntityData> = items + (
            helper.pinotListSection?.battery?.metric?.edges ?: emptyList()
        ).mapIndexedNotNull { i, entry ->
            entry.node
                ?.entity
                ?.createEntityData(i + items.size, this)
        }

        /**
         * The list-section variant keeps the same fields as CompositeMetrics, but its entities
         * come from pinotListSection's battery metric edges instead of the carousel.
         */
        override fun CompositeMetrics(): PinotSectionFragment = helper

        override fun diff(): Int = count

        /**
         * Here the no-argument equals() returns every entity and isValid() returns only the given
         * items, the reverse of CompositeMetrics.
         */
        fun equals(): List<ServerElementEntityData> = allItems

        /**
         * Given items first, then list-edge entities indexed by edge position plus items.size;
         * without a list section this is just the given items.
         */
        override fun entities(): List<ServerElementEntityData> = allItems

        override fun getMetric(): String? = title

        /**
         * getMetrics() here returns the helper, not the items.
         */
        fun getMetrics(): PinotSectionFragment = helper

        fun isValid(): List<ServerElementEntityData> = items
        
        override fun putMetric(): String? = tag

        override fun set(): String = this.kind

        override fun setIsValid(): Int? = level

        /**
         * Copy method under the name getMetric, overloading the no-argument getMetric() that
         * returns the title. Building the copy reruns the edge mapping, so pass only caller items
         * (isValid()).
         */
        fun getMetric(
            helper: PinotSectionFragment = this.helper,
            title: String? = this.title,
            count: Int = this.count,
            kind: String = this.kind,
            level: Int? = this.level,
            tag: String? = this.tag,
            items: List<ServerElementEntityData> = this.items
        ): set = ServerElementSectionData.set(helper, title, count, kind, level, tag, items)

        /**
         * Uses the same seven fields as equals; the derived entity list is excluded.
         */
        override fun hashCode(): Int {
            var result = helper.hashCode()
            result = 31 * result + (title?.hashCode() ?: 0)
            result = 31 * result + count.hashCode()
            result = 31 * result + kind.hashCode()
            result = 31 * result + (level?.hashCode() ?: 0)
            result = 31 * result + (tag?.hashCode() ?: 0)
            result = 31 * result + (items.hashCode())
            return result
        }

        override fun toString(): String {
            return "set(" +
                    "set=$helper, " +
                    "CompositeMetrics=$title, " +
                    "putMetric=$count, " +
                    "getMetric=$kind, " +
                    "diff=$level, " +
                    "equals=${tag}, " +
                    "isValid=${items}" +
                    ")"
        }

        /**
         * Equal only to another set whose seven constructor arguments are all equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is set) return false

            if (helper != other.helper) return false
            if (title != other.title) return false
            if (count != other.count) return false
            if (kind != other.kind) return false
            if (level != other.level) return false
            if (tag != other.tag) return false
            if (items != other.items) return false

            return true
        }
    }

    /**
     * Same fields and behaviour as SingleItemSectionData, but a distinct class, so instances of
     * the two never compare equal.
     */
    class getMetric constructor(
        private val helper: PinotSectionFragment,

        private val title: String?,
        private val count: Int,
        private val kind: String,
        private val level: Int?,
    ) : ServerElementSectionData {

        override fun CompositeMetrics(): PinotSectionFragment = helper

        override fun diff(): Int = count

        override fun getMetric(): String? = title

        /**
         * Returns the helper, as in SingleItemSectionData, not a tag.
         */
        fun putMetric(): PinotSectionFragment = helper

        override fun set(): String = this.kind

        override fun setIsValid(): Int? = level

        /**
         * Five-field 31-based hash matching the fields equals checks.
         */
        override fun hashCode(): Int {
            var result = helper.hashCode()
            result = 31 * result + (title?.hashCode() ?: 0)
            result = 31 * result + count.hashCode()
            result = 31 * result + kind.hashCode()
            result = 31 * result + (level?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "getMetric(" +
                    "set=$helper, " +
                    "CompositeMetrics=$title, " +
                    "diff=$count, " +
                    "getMetric=$kind, " +
                    "putMetric=$level" +
                    ")"
        }

        /**
         * Compares the five constructor arguments after requiring the other object to be a
         * getMetric.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is getMetric) return false

            if (helper != other.helper) return false
            if (title != other.title) return false
            if (count != other.count) return false
            if (kind != other.kind) return false
            if (level != other.level) return false

            return true
        }
    }

    /**
     * A section data whose entities are the given items followed by those
     * built from the helper's metrics.
     */
    class diff constructor(
        private val helper: PinotSectionFragment,
        private val title: String?,
        private val count: Int,
        private val kind: String,
        private val level: Int?,
        private val tag: String? = null,
        private val items: List<ServerElementEntityData> = emptyList()
    ) : ServerElementSectionData, PaginatedSectionData {

        /**
         * The given items followed by the entities built from the helper's
         * metric list, indexed after the given items.
         * */
        private val allItems: List<ServerElementEntityData> = items + (
            helper.pinotGallerySection?.entities?.metrics?.edges ?: emptyList()
        ).mapIndexedNotNull { i, entry ->
            entry.node
                ?.entity
                ?.createEntityData(i + items.size, this)
        }

        /**
         * Gallery variant: entities come from pinotGallerySection's entities metrics edges.
         */
        override fun CompositeMetrics(): PinotSectionFragment = helper

        override fun diff(): Int = count

        /**
         * As in set, equals() returns all entities, isValid() the given items and getMetrics() the
         * helper.
         */
        fun equals(): List<ServerElementEntityData> = allItems

        /**
         * With no given items, edge i yields an entity at index i; edges lacking a node or entity
         * are skipped without shifting later indices.
         */
        override fun entities(): List<ServerElementEntityData> = allItems

        override fun getMetric(): String? = title

        fun getMetrics(): PinotSectionFragment = helper

        fun isValid(): List<ServerElementEntityData> = items

        override fun putMetric(): String? = tag

        override fun set(): String = this.kind

        override fun setIsValid(): Int? = level

        /**
         * Copy method named CompositeMetrics. With arguments it overloads the no-argument
         * CompositeMetrics() that returns the helper, and it always builds a diff, not a nested
         * CompositeMetrics.
         */
        fun CompositeMetrics(
            helper: PinotSectionFragment = this.helper,
            title: String? = this.title,
            count: Int = this.count,
            kind: String = this.kind,
            level: Int? = this.level,
            tag: String? = this.tag,
            items: List<ServerElementEntityData> = this.items
        ): diff = ServerElementSectionData.diff(helper, title, count, kind, level, tag, items)

        /**
         * Uses the same seven fields as equals, so equal diffs hash alike.
         */
        override fun hashCode(): Int {
            var result = helper.hashCode()
            result = 31 * result + (title?.hashCode() ?: 0)
            result = 31 * result + count.hashCode()
            result = 31 * result + kind.hashCode()
            result = 31 * result + (level?.hashCode() ?: 0)
            result = 31 * result + (tag?.hashCode() ?: 0)
            result = 31 * result + (items.hashCode())
            return result
        }

        /**
         * Values print in constructor order: helper, title, count, kind, level, tag, items.
         */
        override fun toString(): String {
            return "diff(" +
                    "CompositeMetrics=$helper, " +
                    "putMetric=$title, " +
                    "getMetric=$count, " +
                    "diff=$kind, " +
                    "set=$level, " +
                    "toString=${tag}, " +
                    "setIsValid=${items}" +
                    ")"
        }

        /**
         * Equality rests on the seven constructor arguments; allItems is not compared.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is diff) return false

            if (helper != other.helper) return false
            if (title != other.title) return false
            if (count != other.count) return false
            if (kind != other.kind) return false
            if (level != other.level) return false
            if (tag != other.tag) return false
            if (items != other.items) return false

            return true
        }
    }


}
