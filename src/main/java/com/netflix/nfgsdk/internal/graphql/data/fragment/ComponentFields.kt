package com.netflix.nfgsdk.internal.graphql.data.fragment

/**
 * The text fields of a signup mode's parts (ModeFields names them ComponentFields): the LocalizedString
 * fragment's __typename and value, which LocalizedStringFields holds and LocalizedStringFieldsAdapter reads.
 */
typealias ComponentFields = LocalizedStringFields
