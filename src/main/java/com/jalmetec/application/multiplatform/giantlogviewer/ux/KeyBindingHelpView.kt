/*
 * Shows the app's key bindings in a dialog, one row each in list order: the keys in monospace in a
 * fixed-width column so the descriptions line up, then the description in the normal font.
 */
package com.jalmetec.application.multiplatform.giantlogviewer.ux

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.jalmetec.application.multiplatform.giantlogviewer.ux.local.LocalColor
import com.jalmetec.application.multiplatform.giantlogviewer.ux.local.LocalFont

/**
 * Kept beside the view that lists them; App and TextSearchBar handle these keys.
 */
private val keyBindings = listOf(
    KeyBinding("Up / Down", "Scroll one row"),
    KeyBinding("Page Up / Page Down", "Scroll one page"),
    KeyBinding("Ctrl + Home", "Go to the start of the file"),
    KeyBinding("Ctrl + End", "Go to the end of the file"),
    KeyBinding("Mouse wheel", "Scroll rows"),
    KeyBinding("Enter", "Find next (in the search field)"),
    KeyBinding("Shift + Enter", "Find previous (in the search field)"),
)

@Composable
fun KeyBindingHelpView(onDismissRequest: () -> Unit) {
    val colors = LocalColor.current
    val font = LocalFont.current
    AppDialog(title = "Key Bindings", onDismissRequest = onDismissRequest) {
        // The list only feeds this view, so adding a KeyBinding adds a row but makes no key do
        // anything.
        keyBindings.forEach {
            Row {
                // At 180 dp a longer keys text wraps inside its column instead of pushing the
                // description right.
                BasicText(
                    text = it.keys,
                    modifier = Modifier.width(180.dp),
                    style = TextStyle(color = colors.dialogPrimary, fontFamily = font.monospaceFontFamily),
                )
                BasicText(text = it.description, style = TextStyle(color = colors.dialogPrimary, fontFamily = font.normalFontFamily))
            }
        }
    }
}
