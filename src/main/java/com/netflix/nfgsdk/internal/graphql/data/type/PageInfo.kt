package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

/**
 * Information about the paginated response.
 */
public class PageInfo {
    public companion object {
        /**
         * Only this string ties the class to "PageInfo"; the class name does not.
         */
        public val type: c0_2 = c0_2("PageInfo")
    }
}
