/*
 * A text label that reports the opposite of its toggled state on every click and keeps no state of
 * its own, so nothing changes on screen until the caller passes the new isToggled back.
 */
package com.jalmetec.application.multiplatform.giantlogviewer.ux

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import com.jalmetec.application.multiplatform.giantlogviewer.ux.local.LocalColor
import com.jalmetec.application.multiplatform.giantlogviewer.ux.local.LocalFont

/**
 * An inactive button still takes clicks: it only shows that its option has no effect for now.
 */
@Composable
fun TextToggleButton(
    modifier: Modifier = Modifier,
    value: String,
    valueFontFamily: FontFamily = LocalFont.current.normalFontFamily,
    isActive: Boolean = true,
    isToggled: Boolean,
    onToggled: (Boolean) -> Unit,
) {
    val colors = LocalColor.current
    // The highlight needs both flags: isToggled true with isActive false draws a transparent
    // background. Background and click both come before padding, so they also cover the 4 dp above
    // and below the text.
    Box(
        modifier = modifier
            .background(if (isToggled && isActive) colors.toggledButtonBackground else Color.Transparent)
            .clickable { onToggled(!isToggled) }
            .padding(vertical = 4.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Inactive text takes the placeholder colour, so an inactive button reads as greyed out.
        BasicText(
            text = value,
            style = TextStyle(color = if (isActive) colors.bigText else colors.placeholder, fontFamily = valueFontFamily),
        )
    }
}
