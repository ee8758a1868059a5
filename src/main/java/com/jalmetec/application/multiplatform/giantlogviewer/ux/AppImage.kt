/*
 * Draws a drawable resource at a square size and recolours it with one tint; with no content
 * description, accessibility services treat it as decorative.
 */
package com.jalmetec.application.multiplatform.giantlogviewer.ux

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.Dp
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource

/**
 * The icons are single-colour shapes, so a tint lets each caller match them to its text.
 */
@Composable
fun AppImage(modifier: Modifier = Modifier, resource: DrawableResource, size: Dp, color: Color) {
    // The tint keeps the shape's alpha and replaces its colour, so transparent parts stay
    // transparent.
    Image(
        painter = painterResource(resource),
        contentDescription = null,
        modifier = modifier.size(size),
        colorFilter = ColorFilter.tint(color),
    )
}
