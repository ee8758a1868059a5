/*
 * Searches one file for a regex window by window through the pager's GiantFileReader, and turns
 * each match's character offset into a byte position with utf8Length. A forward search moves on
 * from the last line feed of each window, and a backward search from the first.
 */
package com.jalmetec.application.multiplatform.giantlogviewer.io

import com.jalmetec.application.multiplatform.giantlogviewer.model.SearchOptions

/**
 * Finds text in windows of the file, so a search costs no memory beyond a window whatever the file
 * size. Each window is cut after its last whole line, so a match, which lies within one line, is
 * never split between two windows.
 */
class GiantFileSearcher(private val fileReader: GiantFileReader) {

    /**
     * The byte position of the first match at or after [from].
     */
    fun findNext(from: Long, regex: Regex): Long? {
        val fileLength = fileReader.lengthInBytes()
        var position = from
        while (position < fileLength) {
            val window = fileReader.readString(position, WINDOW_LENGTH)
            val text = window.text
            if (text.isEmpty()) return null
            // A window that ends before the file end is cut after its last line feed. When it has
            // none, cut is 0, and the whole window is searched so that the position still moves
            // on.
            val cut = if (window.endBytePosition >= fileLength) text.length else text.lastIndexOf('\n') + 1
            val linesText = text.substring(0, cut.takeIf { it > 0 } ?: text.length)
            // For example, a match at character 2 of "é€ab" lies 5 bytes into the window.
            regex.find(linesText)?.let { return window.startBytePosition + text.utf8Length(0, it.range.first) }
            position = window.startBytePosition + linesText.utf8Length()
        }
        return null
    }

    /**
     * The byte position of the last match that starts before [before].
     */
    fun findPrevious(before: Long, regex: Regex): Long? {
        var windowEnd = before
        while (windowEnd > 0) {
            val windowStart = maxOf(0L, windowEnd - WINDOW_LENGTH)
            val window = fileReader.readString(windowStart, (windowEnd - windowStart).toInt())
            val text = window.text
            // Unless the window starts the file, its first line may begin earlier, so matches are
            // looked for only after its first line feed.
            val cut = if (window.startBytePosition == 0L) 0 else text.indexOf('\n') + 1
            regex.findAll(text, cut).lastOrNull()?.let { return window.startBytePosition + text.utf8Length(0, it.range.first) }
            // The next window ends where that first whole line starts, so the partial line skipped
            // here is searched again whole. The fallback makes windowEnd always shrink, so the
            // loop ends.
            val nextWindowEnd = window.startBytePosition + text.utf8Length(0, cut)
            windowEnd = if (nextWindowEnd < windowEnd) nextWindowEnd else windowStart
        }
        return null
    }

    private companion object {
        const val WINDOW_LENGTH = 1024 * 1024
    }
}

/**
 * The pattern [text] stands for under these options, or null when there is nothing to look for: the
 * text is empty, or not a valid regular expression. Whole word has no effect on a regular
 * expression, which says its own bounds.
 */
fun SearchOptions.toRegexOrNull(text: String): Regex? {
    if (text.isEmpty()) return null
    val pattern = when {
        isRegex -> text
        // (?U) makes \w Unicode-aware, and the lookarounds forbid a word character on either side:
        // "log" matches in "a log." but not in "catalog".
        isWholeWord -> "(?U)(?<!\\w)${Regex.escape(text)}(?!\\w)"
        else -> Regex.escape(text)
    }
    // MULTILINE lets ^ and $ match at each line inside a window, not only at its ends.
    val options = setOfNotNull(RegexOption.MULTILINE, RegexOption.IGNORE_CASE.takeUnless { isCaseSensitive })
    return runCatching { Regex(pattern, options) }.getOrNull()
}
