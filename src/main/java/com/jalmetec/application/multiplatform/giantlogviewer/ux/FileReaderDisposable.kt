/*
 * Ties a GiantFileReader's lifetime to a Compose DisposableEffect: leaving composition closes the
 * reader, logging the file path before and after.
 */
package com.jalmetec.application.multiplatform.giantlogviewer.ux

import androidx.compose.runtime.DisposableEffectResult
import com.jalmetec.application.multiplatform.giantlogviewer.io.GiantFileReader

class FileReaderDisposable(private val fileReader: GiantFileReader) : DisposableEffectResult {
    override fun dispose() {
        println("Disposing ${fileReader.filePath}")
        fileReader.close()
        println("Disposed ${fileReader.filePath}")
    }
}
