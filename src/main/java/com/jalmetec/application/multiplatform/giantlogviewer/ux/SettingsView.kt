/*
 * Settings dialog with a single theme row: a label and a drop-down of every ThemePreference by
 * name, showing the current one. It holds no state: picking an entry only calls onThemeChange, so
 * the shown theme changes once the caller passes the new value back.
 */
package com.jalmetec.application.multiplatform.giantlogviewer.ux

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.jalmetec.application.multiplatform.giantlogviewer.document.ThemePreference
import com.jalmetec.application.multiplatform.giantlogviewer.ux.local.LocalColor
import com.jalmetec.application.multiplatform.giantlogviewer.ux.local.LocalFont
import com.jalmetec.lib.multiplatform.bigtext.ux.ContextMenuItemEntry

@Composable
fun SettingsView(theme: ThemePreference, onThemeChange: (ThemePreference) -> Unit, onDismissRequest: () -> Unit) {
    val colors = LocalColor.current
    AppDialog(title = "Settings", onDismissRequest = onDismissRequest) {
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.CenterVertically) {
            BasicText(text = "Theme", style = TextStyle(color = colors.dialogPrimary, fontFamily = LocalFont.current.normalFontFamily))
            // Entries follow the declaration order of ThemePreference and each lambda captures its
            // own value, so a new preference appears here with no other change.
            DropDownView(
                selected = theme.name,
                entries = ThemePreference.entries.map { ContextMenuItemEntry(it.name) { onThemeChange(it) } },
            )
        }
    }
}
