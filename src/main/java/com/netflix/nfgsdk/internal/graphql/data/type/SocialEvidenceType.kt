package com.netflix.nfgsdk.internal.graphql.data.type

// The GraphQL enum NGPSocial_EvidenceType, which the selections, the social evidence fragment and
// SocialUtil name SocialEvidenceType; AchievementEventStart holds it.
typealias SocialEvidenceType = AchievementEventStart
