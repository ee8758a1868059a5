/*
 * Names the two font families the UI uses, sans-serif for ordinary text and monospace for key
 * names, read through LocalFont, which defaults to AppFont().
 */
package com.jalmetec.application.multiplatform.giantlogviewer.ux.local

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.font.FontFamily

/**
 * The generic families resolve to fonts the machine has, so no font file ships with the app.
 */
data class AppFont(
    val normalFontFamily: FontFamily = FontFamily.SansSerif,
    val monospaceFontFamily: FontFamily = FontFamily.Monospace,
)

val LocalFont = staticCompositionLocalOf { AppFont() }
