/*
 * Wraps BasicTextField so every field takes its text and cursor colour from the current palette,
 * carries a test tag and pads its content. The field is controlled: it shows state as given, edits
 * leave only through onValueChange, and the placeholder is passed on only while state is empty.
 */
package com.jalmetec.application.multiplatform.giantlogviewer.ux

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import com.jalmetec.application.multiplatform.giantlogviewer.ux.local.LocalColor

/**
 * @param key tags the field, so that a test finds it among the fields of other files.
 * @param requestFocusTrigger runs once the field is composed, so the caller decides whether the
 * new field takes focus.
 */
@Composable
fun AppTextField(
    modifier: Modifier = Modifier,
    state: String,
    onValueChange: (String) -> Unit,
    style: TextStyle,
    contentPadding: PaddingValues,
    key: String,
    singleLine: Boolean,
    maxLines: Int,
    placeholder: @Composable () -> Unit,
    requestFocusTrigger: (() -> Unit)? = null,
) {
    val colors = LocalColor.current
    // merge lets the palette colour override any colour in the caller's style, so a field always
    // follows the theme.
    BasicTextField(
        value = state,
        onValueChange = onValueChange,
        modifier = modifier.testTag(key),
        textStyle = style.merge(TextStyle(color = colors.bigText)),
        singleLine = singleLine,
        maxLines = maxLines,
        cursorBrush = SolidColor(colors.bigText),
        decorationBox = { textField ->
            BigTextFieldLayout(
                modifier = Modifier.padding(contentPadding),
                textField = textField,
                placeholder = placeholder.takeIf { state.isEmpty() },
            )
        },
    )
    // Keyed on the lambda, it runs on entering composition and again whenever a different instance
    // is passed, so a caller building a new lambda each recomposition runs it each time; null does
    // nothing.
    LaunchedEffect(requestFocusTrigger) {
        requestFocusTrigger?.invoke()
    }
}
