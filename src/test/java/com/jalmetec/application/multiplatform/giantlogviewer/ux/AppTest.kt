/*
 * Drives the whole App through the Compose test rule: the start prompt, opening, paging and
 * searching a file, the message for a path that cannot open, and a theme choice that outlives
 * removing App from composition. Files and settings live in a temporary folder, so each test
 * starts clean.
 */
package com.jalmetec.application.multiplatform.giantlogviewer.ux

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.pressKey
import androidx.compose.ui.test.withKeyDown
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

@OptIn(ExperimentalTestApi::class)
class AppTest {
    @get:Rule
    val rule = createComposeRule()

    @get:Rule
    val folder = TemporaryFolder()

    /**
     * App is handed this state, so each assignment below opens the new path.
     */
    private val openFilePath = mutableStateOf<String?>(null)

    @Before
    fun keepSettingsInTheTemporaryFolder() {
        // Set before each test, so anything the app stores under the home directory is deleted
        // with the folder.
        System.setProperty("user.home", folder.root.path)
    }

    @Test
    fun startsWithThePrompt() {
        rule.setContent { App() }
        rule.onNodeWithText("Drop a UTF-8 or ASCII text file here\nto get started").assertExists()
    }

    @Test
    fun opensPagesAndSearchesAFileAndShowsWhyOneCannotOpen() {
        val file = folder.newFile("a.log").apply { writeText((0 until 2000).joinToString("\n") { "line $it" }) }
        rule.setContent { App(openFilePath) }
        openFilePath.value = file.path
        rule.onNodeWithText("line 0").assertExists()
        val searchField = rule.onNodeWithTag("${file.path}/SearchText")
        // Ctrl+End sent through the search field jumps to the end of the file, so the last line
        // and 100.0% show.
        searchField.performKeyInput { withKeyDown(Key.CtrlLeft) { pressKey(Key.MoveEnd) } }
        rule.onNodeWithText("line 1999").assertExists()
        rule.onNodeWithText("100.0%").assertExists()

        searchField.performKeyInput { withKeyDown(Key.CtrlLeft) { pressKey(Key.MoveHome) } }
        searchField.performTextInput("ine 1234")
        searchField.performKeyInput { pressKey(Key.Enter) }
        rule.waitUntil(timeoutMillis = 5_000) { rule.onAllNodesWithText("line 1234").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("line 1233").assertDoesNotExist()

        // A directory is not a readable file, so the view must show the Cannot open message.
        openFilePath.value = folder.root.path
        rule.onNodeWithText("Cannot open", substring = true).assertExists()
    }

    @Test
    fun keepsTheChosenThemeAcrossStartsAndShowsTheKeyBindings() {
        val isStarted = mutableStateOf(true)
        // Clearing isStarted removes App from composition, so only a theme the app stored survives
        // to the next start.
        rule.setContent { if (isStarted.value) App() }
        rule.onNodeWithText("Settings").performClick()
        // Clicking the current theme opens the drop-down, then Dark picks the new theme.
        rule.onNodeWithText("Light").performClick()
        rule.onNodeWithText("Dark").performClick()
        rule.onNodeWithText("Close").performClick()
        isStarted.value = false
        rule.waitForIdle()
        isStarted.value = true
        rule.onNodeWithText("Settings").performClick()
        rule.onNodeWithText("Dark").assertExists()
        rule.onNodeWithText("Close").performClick()
        rule.onNodeWithText("Help").performClick()
        rule.onNodeWithText("Page Up / Page Down").assertExists()
    }
}
