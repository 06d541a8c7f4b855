package com.strings.codec

/**
 * Loop state of the shuffling string decoder. It holds the position only; nothing is decoded here.
 */
class ShuffleDecodeState {
    @JvmField
    var index: Int = 0
}
