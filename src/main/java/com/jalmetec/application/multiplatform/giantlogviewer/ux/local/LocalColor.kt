/*
 * Defines the app's palette as one data class with a fixed light and dark instance, picks one from
 * ThemePreference, and exposes the current palette through a composition local. Composables read
 * LocalColor.current; without a provider above them they get the light palette.
 */
package com.jalmetec.application.multiplatform.giantlogviewer.ux.local

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import com.jalmetec.application.multiplatform.giantlogviewer.document.ThemePreference

/**
 * Each field is a role, not a hue: several roles share a value, as bigText, dialogPrimary and
 * contextMenuText do in both palettes, so one role can change without touching the others.
 */
data class AppColor(
    val background: Color,
    val topBarBackground: Color,
    val bigText: Color,
    val bigTextHint: Color,
    val bigTextWarning: Color,
    val placeholder: Color,
    val toggledButtonBackground: Color,
    val dialogBackground: Color,
    val dialogPrimary: Color,
    val contextMenuBackground: Color,
    val contextMenuText: Color,
    val readPositionBarNegativeBackground: Color,
    val readPositionBarPositiveBackground: Color,
    val readPositionBarText: Color,
)

/**
 * Private, so code reaches a palette only through toAppColor or the LocalColor default.
 */
private val lightColor = AppColor(
    background = Color(0xFFFFFFFF),
    topBarBackground = Color(0xFFE4E4E4),
    bigText = Color(0xFF1E1E1E),
    bigTextHint = Color(0xFF777777),
    bigTextWarning = Color(0xFFC62828),
    placeholder = Color(0xFF8A8A8A),
    toggledButtonBackground = Color(0xFFA9CDF5),
    dialogBackground = Color(0xFFE4E4E4),
    dialogPrimary = Color(0xFF1E1E1E),
    contextMenuBackground = Color(0xFFF6F6F6),
    contextMenuText = Color(0xFF1E1E1E),
    readPositionBarNegativeBackground = Color(0xFFD6D6D6),
    readPositionBarPositiveBackground = Color(0xFF8DB8E8),
    readPositionBarText = Color(0xFF1E1E1E),
)

private val darkColor = AppColor(
    background = Color(0xFF1C1C1C),
    topBarBackground = Color(0xFF303030),
    bigText = Color(0xFFE2E2E2),
    bigTextHint = Color(0xFF9A9A9A),
    bigTextWarning = Color(0xFFF08A8A),
    placeholder = Color(0xFF7D7D7D),
    toggledButtonBackground = Color(0xFF2F5E91),
    dialogBackground = Color(0xFF303030),
    dialogPrimary = Color(0xFFE2E2E2),
    contextMenuBackground = Color(0xFF3C3C3C),
    contextMenuText = Color(0xFFE2E2E2),
    readPositionBarNegativeBackground = Color(0xFF3A3A3A),
    readPositionBarPositiveBackground = Color(0xFF2F5E91),
    readPositionBarText = Color(0xFFE2E2E2),
)

/**
 * The when has no else, so adding a ThemePreference value fails to compile until it gets a palette
 * here.
 */
fun ThemePreference.toAppColor(): AppColor = when (this) {
    ThemePreference.Light -> lightColor
    ThemePreference.Dark -> darkColor
}

/**
 * Static, because a theme switch changes every colour at once and every reader has to redraw
 * anyway.
 */
val LocalColor = staticCompositionLocalOf { lightColor }
