/*
 * Turns text into row boundaries by summing cached character widths. findRowEnd finds where one
 * row stops, and layoutForward chains it from index 0. layoutBackward goes line by line from the
 * end, lays out each line from its start and keeps its last rows.
 */
package com.jalmetec.application.multiplatform.giantlogviewer.layout

import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle

/**
 * Splits text into rows no wider than a width in pixels. A row breaks before the character that
 * would overflow and after each line feed, so rows depend only on where their line starts: laying
 * out backward from a point gives the same rows as laying out forward up to it, and moving up
 * costs no more than moving down.
 *
 * Characters are measured one by one with Compose's text measurement and remembered, so wide
 * characters take their real width at the cost of one measurement each.
 */
class BidirectionalTextLayouter(
    private val textMeasurer: TextMeasurer,
    private val style: TextStyle,
) {
    /**
     * Grows by one entry for each distinct code point measured.
     */
    private val charWidths = HashMap<Int, Float>()

    /**
     * Measured once, on first use, as the height of "M" in the style.
     */
    val rowHeight: Int by lazy { textMeasurer.measure("M", style).size.height }

    private fun widthOf(codePoint: Int): Float = charWidths.getOrPut(codePoint) {
        textMeasurer.measure(String(Character.toChars(codePoint)), style).getBoundingBox(0).width
    }

    /**
     * The index just after the row that starts at [start]: after its line feed, or before the
     * first character that does not fit. A row holds at least one character.
     */
    fun findRowEnd(text: CharSequence, start: Int, end: Int, width: Float): Int {
        var i = start
        var rowWidth = 0f
        while (i < end) {
            val codePoint = Character.codePointAt(text, i)
            if (codePoint == '\n'.code) return i + 1
            rowWidth += widthOf(codePoint)
            // The i > start test keeps at least one character in every row. With width 20 and
            // characters 8 px wide, the third character brings the sum to 24 and starts the next
            // row.
            if (rowWidth > width && i > start) return i
            i += Character.charCount(codePoint)
        }
        return end
    }

    /**
     * The ends of the first [maxRows] rows of [text], which must start at a row start.
     */
    fun layoutForward(text: CharSequence, width: Float, maxRows: Int): List<Int> {
        val rowEnds = mutableListOf<Int>()
        var i = 0
        while (i < text.length && rowEnds.size < maxRows) {
            i = findRowEnd(text, i, text.length, width)
            rowEnds += i
        }
        return rowEnds
    }

    /**
     * The starts of the last [maxRows] rows of [text], laid out from the start of each line. The
     * first line is taken to start at index 0.
     */
    fun layoutBackward(text: CharSequence, width: Float, maxRows: Int): List<Int> {
        val rowStarts = ArrayDeque<Int>()
        var end = text.length
        while (end > 0 && rowStarts.size < maxRows) {
            // Searching from end - 2 skips the line feed at end - 1 that ends the line being laid
            // out. For "ab\ncd\n" with end 6 it finds index 2, so the line starts at 3.
            val lineStart = text.lastIndexOf('\n', end - 2) + 1
            val lineRowStarts = mutableListOf<Int>()
            var i = lineStart
            while (i < end) {
                lineRowStarts += i
                i = findRowEnd(text, i, end, width)
            }
            // Only the rows still needed are taken, and they are prepended so the list stays in
            // text order.
            rowStarts.addAll(0, lineRowStarts.takeLast(maxRows - rowStarts.size))
            end = lineStart
        }
        return rowStarts
    }
}
