package com.netflix.nfgsdk.internal.graphql.data.fragment

/**
 * The consent fields of a signup mode (ModeFields names them ListInputFields): consentKey,
 * required, label and isPreChecked, which ConsentOption holds and ConsentOptionAdapters reads.
 */
typealias ListInputFields = ConsentOption
