package com.jalmetec.application.multiplatform.giantlogviewer

import androidx.compose.ui.window.application

/**
 * Holds no composable lambda of its own: the compiler would put it in a generated class named
 * like the hand-written ComposableSingletons of this file.
 */
fun main() = application(content = `ComposableSingletons$MainKt`.lambda_2)
