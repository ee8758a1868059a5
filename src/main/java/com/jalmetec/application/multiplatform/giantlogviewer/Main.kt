/*
 * Starts the desktop application, whose windows and their content come from MainContent.
 */
package com.jalmetec.application.multiplatform.giantlogviewer

import androidx.compose.ui.window.application

fun main() = application(content = MainContent.applicationContent)
