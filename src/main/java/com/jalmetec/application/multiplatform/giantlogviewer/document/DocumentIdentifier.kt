/*
 * Sealed, serializable base for document identifiers, so every subclass serializes as one closed
 * polymorphic set.
 */
package com.jalmetec.application.multiplatform.giantlogviewer.document

import kotlinx.serialization.Serializable

@Serializable
sealed class DocumentIdentifier
