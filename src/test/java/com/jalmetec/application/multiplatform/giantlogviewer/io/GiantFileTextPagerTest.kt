/*
 * Checks that GiantFileReader cuts byte windows only at UTF-8 character edges, and that
 * ComposeGiantFileTextPager lays out the same row starts moving forward or backward, never moves
 * past either end and keeps every row within the viewport width.
 */
package com.jalmetec.application.multiplatform.giantlogviewer.io

import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.createFontFamilyResolver
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.sp
import com.jalmetec.application.multiplatform.giantlogviewer.layout.BidirectionalTextLayouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class GiantFileTextPagerTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun windowHoldsOnlyWholeCharacters() {
        // In UTF-8 a, é, € and 😀 take 1, 2, 3 and 4 bytes, so the file is 10 bytes.
        val file = folder.newFile().apply { writeText("aé€😀") }
        val reader = GiantFileReader(file.path)
        // Bytes 0 to 4 end inside €, so the window stops at 3 with only aé; starting at byte 2,
        // inside é, moves the start to 3.
        assertEquals(TextWindow(0, "aé", 3), reader.readString(0, 4))
        assertEquals(TextWindow(3, "€😀", 10), reader.readString(2, 100))
        reader.close()
    }

    @Test
    fun rowsLaidOutBackwardAreTheRowsLaidOutForwardAndNoMovePassesAnEnd() {
        val file = folder.newFile().apply {
            // Row lengths vary with the row number and mix one-byte and three-byte characters, so
            // long rows wrap at 300 px.
            writeText((0 until 3000).joinToString("\n") { "row $it " + "x漢".repeat(it % 23) + "y".repeat(it % 71) })
        }
        val measurer = TextMeasurer(createFontFamilyResolver(), Density(1f), LayoutDirection.Ltr)
        val style = TextStyle(fontFamily = FontFamily.Monospace, fontSize = 10.sp)
        val layouter = BidirectionalTextLayouter(measurer, style)
        val pager = ComposeGiantFileTextPager(GiantFileReader(file.path), layouter)
        pager.viewportSize = IntSize(300, layouter.rowHeight * 5)
        val forward = mutableListOf<Long>()
        // The loop ends when a move leaves the first row start unchanged, that is, at the end of
        // the file.
        while (forward.lastOrNull() != pager.startBytePositionsInViewport.first()) {
            forward += pager.startBytePositionsInViewport.first()
            assertTrue(pager.textInViewport.all { measurer.measure(it.toString(), style).size.width <= 300 })
            pager.moveToNextRow()
        }
        // At the end a page move must not move, and the viewport still shows five full rows ending
        // at the file's last byte.
        pager.moveToNextPage()
        assertEquals(forward.last(), pager.startBytePositionsInViewport.first())
        assertEquals(file.length(), pager.viewportEndBytePosition)
        assertEquals(5, pager.textInViewport.size)

        val backward = mutableListOf<Long>()
        while (backward.lastOrNull() != pager.startBytePositionsInViewport.first()) {
            backward += pager.startBytePositionsInViewport.first()
            pager.moveToPrevRow()
        }
        assertEquals(forward, backward.reversed())
        pager.moveToPrevPage()
        assertEquals(0L, pager.startBytePositionsInViewport.first())
    }
}
