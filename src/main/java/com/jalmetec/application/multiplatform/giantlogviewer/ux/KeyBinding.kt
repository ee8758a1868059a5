/*
 * Immutable value pairing a keys string with its description, with data-class equality.
 */
package com.jalmetec.application.multiplatform.giantlogviewer.ux

internal data class KeyBinding(
    val keys: String,
    val description: String,
)
