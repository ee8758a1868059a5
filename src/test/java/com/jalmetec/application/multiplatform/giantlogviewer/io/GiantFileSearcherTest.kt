/*
 * Checks how SearchOptions turns search text into a regex, then how GiantFileSearcher finds
 * matches in a file read in windows. The second test puts a match across each side of a window
 * edge, so both search directions must join two windows.
 */
package com.jalmetec.application.multiplatform.giantlogviewer.io

import com.jalmetec.application.multiplatform.giantlogviewer.model.SearchOptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class GiantFileSearcherTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * The !! makes finds throw on empty or invalid text, so those cases go through toRegexOrNull
     * directly.
     */
    private fun SearchOptions.finds(text: String, line: String) = toRegexOrNull(text)!!.containsMatchIn(line)

    @Test
    fun optionsDecideWhatMatches() {
        val plain = SearchOptions(isRegex = false, isCaseSensitive = false, isWholeWord = false)
        // Plain search is literal and ignores case: x(a.c contains (a.c, (abc does not because the
        // dot must be a dot, and (A.C does.
        assertEquals(listOf(true, false, true), listOf("x(a.c", "(abc", "(A.C").map { plain.finds("(a.c", it) })
        assertEquals(false, plain.copy(isCaseSensitive = true).finds("a.c", "A.C"))
        val wholeWord = plain.copy(isWholeWord = true)
        assertEquals(listOf(true, false, false), listOf("a log.", "catalog", "logs").map { wholeWord.finds("log", it) })
        // With isRegex on, l.g must match inside catalog, so whole-word is not applied to regex
        // searches.
        assertEquals(true, wholeWord.copy(isRegex = true).finds("l.g", "catalog"))
        assertNull(plain.toRegexOrNull(""))
        assertNull(plain.copy(isRegex = true).toRegexOrNull("("))
    }

    @Test
    fun findsAMatchAcrossAWindowBoundaryBothWays() {
        val filler = "z".repeat(99) + "\n"
        val file = folder.newFile().apply {
            writeText("needle\n" + filler.repeat(10485) + " ".repeat(67) + "needle\n" + filler.repeat(10))
        }
        // Windows are 1 MiB: the second needle straddles the end of the first window read forward
        // from byte 1, and the first needle the start of the window read back from 1 MiB + 2.
        val searcher = GiantFileSearcher(GiantFileReader(file.path))
        val regex = SearchOptions(isRegex = false, isCaseSensitive = true, isWholeWord = true).toRegexOrNull("needle")!!
        // 7 bytes of the first needle line, 10485 rows of 100 bytes and 67 spaces give 1048574,
        // two bytes before 1 MiB.
        val far = 7L + 10485 * 100 + 67
        assertEquals(far, searcher.findNext(1, regex))
        assertEquals(far, searcher.findPrevious(file.length(), regex))
        assertEquals(0L, searcher.findPrevious(1024 * 1024 + 2, regex))
        assertNull(searcher.findNext(far + 1, regex))
    }
}
