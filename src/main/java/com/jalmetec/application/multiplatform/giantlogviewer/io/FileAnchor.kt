/*
 * Names the end of a file that a position is counted from.
 */
package com.jalmetec.application.multiplatform.giantlogviewer.io

enum class FileAnchor {
    Start, End
}
