/*
 * Saves and loads serializable documents as JSON, one file per identifier under the user's home
 * folder; a read turns any failure into null, and a write replaces the whole file.
 */
package com.jalmetec.application.multiplatform.giantlogviewer.document

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import java.io.File

/**
 * Keeps each document as JSON in a file under the user's home folder named after its identifier.
 * The home folder is looked up on every call rather than once, so it follows the system property.
 */
object DocumentStore {
    /**
     * Keys the serializer does not know are skipped instead of failing the decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    private fun fileOf(id: DocumentIdentifier) = File(System.getProperty("user.home"), ".giantlogviewer/$id.json")

    /**
     * Null when nothing is stored yet or the stored file can't be read.
     */
    fun <D : Document<*>> read(id: DocumentIdentifier, serializer: KSerializer<D>): D? =
        runCatching { json.decodeFromString(serializer, fileOf(id).readText()) }.getOrNull()

    fun <D : Document<*>> write(document: D, serializer: KSerializer<D>) {
        val file = fileOf(document.id)
        // Creates the folder on first write; reading never creates it.
        file.parentFile.mkdirs()
        file.writeText(json.encodeToString(serializer, document))
    }
}
