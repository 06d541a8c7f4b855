package com.netflix.nfgsdk.internal.qoe.impl.validity

import com.netflix.nfgsdk.internal.qoe.api.validity.QoeValidity

/** The QoE manager's validity checks (QoeClManager creates one when sampled). */
class ValidityChecker : QoeValidity
