package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.w_2

/**
 * The fragment with a signup component's fields (ModeFields names it as the type of many mode parts). Nothing reads or builds its fields yet.
 */
class ComponentFields : w_2
