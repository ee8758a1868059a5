/*
 * Keeps the pager's viewport lines and their start byte positions in Compose mutable state, so any
 * composable that reads them recomposes when either list is reassigned.
 */
package com.jalmetec.application.multiplatform.giantlogviewer.io

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.jalmetec.application.multiplatform.giantlogviewer.layout.BidirectionalTextLayouter

class ComposeGiantFileTextPager(
    fileReader: GiantFileReader,
    textLayouter: BidirectionalTextLayouter,
) : GiantFileTextPager(fileReader, textLayouter) {

    /**
     * Both lists start empty, and their protected setters let only this class and its subclasses
     * replace them.
     */
    override var textInViewport: List<CharSequence> by mutableStateOf(listOf())
        protected set
    override var startBytePositionsInViewport: List<Long> by mutableStateOf(listOf())
        protected set
}
