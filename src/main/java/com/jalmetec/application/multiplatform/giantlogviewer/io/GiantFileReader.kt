/*
 * Reads byte windows of one open file by position and decodes them as UTF-8, trimmed to whole
 * characters. Each result carries the byte range its text really covers, and callers step on from
 * that range. utf8Length turns a character offset in that text back into a byte count.
 */
package com.jalmetec.application.multiplatform.giantlogviewer.io

import java.io.RandomAccessFile
import java.nio.ByteBuffer

/**
 * Keeps the file open and reads only the windows asked for, so a file larger than memory costs no
 * more than the windows in use. Reads are positional, so the pager and a search may read at once.
 */
class GiantFileReader(val filePath: String) {
    private val file = RandomAccessFile(filePath, "r")
    private val channel = file.channel

    /**
     * Asked anew each time, so a log that grows while open shows its new end.
     */
    fun lengthInBytes(): Long = channel.size()

    /**
     * Decodes up to [maxLength] bytes from [position] as UTF-8. The window is shrunk to whole
     * characters: it starts after any continuation bytes of a character begun before [position],
     * and ends before a character that it would cut.
     */
    fun readString(position: Long, maxLength: Int): TextWindow {
        // A channel read may return only part of what is asked, so reading repeats until the
        // buffer is full or a read yields nothing at the end of the file.
        val buffer = ByteBuffer.allocate(maxLength)
        while (buffer.hasRemaining()) {
            if (channel.read(buffer, position + buffer.position()) <= 0) break
        }
        val bytes = ByteArrayOutputStream2(buffer.position())
        bytes.write(buffer.array(), 0, buffer.position())
        var start = 0
        // A UTF-8 character has at most three continuation bytes, so no more are skipped. A window
        // starting at the 82 inside the three-byte € (E2 82 AC) gets start 2.
        while (start < minOf(3, bytes.size()) && buffer.get(start).toInt().isContinuationByte()) {
            ++start
        }
        val end = bytes.size() - bytes.incompleteTailLength()
        // maxOf keeps the end from falling before the start, so the decoded length is never
        // negative.
        return TextWindow(
            startBytePosition = position + start,
            text = String(buffer.array(), start, maxOf(0, end - start), Charsets.UTF_8),
            endBytePosition = position + maxOf(start, end),
        )
    }

    fun close() {
        file.close()
    }
}

/**
 * Text decoded from the bytes between the two positions.
 */
data class TextWindow(
    val startBytePosition: Long,
    val text: String,
    val endBytePosition: Long,
)

/**
 * Continuation bytes have the bit pattern 10xxxxxx.
 */
private fun Int.isContinuationByte() = this and 0xC0 == 0x80

/**
 * The number of bytes at the end that begin a character without finishing it.
 */
private fun ByteArrayOutputStream2.incompleteTailLength(): Int {
    // Walks back to the lead byte of the last character, at most four bytes. If that lead byte
    // announces more bytes than follow it, all of them are cut: the tail F0 9F 98 gives 3, and an
    // ASCII last byte gives 0.
    for (length in 1..4) {
        val byte = readFromLastOrNull(-length)?.toInt() ?: return 0
        if (byte.isContinuationByte()) continue
        val expectedLength = when {
            byte and 0xF8 == 0xF0 -> 4
            byte and 0xF0 == 0xE0 -> 3
            byte and 0xE0 == 0xC0 -> 2
            else -> 1
        }
        return if (expectedLength > length) length else 0
    }
    return 0
}

/**
 * Counts what the characters in [start] until [end] take in UTF-8, to turn a character index
 * into a byte position without encoding the text again.
 */
fun CharSequence.utf8Length(start: Int = 0, end: Int = length): Int {
    // Counts one byte below U+0080, two below U+0800, four for a surrogate pair (skipping its low
    // half) and three otherwise, so a, é, € and one surrogate pair give 1+2+3+4 = 10.
    var count = 0
    var i = start
    while (i < end) {
        val char = this[i]
        count += when {
            char.code < 0x80 -> 1
            char.code < 0x800 -> 2
            char.isHighSurrogate() -> 4.also { ++i }
            else -> 3
        }
        ++i
    }
    return count
}
