/*
 * Applies a minimum size given in dp to the AWT window behind a Compose window.
 */
package com.jalmetec.application.multiplatform.giantlogviewer.extension

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.window.FrameWindowScope
import java.awt.Dimension

/**
 * AWT sizes the window in its own scaled units, so the dp are turned into pixels with the
 * window's density and back into those units by the same scale.
 */
@Composable
fun FrameWindowScope.setMinimumSize(width: Dp, height: Dp) {
    val density = LocalDensity.current
    // Runs again whenever the density or either size changes, so a density change also updates the
    // limit.
    LaunchedEffect(density, width, height) {
        // For example, 250.dp at density 2 is 500 pixels, and with an AWT scale of 2 that becomes
        // 250 units.
        val scale = window.graphicsConfiguration.defaultTransform.scaleX
        with(density) {
            window.minimumSize = Dimension((width.toPx() / scale).toInt(), (height.toPx() / scale).toInt())
        }
    }
}
