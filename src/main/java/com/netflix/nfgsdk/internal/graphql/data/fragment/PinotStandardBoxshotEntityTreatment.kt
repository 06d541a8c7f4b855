package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.w_2

/**
 * The standard-boxshot entity treatment of a Pinot UI entity (PinotUIEntity.standardBoxshot). Nothing reads or builds its fields yet.
 */
class PinotStandardBoxshotEntityTreatment : w_2
