/*
 * Pairs an offset with the file end it is measured from.
 */
package com.jalmetec.application.multiplatform.giantlogviewer.io

data class FileRelativePosition(
    val anchor: FileAnchor,
    val position: Long,
)
