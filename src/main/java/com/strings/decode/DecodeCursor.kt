package com.strings.decode

/**
 * Position cursor that the hidden-string decoders advance. The round functions that would move it
 * are not part of this program, so no string is decoded with it.
 */
class DecodeCursor {
    @JvmField
    var index: Int = 0
}
