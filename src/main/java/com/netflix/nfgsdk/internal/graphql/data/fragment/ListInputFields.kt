package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.w_2

/**
 * The fragment with a signup list input field's fields (ModeFields names it as a field type). Nothing reads or builds its fields yet.
 */
class ListInputFields : w_2
