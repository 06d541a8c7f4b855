package com.strings.codec

/**
 * Loop state of the keyed string decoder. It holds the positions only; nothing is decoded here.
 */
class KeyedDecodeState {
    @JvmField
    var index: Int = 0

    @JvmField
    var offset: Int = 0

    companion object {
        /**
         * Lays out the work buffer the decoder walks: four key slots followed by the encoded chars,
         * copied as they are.
         */
        @JvmStatic
        fun prepare(key: Long, chars: CharArray?, seed: Int): CharArray {
            val source = chars ?: CharArray(0)
            val buffer = CharArray(source.size + 4)
            System.arraycopy(source, 0, buffer, 4, source.size)
            return buffer
        }
    }
}
