package com.netflix.mediaclient.service.nrts.api

/**
 * The parameters of a topic (a JSON object or a plain string). Implementations compare by value,
 * so two topics with equal parameters are the same subscription.
 */
interface NrtsParameters
