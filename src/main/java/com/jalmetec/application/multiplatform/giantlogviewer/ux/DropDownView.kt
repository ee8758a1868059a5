/*
 * Renders a bordered, clickable row that shows the selected text and an arrow icon, and opens a
 * context menu of the given entries. A remembered visibility flag links the two: the row's click
 * handler flips it, and the menu's dismiss callback clears it.
 */
package com.jalmetec.application.multiplatform.giantlogviewer.ux

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import com.jalmetec.application.giantlogviewer.generated.resources.Res
import com.jalmetec.application.giantlogviewer.generated.resources.dropdown_arrow
import com.jalmetec.application.multiplatform.giantlogviewer.ux.local.LocalColor
import com.jalmetec.application.multiplatform.giantlogviewer.ux.local.LocalFont
import com.jalmetec.lib.multiplatform.bigtext.ux.ContextMenuItemEntry

@Composable
fun DropDownView(
    modifier: Modifier = Modifier,
    selected: String,
    entries: List<ContextMenuItemEntry>,
    testTag: String = "",
) {
    val color = LocalColor.current
    var isDropdownVisible by remember { mutableStateOf(false) }

    // The menu reads the flag on every recomposition. Dismissing it sets the flag back to false,
    // so the next click on the row opens it again.
    ContextMenuView(
        isShowContextMenu = isDropdownVisible,
        onDismissRequest = { isDropdownVisible = false },
        entries = entries,
        testTag = "",
    )

    // The caller's modifier comes first, so the border and click area wrap the padding. Inner
    // padding totals 8dp at the start and 4dp on the other sides.
    Row(
        modifier = modifier
            .border(1.dp, color.background)
            .clickable {
                // This toggles rather than always setting true, so clicking the row while the menu
                // is open closes it.
                isDropdownVisible = !isDropdownVisible
            }
            .padding(4.dp)
            .padding(start = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val font = LocalFont.current
        BasicText(
            text = selected,
            style = TextStyle(
                color = color.dialogPrimary,
                fontFamily = font.normalFontFamily,
            ),
        )
        // Arrangement.spacedBy places the 16dp arrow 4dp after the text.
        AppImage(resource = Res.drawable.dropdown_arrow, size = 16.dp, color = color.contextMenuText)
    }
}
