/*
 * Single-instance identifier, so every theme document carries this same id.
 */
package com.jalmetec.application.multiplatform.giantlogviewer.document

import kotlinx.serialization.Serializable

@Serializable
data object ThemeDI : DocumentIdentifier()
