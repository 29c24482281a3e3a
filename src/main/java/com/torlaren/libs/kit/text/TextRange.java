package com.torlaren.libs.kit.text;

/**
 * The characters start (inclusive) to end (exclusive) of a text.
 */
public class TextRange {
    public final int start;
    public final int end;

    public TextRange(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
