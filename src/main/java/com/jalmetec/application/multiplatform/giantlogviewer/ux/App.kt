/*
 * Builds the main screen around one open file. A dropped file's path goes into openFilePath, and
 * that path opens a GiantFileReader. The reader yields a pager and, in the search bar, a searcher
 * over the same reader. Keys, the scroll wheel and size changes move the pager, and its rows are
 * drawn next to an indicator of how far through the file the view ends. Theme, settings and help
 * live in local state, and a theme change is saved at once through DocumentStore.
 */
package com.jalmetec.application.multiplatform.giantlogviewer.ux

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.draganddrop.dragAndDropTarget
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.draganddrop.DragAndDropTarget
import androidx.compose.ui.draganddrop.awtTransferable
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.isCtrlPressed
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.onPointerEvent
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalmetec.application.giantlogviewer.generated.resources.Res
import com.jalmetec.application.giantlogviewer.generated.resources.help
import com.jalmetec.application.giantlogviewer.generated.resources.setting
import com.jalmetec.application.multiplatform.giantlogviewer.document.DocumentStore
import com.jalmetec.application.multiplatform.giantlogviewer.document.ThemeDI
import com.jalmetec.application.multiplatform.giantlogviewer.document.ThemeDocument
import com.jalmetec.application.multiplatform.giantlogviewer.document.ThemePreference
import com.jalmetec.application.multiplatform.giantlogviewer.io.ComposeGiantFileTextPager
import com.jalmetec.application.multiplatform.giantlogviewer.io.FileAnchor
import com.jalmetec.application.multiplatform.giantlogviewer.io.FileRelativePosition
import com.jalmetec.application.multiplatform.giantlogviewer.io.GiantFileReader
import com.jalmetec.application.multiplatform.giantlogviewer.io.GiantFileSearcher
import com.jalmetec.application.multiplatform.giantlogviewer.io.GiantFileTextPager
import com.jalmetec.application.multiplatform.giantlogviewer.io.toRegexOrNull
import com.jalmetec.application.multiplatform.giantlogviewer.layout.BidirectionalTextLayouter
import com.jalmetec.application.multiplatform.giantlogviewer.model.SearchOptions
import com.jalmetec.application.multiplatform.giantlogviewer.ux.local.AppFont
import com.jalmetec.application.multiplatform.giantlogviewer.ux.local.LocalColor
import com.jalmetec.application.multiplatform.giantlogviewer.ux.local.LocalFont
import com.jalmetec.application.multiplatform.giantlogviewer.ux.local.toAppColor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.compose.resources.DrawableResource
import java.awt.datatransfer.DataFlavor
import java.io.File
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * The main screen: a file dropped onto it is paged through in place of the prompt.
 *
 * @param openFilePath the file in view; a drop sets it, and so may whoever holds the state.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalComposeUiApi::class)
@Composable
fun App(openFilePath: MutableState<String?> = remember { mutableStateOf(null) }) {
    // Read once, when App first composes. With nothing stored, or a file that cannot be read, the
    // Light theme is used.
    var themeDocument by remember {
        mutableStateOf(DocumentStore.read(ThemeDI, ThemeDocument.serializer()) ?: ThemeDocument(ThemePreference.Light))
    }
    var isShowSettings by remember { mutableStateOf(false) }
    var isShowHelp by remember { mutableStateOf(false) }
    // Remembered, so the same target is kept across recompositions.
    val dropTarget = remember {
        object : DragAndDropTarget {
            override fun onDrop(event: DragAndDropEvent): Boolean {
                // shouldStartDragAndDrop lets only file lists through, so the transfer data is a
                // list. Only the first file of a drop of several is opened.
                val file = (event.awtTransferable.getTransferData(DataFlavor.javaFileListFlavor) as List<*>).firstOrNull() as? File
                // The return runs before the assignment. A drop with no file therefore leaves the
                // open file as it was and reports failure.
                openFilePath.value = file?.path ?: return false
                return true
            }
        }
    }

    CompositionLocalProvider(LocalColor provides themeDocument.themes.toAppColor(), LocalFont provides AppFont()) {
        val colors = LocalColor.current
        val filePath = openFilePath.value
        // Opened once per path. Dropping the same path again sets an equal value, so nothing is
        // reopened. A failed open is kept as a failed Result so the error view can show its
        // message.
        val openResult = remember(filePath) { filePath?.let { runCatching { GiantFileReader(it) } } }
        val fileReader = openResult?.getOrNull()
        if (fileReader != null) {
            // Keyed on the reader, so its disposal runs when another file replaces it or when App
            // leaves the composition.
            DisposableEffect(fileReader) { FileReaderDisposable(fileReader) }
        }
        val textMeasurer = rememberTextMeasurer()
        // The same style measures rows in the layouter and draws them, so drawn rows fit the width
        // they were laid out for.
        val textStyle = TextStyle(fontFamily = LocalFont.current.monospaceFontFamily, fontSize = 14.sp)
        // A new reader or text measurer gives a new pager; with no open file there is none.
        val pager = remember(fileReader, textMeasurer) {
            fileReader?.let { ComposeGiantFileTextPager(it, BidirectionalTextLayouter(textMeasurer, textStyle)) }
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colors.background)
                .dragAndDropTarget(
                    shouldStartDragAndDrop = { it.awtTransferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor) },
                    target = dropTarget,
                )
                .onPreviewKeyEvent { pager != null && onPagerKey(pager, it) },
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().background(colors.topBarBackground).padding(4.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (pager != null) {
                    // Keyed on the path, so a new file starts the search bar with fresh text,
                    // options and last match.
                    key(filePath) {
                        FileSearchBar(modifier = Modifier.weight(1f), key = filePath.orEmpty(), pager = pager)
                    }
                } else {
                    Spacer(Modifier.weight(1f))
                }
                TopBarButton(image = Res.drawable.setting, text = "Settings", onClick = { isShowSettings = true })
                TopBarButton(image = Res.drawable.help, text = "Help", onClick = { isShowHelp = true })
            }
            when {
                // filePath is not null here, because a failed Result exists only for a path.
                openResult?.isFailure == true -> ErrorView(
                    message = "Cannot open ${File(filePath!!).name}\n${openResult.exceptionOrNull()?.message}",
                )
                pager != null -> Row(modifier = Modifier.weight(1f)) {
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight()
                            .clipToBounds()
                            .onSizeChanged { pager.viewportSize = it }
                            .onPointerEvent(PointerEventType.Scroll) { event ->
                                val rows = event.changes.first().scrollDelta.y.roundToInt()
                                repeat(abs(rows)) { if (rows > 0) pager.moveToNextRow() else pager.moveToPrevRow() }
                            },
                    ) {
                        pager.textInViewport.forEach {
                            // Rows are already split to the width, so each is drawn on one line
                            // without wrapping.
                            BasicText(text = it.toString(), style = textStyle.copy(color = colors.bigText), maxLines = 1, softWrap = false)
                        }
                    }
                    val fileLength = pager.fileReader.lengthInBytes()
                    // The share of the file up to the end of the view: a view ending at byte 500
                    // of 2000 gives 0.25. An empty view or an empty file shows 1.
                    val readPosition = if (pager.textInViewport.isEmpty() || fileLength == 0L) 1f else pager.viewportEndBytePosition.toFloat() / fileLength
                    VerticalIndicatorView(modifier = Modifier.width(20.dp).fillMaxHeight(), value = readPosition)
                }
                else -> EmptyFileView()
            }
        }

        // Each theme pick replaces the document and writes it to disk right away.
        if (isShowSettings) {
            SettingsView(
                theme = themeDocument.themes,
                onThemeChange = {
                    themeDocument = ThemeDocument(it)
                    DocumentStore.write(themeDocument, ThemeDocument.serializer())
                },
                onDismissRequest = { isShowSettings = false },
            )
        }
        if (isShowHelp) {
            KeyBindingHelpView(onDismissRequest = { isShowHelp = false })
        }
    }
}

/**
 * Acts on key-down only and returns true for the keys it handles, which consumes them. Ctrl+Home
 * goes to byte 0. Ctrl+End asks for the end of the file, which moveToPosition turns into the last
 * row and layoutFrom into the last full page.
 */
private fun onPagerKey(pager: GiantFileTextPager, event: KeyEvent): Boolean {
    if (event.type != KeyEventType.KeyDown) return false
    when {
        event.key == Key.DirectionUp -> pager.moveToPrevRow()
        event.key == Key.DirectionDown -> pager.moveToNextRow()
        event.key == Key.PageUp -> pager.moveToPrevPage()
        event.key == Key.PageDown -> pager.moveToNextPage()
        event.isCtrlPressed && event.key == Key.MoveHome -> pager.moveToPosition(FileRelativePosition(FileAnchor.Start, 0))
        event.isCtrlPressed && event.key == Key.MoveEnd -> pager.moveToPosition(FileRelativePosition(FileAnchor.End, 0))
        else -> return false
    }
    return true
}

/**
 * The search bar of one open file. A search runs off the UI thread, as it may read the whole file,
 * and then moves the pager so that the row of the match comes first.
 */
@Composable
private fun FileSearchBar(modifier: Modifier, key: String, pager: GiantFileTextPager) {
    // Search text, options and the last match belong to this bar and reset with it.
    var text by remember { mutableStateOf("") }
    var searchOptions by remember { mutableStateOf(SearchOptions(isRegex = false, isCaseSensitive = false, isWholeWord = false)) }
    var lastMatchPosition by remember { mutableStateOf<Long?>(null) }
    val searcher = remember(pager) { GiantFileSearcher(pager.fileReader) }
    val coroutineScope = rememberCoroutineScope()

    fun search(isBackward: Boolean) {
        val regex = searchOptions.toRegexOrNull(text) ?: return
        val lastMatch = lastMatchPosition
        // A search continues from the last match, or else starts from the first row in view.
        val from = lastMatch ?: pager.startBytePositionsInViewport.firstOrNull() ?: 0L
        coroutineScope.launch {
            val match = withContext(Dispatchers.IO) {
                // Forward search after a match starts one byte past it, so the same match is not
                // found again. Backward search looks in the bytes before the last match. With no
                // match yet, forward search includes a match at the first row's start, and
                // backward search finds the last one before the view.
                if (isBackward) searcher.findPrevious(from, regex) else searcher.findNext(if (lastMatch != null) from + 1 else from, regex)
            } ?: return@launch
            // Back from withContext, the state and the pager are updated in the scope's own
            // context rather than on the IO dispatcher.
            lastMatchPosition = match
            pager.moveToPosition(FileRelativePosition(FileAnchor.Start, match))
        }
    }

    // Editing the text forgets the last match, so the next search starts from the view. Changing
    // an option keeps it, so searching goes on from that match.
    TextSearchBar(
        modifier = modifier,
        key = key,
        text = text,
        onTextChange = {
            text = it
            lastMatchPosition = null
        },
        searchOptions = searchOptions,
        isSearchBackwardDefault = false,
        onToggleRegex = { searchOptions = searchOptions.copy(isRegex = it) },
        onToggleCaseSensitive = { searchOptions = searchOptions.copy(isCaseSensitive = it) },
        onToggleWholeWord = { searchOptions = searchOptions.copy(isWholeWord = it) },
        onClickPrev = { search(isBackward = true) },
        onClickNext = { search(isBackward = false) },
    )
}

/**
 * The icon and label share the text colour, and the whole row, padding included, takes the click.
 */
@Composable
private fun TopBarButton(image: DrawableResource, text: String, onClick: () -> Unit) {
    val colors = LocalColor.current
    Row(
        modifier = Modifier.clickable(onClick = onClick).padding(horizontal = 6.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AppImage(resource = image, size = 16.dp, color = colors.bigText)
        BasicText(text = text, style = TextStyle(color = colors.bigText, fontFamily = LocalFont.current.normalFontFamily))
    }
}
