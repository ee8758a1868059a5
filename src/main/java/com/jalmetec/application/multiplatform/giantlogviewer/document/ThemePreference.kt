/*
 * The colour themes a user can choose, serializable so a choice can be stored.
 */
package com.jalmetec.application.multiplatform.giantlogviewer.document

import kotlinx.serialization.Serializable

@Serializable
enum class ThemePreference {
    Light, Dark
}
