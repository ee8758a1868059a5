/*
 * Shows clickable menu entries in a focusable popup, or nothing while isShowContextMenu is false.
 * The caller owns visibility: a click runs the entry's action and then onDismissRequest, and every
 * other dismissal also arrives only through onDismissRequest, so the caller must clear the flag.
 */
package com.jalmetec.application.multiplatform.giantlogviewer.ux

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import com.jalmetec.application.multiplatform.giantlogviewer.ux.local.LocalColor
import com.jalmetec.application.multiplatform.giantlogviewer.ux.local.LocalFont
import com.jalmetec.lib.multiplatform.bigtext.ux.ContextMenuItemEntry

/**
 * Focusable, so a click outside or Escape dismisses it like any menu.
 */
@Composable
fun ContextMenuView(
    isShowContextMenu: Boolean,
    onDismissRequest: () -> Unit,
    entries: List<ContextMenuItemEntry>,
    testTag: String,
) {
    // Returning before Popup takes it out of composition, which is what closes the menu.
    if (!isShowContextMenu) return
    val colors = LocalColor.current
    Popup(onDismissRequest = onDismissRequest, properties = PopupProperties(focusable = true)) {
        // Padding comes after background, so the 4 dp above and below are coloured too; an empty
        // entries list still shows an 8 dp strip.
        Column(modifier = Modifier.testTag(testTag).background(colors.contextMenuBackground).padding(vertical = 4.dp)) {
            entries.forEach { entry ->
                BasicText(
                    text = entry.text,
                    modifier = Modifier
                        .clickable {
                            // The action runs first and the menu then closes after every click, so
                            // no entry has to close it itself.
                            entry.onClick()
                            onDismissRequest()
                        }
                        .padding(horizontal = 12.dp, vertical = 6.dp),
                    style = TextStyle(color = colors.contextMenuText, fontFamily = LocalFont.current.normalFontFamily),
                )
            }
        }
    }
}
