package com.jalmetec.application.multiplatform.giantlogviewer.io

import java.io.ByteArrayOutputStream

class ByteArrayOutputStream2(size: Int) : ByteArrayOutputStream(size) {
    /**
     * @param negativeIndex an index relative to the end of the stream.
     * E.g. the last byte's index is -1.
     */
    @Synchronized
    fun readFromLastOrNull(negativeIndex: Int): Byte? {
        // Only -count to -1 is valid. With count 5, -1 reads buf[4]. An empty stream always gives
        // null.
        return if (-count <= negativeIndex && negativeIndex < 0) {
            buf[count + negativeIndex]
        } else {
            null
        }
    }
}
