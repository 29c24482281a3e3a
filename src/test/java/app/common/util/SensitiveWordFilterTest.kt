/*
 * Loads the filter's trie, then checks detection on a matching text, a clean text and null, and
 * masking on a matching and a clean text.
 */
package app.common.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The chat screen's word filter (its list ships in res/raw). */
@RunWith(RobolectricTestRunner::class)
class SensitiveWordFilterTest {

    @Test
    fun filterFindsAndMasksTheShippedWords() {
        SensitiveWordFilter.initTrie()
        assertTrue(SensitiveWordFilter.containsKeyword("你好，加我qq吧"))
        assertFalse(SensitiveWordFilter.containsKeyword("今天天气很好"))
        assertFalse(SensitiveWordFilter.containsKeyword(null))
        // Each match becomes one copy of the mask whatever its length: both two-character words
        // here turn into "***".
        assertEquals("***，***吧", SensitiveWordFilter.replaceWords("微信，加我吧", "***"))
        assertEquals("今天天气很好", SensitiveWordFilter.replaceWords("今天天气很好", "***"))
    }
}
