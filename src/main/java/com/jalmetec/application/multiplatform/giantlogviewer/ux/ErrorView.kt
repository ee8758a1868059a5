/*
 * Renders a full-screen error state: a cross icon above a centered message, both tinted with the
 * theme's bigTextWarning color so icon and text always match.
 */
package com.jalmetec.application.multiplatform.giantlogviewer.ux

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.jalmetec.application.giantlogviewer.generated.resources.error_cross
import com.jalmetec.application.giantlogviewer.generated.resources.Res
import com.jalmetec.application.multiplatform.giantlogviewer.ux.local.LocalColor
import com.jalmetec.application.multiplatform.giantlogviewer.ux.local.LocalFont

@Composable
fun ErrorView(modifier: Modifier = Modifier, message: String) {
    // Colors are read once from the composition local and shared by the icon and the text, so a
    // theme change recolors both together.
    val colors = LocalColor.current
    // The caller's modifier is applied first, then the box fills the remaining space and insets it
    // by 32dp, so the centered column stays clear of the edges.
    Box(modifier = modifier.fillMaxSize().padding(32.dp)) {
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            AppImage(resource = Res.drawable.error_cross, size = 96.dp, color = colors.bigTextWarning)
            Spacer(Modifier.height(32.dp))
            // With 24sp text and a 1.5em line height, each wrapped line of the message takes 36sp,
            // and center alignment keeps multi-line messages balanced under the icon.
            BasicText(
                text = message,
                style = TextStyle(color = colors.bigTextWarning, fontSize = 24.sp, fontWeight = FontWeight.Medium, fontFamily = LocalFont.current.normalFontFamily, textAlign = TextAlign.Center, lineHeight = 1.5.em)
            )
        }
    }
}
