/*
 * Draws a vertical bar whose filled part grows from the top in proportion to value, with that
 * value shown as a percentage rotated 90 degrees in the center. The Box stores its measured pixel
 * size in two state fields. The Canvas reads those fields to size both rectangles, and colors and
 * font come from composition locals.
 */
package com.jalmetec.application.multiplatform.giantlogviewer.ux

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.jalmetec.application.multiplatform.giantlogviewer.ux.local.LocalColor
import com.jalmetec.application.multiplatform.giantlogviewer.ux.local.LocalFont

@Composable
fun VerticalIndicatorView(modifier: Modifier = Modifier, value: Float) {
    val color = LocalColor.current
    // Both sizes stay 0 until the first layout pass reports, so the earliest frame draws
    // zero-sized rectangles.
    var componentWidth by remember { mutableIntStateOf(0) }
    var componentHeight by remember { mutableIntStateOf(0) }
    Box(
        modifier = modifier.onGloballyPositioned {
            componentWidth = it.size.width
            componentHeight = it.size.height
        }
    ) {
        Canvas(modifier = Modifier.matchParentSize()) {
            // The negative background covers the whole box first, so the positive rectangle
            // painted next appears on top of it.
            drawRect(color = color.readPositionBarNegativeBackground, topLeft = Offset.Zero, size = Size(componentWidth.toFloat(), componentHeight.toFloat()))
            // Height scales by value: 0.25 on a 400 px box fills the top 100 px. Value is not
            // clamped here.
            drawRect(
                color = color.readPositionBarPositiveBackground,
                topLeft = Offset.Zero,
                size = Size(componentWidth.toFloat(), componentHeight.toFloat() * value)
            )
        }
        // Formats with one decimal, for example 0.257 becomes "25.7%", using the default locale's
        // separator. No wrapping and visible overflow keep the rotated label on one line on a
        // narrow bar.
        BasicText(
            text = "%.1f%%".format(value * 100),
            modifier = Modifier
                .rotate(90f)
                .align(Alignment.Center),
            style = TextStyle(
                color = color.readPositionBarText,
                fontSize = 12.sp,
                fontFamily = LocalFont.current.normalFontFamily,
                textAlign = TextAlign.Center
            ),
            overflow = TextOverflow.Visible,
            softWrap = false,
            maxLines = 1,
        )
    }
}
