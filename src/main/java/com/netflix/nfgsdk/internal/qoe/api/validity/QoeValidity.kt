package com.netflix.nfgsdk.internal.qoe.api.validity

/**
 * The QoE validity checks of a session, kept by the QoE manager when sampled ([com.netflix.nfgsdk.internal.qoe.api.QoeManager.validity]).
 * No caller asks it for anything yet.
 */
interface QoeValidity
