/*
 * The switches the search bar toggles, read by toRegexOrNull to build the pattern.
 */
package com.jalmetec.application.multiplatform.giantlogviewer.model

data class SearchOptions(
    val isRegex: Boolean,
    val isCaseSensitive: Boolean,
    val isWholeWord: Boolean,
)
