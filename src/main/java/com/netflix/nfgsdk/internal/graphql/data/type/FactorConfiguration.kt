package com.netflix.nfgsdk.internal.graphql.data.type

// GraphQL input value type named only by its users' Optional fields; the code reads and sets none of its fields.
class FactorConfiguration
