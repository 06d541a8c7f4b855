package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.w_2

/**
 * The PinotBillboardSectionTreatment part of a section's treatment (PinotSectionFragment.SectionTreatment.options). Nothing reads or builds its fields yet.
 */
class TreatmentOptions : w_2
