/*
 * Wraps content in a Compose Dialog styled from LocalColor and LocalFont, stacking a title, the
 * caller's content and a Close button in one column.
 */
package com.jalmetec.application.multiplatform.giantlogviewer.ux

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.jalmetec.application.multiplatform.giantlogviewer.ux.local.LocalColor
import com.jalmetec.application.multiplatform.giantlogviewer.ux.local.LocalFont

/**
 * A small view over the window that closes on a click outside, Escape, or its Close button.
 */
@Composable
fun AppDialog(title: String, onDismissRequest: () -> Unit, content: @Composable ColumnScope.() -> Unit) {
    val colors = LocalColor.current
    val font = LocalFont.current
    // The dialog shows for as long as it is composed. Every dismissal, including the Close button,
    // only calls onDismissRequest, so the caller closes it by no longer composing AppDialog, as
    // App does with its flags.
    Dialog(onDismissRequest = onDismissRequest) {
        Column(
            modifier = Modifier.background(colors.dialogBackground).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            BasicText(
                text = title,
                style = TextStyle(color = colors.dialogPrimary, fontSize = 18.sp, fontWeight = FontWeight.Medium, fontFamily = font.normalFontFamily),
            )
            // The content runs in the column's scope, so its items get the same 12 dp spacing as
            // the title and the button.
            content()
            // Aligned to the end and given the window background colour, which sets it apart from
            // the dialog background.
            BasicText(
                text = "Close",
                modifier = Modifier
                    .align(Alignment.End)
                    .background(colors.background)
                    .clickable(onClick = onDismissRequest)
                    .padding(horizontal = 12.dp, vertical = 4.dp),
                style = TextStyle(color = colors.dialogPrimary, fontFamily = font.normalFontFamily),
            )
        }
    }
}
