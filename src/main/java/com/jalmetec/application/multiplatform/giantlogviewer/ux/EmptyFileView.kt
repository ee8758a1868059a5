/*
 * Shows the placeholder screen for when no file is loaded: a tinted icon above a centered two-line
 * prompt to drop a UTF-8 or ASCII text file. Colors and the font family come from composition
 * locals, so the view follows whatever theme the surrounding tree provides.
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

import com.jalmetec.application.giantlogviewer.generated.resources.Res
import com.jalmetec.application.giantlogviewer.generated.resources.move_to
import com.jalmetec.application.multiplatform.giantlogviewer.ux.local.LocalColor
import com.jalmetec.application.multiplatform.giantlogviewer.ux.local.LocalFont

@Composable
fun EmptyFileView(modifier: Modifier = Modifier) {
    val colors = LocalColor.current
    // TopStart applies only to children without their own alignment; the Column overrides it with
    // align(Center), so the content sits in the middle of the 32dp-padded area.
    Box(
        modifier = modifier
            .fillMaxSize()
            .padding(32.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The icon and the text share colors.bigTextHint, so they read as one muted hint.
            AppImage(resource = Res.drawable.move_to, size = 96.dp, color = colors.bigTextHint)
            Spacer(Modifier.height(32.dp))
            // The newline forces the break after "here", and lineHeight 1.5.em at 24sp gives 36sp
            // lines.
            BasicText(
                text = "Drop a UTF-8 or ASCII text file here\nto get started",
                style = TextStyle(
                    color = colors.bigTextHint,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = LocalFont.current.normalFontFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = 1.5.em
                )
            )
        }
    }
}
