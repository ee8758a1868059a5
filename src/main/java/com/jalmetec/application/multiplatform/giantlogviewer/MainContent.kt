package com.jalmetec.application.multiplatform.giantlogviewer

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.ApplicationScope
import androidx.compose.ui.window.FrameWindowScope
import androidx.compose.ui.window.Window
import com.jalmetec.application.giantlogviewer.generated.resources.Res
import com.jalmetec.application.giantlogviewer.generated.resources.appicon
import com.jalmetec.application.multiplatform.giantlogviewer.extension.setMinimumSize
import com.jalmetec.application.multiplatform.giantlogviewer.ux.App
import org.jetbrains.compose.resources.painterResource

/**
 * Holds both lambdas as fixed values, so each recomposition receives the same instances rather
 * than new ones. applicationContent reads windowContent only when it runs, after this object is
 * initialised.
 */
internal object MainContent {
    /**
     * Main window content: enforces a minimum window size and shows the app.
     */
    internal val windowContent: @Composable FrameWindowScope.() -> Unit = {
        setMinimumSize(250.dp, 150.dp)
        App()
    }
    /**
     * Application content: the main window, which exits the application when closed.
     */
    internal val applicationContent: @Composable ApplicationScope.() -> Unit = {
        Window(
            onCloseRequest = ::exitApplication,
            title = "Giant Log Viewer",
            icon = painterResource(Res.drawable.appicon),
            content = windowContent
        )
    }
}
