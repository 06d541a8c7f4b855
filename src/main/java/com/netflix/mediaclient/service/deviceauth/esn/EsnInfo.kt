package com.netflix.mediaclient.service.deviceauth.esn

/**
 * The ESN saved before (current) and the one the device gives now (next).
 */
class EsnInfo(val currentEsn: String?, val nextEsn: String?)
