package com.netflix.nfgsdk.internal.graphql.data.fragment

/**
 * The description fields of a signup mode (ModeFields names them NextModeFields): the
 * LocalizedFormattedString fragment's value, which LocValue holds and LocValueAdapter reads.
 */
typealias NextModeFields = LocValue
