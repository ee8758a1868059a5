/*
 * Pages through a file by rows. Each move picks a byte that starts a row, reads a window there,
 * and lays rows out with BidirectionalTextLayouter. The result is published through
 * viewportEndBytePosition and the two abstract lists, whose storage subclasses decide. Nothing is
 * laid out until viewportSize is non-zero, and every move and resize ends in layoutFrom, which
 * replaces all three values together.
 */
package com.jalmetec.application.multiplatform.giantlogviewer.io

import androidx.compose.ui.unit.IntSize
import com.jalmetec.application.multiplatform.giantlogviewer.layout.BidirectionalTextLayouter

/**
 * Lays out only the rows in view, from windows of the file read around them, so a file of any size
 * pages as fast as a small one. Every move lays out from a row start and never leaves an empty
 * page past the end: a page that would not be full shows the last full page instead.
 */
abstract class GiantFileTextPager(
    val fileReader: GiantFileReader,
    private val textLayouter: BidirectionalTextLayouter,
) {
    abstract var textInViewport: List<CharSequence>
        protected set
    abstract var startBytePositionsInViewport: List<Long>
        protected set

    /**
     * The byte just after the last row in view. It is set before the lists above, so whoever reads
     * it together with them sees the same page.
     */
    var viewportEndBytePosition: Long = 0L
        private set

    /**
     * Setting it lays the rows out again from the same first byte.
     */
    var viewportSize: IntSize = IntSize.Zero
        set(value) {
            // Only a real change lays out again. Before anything has been laid out, the first row
            // start falls back to byte 0.
            if (field != value) {
                field = value
                layoutFrom(startBytePositionsInViewport.firstOrNull() ?: 0L)
            }
        }

    /**
     * Counts whole rows only: 300 px over a row height of 17 gives 17 rows.
     */
    private val rowsPerPage get() = maxOf(1, viewportSize.height / textLayouter.rowHeight)

    private val width get() = viewportSize.width.toFloat()

    fun moveToNextRow() {
        // The second row's start becomes the first; with fewer than two rows in view nothing
        // moves.
        startBytePositionsInViewport.getOrNull(1)?.let { layoutFrom(it) }
    }

    fun moveToPrevRow() {
        rowsBefore(startBytePositionsInViewport.firstOrNull() ?: 0L, 1).firstOrNull()?.let { layoutFrom(it.start) }
    }

    fun moveToNextPage() {
        layoutFrom(viewportEndBytePosition)
    }

    fun moveToPrevPage() {
        // The earliest of up to rowsPerPage rows above becomes the first. Near the file start the
        // page therefore stops at the first row instead of coming up short.
        rowsBefore(startBytePositionsInViewport.firstOrNull() ?: 0L, rowsPerPage).firstOrNull()?.let { layoutFrom(it.start) }
    }

    /**
     * Makes the row holding the byte at [position] the first row in view.
     */
    fun moveToPosition(position: FileRelativePosition) {
        val fileLength = fileReader.lengthInBytes()
        val bytePosition = when (position.anchor) {
            FileAnchor.Start -> position.position
            FileAnchor.End -> fileLength - position.position
        }.coerceIn(0L, fileLength)
        // charEnd is the byte just after the character at bytePosition, so the last row ending at
        // or before it is the row holding that character. At the file end the read is empty and
        // charEnd is the file length, which selects the last row.
        val charEnd = fileReader.readString(bytePosition, 4).let { it.startBytePosition + it.text.take(1).utf8Length() }
        layoutFrom(rowsBefore(charEnd, 1).firstOrNull()?.start ?: bytePosition)
    }

    private fun layoutFrom(start: Long) {
        if (viewportSize == IntSize.Zero) return
        var rows = rowsFrom(start, rowsPerPage)
        // A short page that does not start at byte 0 is replaced by the last rowsPerPage rows of
        // the file. A file shorter than a page stays short, starting at 0.
        if (rows.size < rowsPerPage && start > 0) {
            rows = rowsBefore(fileReader.lengthInBytes(), rowsPerPage)
        }
        viewportEndBytePosition = rows.lastOrNull()?.end ?: 0L
        startBytePositionsInViewport = rows.map { it.start }
        textInViewport = rows.map { it.text }
    }

    private fun rowsFrom(start: Long, count: Int): List<Row> {
        val rows = mutableListOf<Row>()
        val fileLength = fileReader.lengthInBytes()
        var position = start
        while (rows.size < count && position < fileLength) {
            val window = fileReader.readString(position, WINDOW_LENGTH)
            val text = window.text
            val isFileEnd = window.endBytePosition >= fileLength
            var rowStart = 0
            // The window may start later than asked, past continuation bytes, so row positions
            // count from where it really starts.
            position = window.startBytePosition
            for (rowEnd in textLayouter.layoutForward(text, width, count - rows.size)) {
                // The last row of a window may go on in the next one, unless it is all there is.
                if (rowEnd == text.length && !isFileEnd && text[rowEnd - 1] != '\n' && rowStart > 0) break
                // Byte ends come from character ends. A trimmed line feed or carriage return still
                // counts, so the next row starts after it.
                val rowEndPosition = position + text.utf8Length(rowStart, rowEnd)
                rows += Row(position, rowEndPosition, text.substring(rowStart, rowEnd).trimEnd('\n', '\r'))
                position = rowEndPosition
                rowStart = rowEnd
            }
        }
        return rows
    }

    /**
     * The last [count] rows that end at or before [end]. A line longer than a window is laid out
     * from where the window starts.
     */
    private fun rowsBefore(end: Long, count: Int): List<Row> {
        val rows = ArrayDeque<Row>()
        var windowEnd = end
        while (rows.size < count && windowEnd > 0) {
            val windowStart = maxOf(0L, windowEnd - WINDOW_LENGTH)
            val window = fileReader.readString(windowStart, (windowEnd - windowStart).toInt())
            val text = window.text
            val rowStarts = textLayouter.layoutBackward(text, width, count - rows.size)
            if (rowStarts.isEmpty()) break
            // For example, a window "ab\ncd\n" at byte 100 with one row wanted gives row start 3.
            // The row then runs from byte 103 to 106, and the next window ends at 103.
            var position = window.startBytePosition + text.utf8Length(0, rowStarts.first())
            windowEnd = position
            rows.addAll(0, rowStarts.mapIndexed { i, rowStart ->
                val rowEnd = rowStarts.getOrElse(i + 1) { text.length }
                val rowEndPosition = position + text.utf8Length(rowStart, rowEnd)
                Row(position, rowEndPosition, text.substring(rowStart, rowEnd).trimEnd('\n', '\r')).also { position = rowEndPosition }
            })
        }
        return rows
    }

    private class Row(val start: Long, val end: Long, val text: String)

    private companion object {
        /**
         * Far more than a page of rows takes, so most moves read a single window.
         */
        const val WINDOW_LENGTH = 64 * 1024
    }
}
