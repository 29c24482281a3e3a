/*
 * Picks the main thread's lines out of thread-dump text. extractMainThreadStack splits the text
 * into blocks separated by empty lines, takes the first block whose first line starts with the
 * quoted main header, and joins its lines. No match, or any exception, gives an empty string.
 */
package app.crash.tombstone;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 从 tombstone 日志中提取主线程堆栈
 *
 * 1. 按空行分割成多个线程块
 * 2. 识别以 "main" 开头的主线程块
 * 3. 提取主线程的完整堆栈
 */
public final class ThreadStackParser {

    private static final String NEWLINE = "\n";
    private static final String MAIN_THREAD_HEADER = "\"main\"";
    private static final String DALVIK_THREADS_HEADER = "DALVIK THREADS";

    public static List<String> findMainThread(List<List<String>> threadBlocks) {
        for (List<String> block : threadBlocks) {
            // Only the block's first line is checked, and the first matching block wins.
            if (block != null && block.size() > 0 && block.get(0).startsWith(MAIN_THREAD_HEADER)) {
                return block;
            }
        }
        return null;
    }

    /**
     * Example: "\"main\" prio=5\n  at a.b\n\n\"t2\"" yields [["\"main\" prio=5", "  at a.b"], ["\"t2\""]].
     * Because split drops trailing empty strings, the last block is never closed by an empty
     * line, so it is added after the loop.
     */
    private static List<List<String>> parseThreadBlocks(String rawLogs) {
        List<List<String>> blocks = new ArrayList<>();

        if (TextUtils.isEmpty(rawLogs)) {
            return blocks;
        }

        List<String> currentBlock = new ArrayList<>();
        String[] lines = rawLogs.split(NEWLINE);

        for (String line : lines) {
            // Only a truly empty line separates blocks; a line of spaces, or a lone \r left by
            // CRLF text, stays inside the current block.
            if (line.isEmpty()) {
                // Copied because currentBlock is cleared and reused for the next block.
                List<String> copy = new ArrayList<>();
                copy.addAll(currentBlock);
                if (!copy.isEmpty()) {
                    blocks.add(copy);
                }
                currentBlock.clear();
            } else if (line.startsWith(DALVIK_THREADS_HEADER)) {
                // The header line resets the block, dropping any lines collected since the
                // previous empty line.
                currentBlock.clear();
            } else {
                currentBlock.add(line);
            }
        }
        if (!currentBlock.isEmpty()) {
            blocks.add(new ArrayList<>(currentBlock));
        }
        return blocks;
    }

    public static String extractMainThreadStack(String rawLogs) {
        try {
            List<List<String>> threadBlocks = parseThreadBlocks(rawLogs);
            List<String> mainThread = findMainThread(threadBlocks);
            return joinLines(mainThread);
        } catch (Exception e) {
            return "";
        }
    }

    private static String joinLines(List<String> lines) {
        if (lines == null || lines.size() == 0) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        for (String line : lines) {
            // Every line, the last one included, is followed by a newline; for example, ["a", "b"]
            // gives "a\nb\n".
            builder.append(line).append(NEWLINE);
        }
        return builder.toString();
    }
}
