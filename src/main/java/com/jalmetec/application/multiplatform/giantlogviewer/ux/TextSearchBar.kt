/*
 * Renders a one-line search bar: a monospace text field followed by five fixed-width toggle
 * buttons for regex, case sensitivity, whole word, and previous/next navigation. The caller owns
 * all state; the bar only reflects searchOptions and isSearchBackwardDefault and forwards edits
 * and clicks through the callbacks. Enter pressed anywhere in the row is caught before the
 * children see it and runs one search step, in the default direction or, with Shift, the opposite
 * one.
 */
package com.jalmetec.application.multiplatform.giantlogviewer.ux

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.isShiftPressed
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.jalmetec.application.multiplatform.giantlogviewer.model.SearchOptions
import com.jalmetec.application.multiplatform.giantlogviewer.ux.local.LocalColor
import com.jalmetec.application.multiplatform.giantlogviewer.ux.local.LocalFont

/**
 * One width shared by all five option buttons, so they sit in equal cells after the stretching
 * text field.
 */
private val SEARCH_OPTION_BUTTON_WIDTH = 24.dp

@Composable
fun TextSearchBar(
    modifier: Modifier = Modifier,
    key: String,
    text: String,
    onTextChange: (String) -> Unit,
    searchOptions: SearchOptions,
    isSearchBackwardDefault: Boolean,
    onToggleRegex: (Boolean) -> Unit,
    onToggleCaseSensitive: (Boolean) -> Unit,
    onToggleWholeWord: (Boolean) -> Unit,
    onClickPrev: () -> Unit,
    onClickNext: () -> Unit,
) {
    val colors = LocalColor.current
    // Keyed on key, so a new key yields a fresh requester, matching the "$key/SearchText" key
    // handed to the field.
    val focusRequester = remember(key) { FocusRequester() }
    // Rebuilt only when the direction or a callback changes. Trace with a backward default (true):
    // plain Enter gives false != true, so onClickPrev runs; Shift+Enter gives true != true, so
    // onClickNext runs. Returning true consumes the Enter key-down so the single-line field never
    // receives it, while every other key and every key-up returns false and passes through.
    val onPreviewKey = remember(isSearchBackwardDefault, onClickPrev, onClickNext) {
        { event: KeyEvent ->
            if (event.type == KeyEventType.KeyDown && event.key == Key.Enter) {
                // Shift reverses the default search direction
                if (event.isShiftPressed != isSearchBackwardDefault) {
                    onClickPrev()
                } else {
                    onClickNext()
                }
                true
            } else {
                false
            }
        }
    }
    // A preview handler on the parent Row runs before the focused text field handles the event,
    // which lets Enter be intercepted here.
    Row(modifier = modifier.onPreviewKeyEvent(onPreviewKey), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        AppTextField(
            modifier = Modifier.weight(1f).focusRequester(focusRequester),
            state = text,
            onValueChange = onTextChange,
            style = TextStyle(fontFamily = LocalFont.current.monospaceFontFamily),
            contentPadding = PaddingValues(4.dp),
            key = "$key/SearchText",
            singleLine = true,
            maxLines = 1,
            placeholder = { Text(text = "Search", color = colors.placeholder) },
            requestFocusTrigger = remember(focusRequester) { { focusRequester.requestFocus() } },
        )
        // canFocus = false on every button keeps focus in the text field after a click, so typing
        // and Enter keep working.
        TextToggleButton(
            modifier = Modifier.width(SEARCH_OPTION_BUTTON_WIDTH).focusProperties { canFocus = false },
            value = ".*",
            valueFontFamily = LocalFont.current.monospaceFontFamily,
            isToggled = searchOptions.isRegex,
            onToggled = onToggleRegex,
        )
        TextToggleButton(
            modifier = Modifier.width(SEARCH_OPTION_BUTTON_WIDTH).focusProperties { canFocus = false },
            value = "Aa",
            isToggled = searchOptions.isCaseSensitive,
            onToggled = onToggleCaseSensitive,
        )
        // Whole word is shown inactive while regex is on, but its toggled state still comes from
        // isWholeWord.
        TextToggleButton(
            modifier = Modifier.width(SEARCH_OPTION_BUTTON_WIDTH).focusProperties { canFocus = false },
            value = "W",
            isActive = !searchOptions.isRegex,
            isToggled = searchOptions.isWholeWord,
            onToggled = onToggleWholeWord,
        )
        // The arrow shows as toggled when it matches the default direction, but a click ignores
        // the passed Boolean and just steps once without changing that default.
        TextToggleButton(
            modifier = Modifier.width(SEARCH_OPTION_BUTTON_WIDTH).focusProperties { canFocus = false },
            value = "\u2191",
            isToggled = isSearchBackwardDefault,
            onToggled = remember(onClickPrev) { {
                onClickPrev()
            } },
        )
        TextToggleButton(
            modifier = Modifier.width(SEARCH_OPTION_BUTTON_WIDTH).focusProperties { canFocus = false },
            value = "\u2193",
            isToggled = !isSearchBackwardDefault,
            onToggled = remember(onClickNext) { {
                onClickNext()
            } },
        )
    }
}
