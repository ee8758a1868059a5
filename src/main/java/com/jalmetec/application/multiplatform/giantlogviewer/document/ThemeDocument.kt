/*
 * Serializable theme document holding a reassignable preference and the fixed ThemeDI id.
 */
package com.jalmetec.application.multiplatform.giantlogviewer.document

import kotlinx.serialization.Serializable

@Serializable
data class ThemeDocument(
    var themes: ThemePreference,
) : Document<ThemeDI> {
    override val id: ThemeDI = ThemeDI
}
