package app.common.util

import com.torlaren.lettercircle.App
import com.torlaren.lettercircle.R

/**
 * The word filter of the chat and text screens. initTrie loads the words (res/raw/sensitive_words, one
 * a line) into a trie once; matching ignores the case of Latin letters and takes the longest word at
 * each position.
 */
object SensitiveWordFilter {

    private class Node {
        val next = HashMap<Char, Node>()
        var end = false
    }

    private var root: Node? = null

    @JvmStatic
    @Synchronized
    fun initTrie() {
        if (root != null) return
        val words = App.getApp().resources.openRawResource(R.raw.sensitive_words)
            .bufferedReader(Charsets.UTF_8).use { it.readLines() }
        root = buildTrie(words)
    }

    private fun buildTrie(words: List<String>): Node {
        val top = Node()
        words.map { it.trim() }.filter { it.isNotEmpty() }.forEach { word ->
            var node = top
            word.forEach { c -> node = node.next.getOrPut(c.lowercaseChar()) { Node() } }
            node.end = true
        }
        return top
    }

    /** Length of the longest word that starts at index start, 0 if none does. */
    private fun matchAt(trie: Node, text: String, start: Int): Int {
        var node = trie
        var longest = 0
        var i = start
        while (i < text.length) {
            node = node.next[text[i].lowercaseChar()] ?: break
            i++
            if (node.end) longest = i - start
        }
        return longest
    }

    @JvmStatic
    fun containsKeyword(text: String?): Boolean {
        val trie = root ?: return false
        if (text == null) return false
        return text.indices.any { matchAt(trie, text, it) > 0 }
    }

    /** The text with every word found replaced by mask (once per word). */
    @JvmStatic
    fun replaceWords(text: String?, mask: String): String {
        val trie = root
        if (text == null || trie == null) return text ?: ""
        val out = StringBuilder()
        var i = 0
        while (i < text.length) {
            val length = matchAt(trie, text, i)
            if (length > 0) {
                out.append(mask)
                i += length
            } else {
                out.append(text[i])
                i++
            }
        }
        return out.toString()
    }
}
