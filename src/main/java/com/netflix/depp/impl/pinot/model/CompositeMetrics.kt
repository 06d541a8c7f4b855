package com.netflix.depp.impl.pinot.model

/**
 * Marks the entity elements of a page.
 */
interface CompositeMetrics
