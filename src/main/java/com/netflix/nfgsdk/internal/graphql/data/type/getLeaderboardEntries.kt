package com.netflix.nfgsdk.internal.graphql.data.type

// Value type of two LeaderboardInfo fields; the code reads none of its members.
class getLeaderboardEntries
