/*
 * Lays out an optional leading icon, then a text field with an optional placeholder stacked on top
 * of it, all in one row. Each slot is measured in order: the leading icon first, then the text
 * field and placeholder in the width left over. The row is as tall as its tallest non-empty slot,
 * and every slot is centred vertically. The row's width is the leading width plus the wider of the
 * text field and placeholder. Child semantics are merged unless `isDisableMerging` is set.
 */
package com.jalmetec.application.multiplatform.giantlogviewer.ux

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Constraints

import com.jalmetec.lib.multiplatform.bigtext.extension.runIf

import kotlin.math.max

@Composable
fun BigTextFieldLayout(
    modifier: Modifier = Modifier,
    textField: @Composable () -> Unit,
    leadingIcon: @Composable (() -> Unit)? = null,
    placeholder: @Composable (() -> Unit)? = null,
    isDisableMerging: Boolean = false,
) {
    // indices into `contents` and into the measurables of the layout
    val TEXTFIELD_ID = 0
    val LEADING_ID = 1
    val PLACEHOLDER_ID = 2

    // The list order must match the *_ID indices, because the measurables arrive in content order.
    val contents = listOf(textField, leadingIcon, placeholder)
    println("btfl $modifier")

    Layout(
        content = {
            contents.forEach {
                // Every slot gets a Box, even a null one, so there are always three measurables
                // and the indices stay aligned.
                Box(
                    propagateMinConstraints = true,
                ) {
                    it?.invoke()
                }
            }
        },
        modifier = modifier.runIf(!isDisableMerging) { semantics(mergeDescendants = true) {} },
        measurePolicy = { measurables, constraints ->
            var consumedWidth = 0
            var remainWidth: Int = constraints.maxWidth
            var myHeight = 0

            fun consume(width: Int) {
                consumedWidth += width
                // An unbounded max width stays Infinity, so subtracting from it cannot turn it
                // into a finite bound.
                if (remainWidth != Constraints.Infinity) {
                    remainWidth -= width
                }
            }

            fun enlarge(item: Placeable) {
                myHeight = max(myHeight, item.height)
            }

            fun Placeable.yOffsetToCenter() = (myHeight - this.height) / 2

            val leadingPlaceable = measurables[LEADING_ID].measure(Constraints(minWidth = 0, maxWidth = remainWidth, minHeight = constraints.minHeight, maxHeight = constraints.maxHeight)).also {
                // The leading slot uses up width and height only when it was supplied and measured
                // non-empty.
                if (contents[LEADING_ID] != null && it.width > 0 && it.height > 0) {
                    consume(it.width)
                    enlarge(it)
                }
            }
            val remainMinWidth = max(0, constraints.minWidth - consumedWidth)
            val remainMaxWidth = remainWidth
            val textFieldPlaceable = measurables[TEXTFIELD_ID].measure(Constraints(minWidth = remainMinWidth, maxWidth = remainMaxWidth, minHeight = constraints.minHeight, maxHeight = constraints.maxHeight)).also {
                // The text field's width is consumed later, together with the placeholder's, since
                // the two share the same space.
                if (it.width > 0 && it.height > 0) {
                    enlarge(it)
                }
            }
            val placeholderPlaceable = measurables[PLACEHOLDER_ID].measure(Constraints(minWidth = remainMinWidth, maxWidth = remainMaxWidth, minHeight = constraints.minHeight, maxHeight = constraints.maxHeight)).also {
                if (contents[PLACEHOLDER_ID] != null && it.width > 0 && it.height > 0) {
                    enlarge(it)
                }
            }
            consume(max(textFieldPlaceable.width, placeholderPlaceable.width))
            layout(consumedWidth, myHeight) {
                // Centring reads `myHeight`, which is final only here, after all three
                // measurements.
                leadingPlaceable.placeRelative(x = 0, y = leadingPlaceable.yOffsetToCenter())
                textFieldPlaceable.placeRelative(x = leadingPlaceable.width, y = textFieldPlaceable.yOffsetToCenter())
                // The placeholder shares the text field's x, so it overlaps the field rather than
                // following it.
                placeholderPlaceable.placeRelative(x = leadingPlaceable.width, y = placeholderPlaceable.yOffsetToCenter())
            }
        },
    )
}
