// Stand-in for CompressionPredicate of Luban (top.zibin; not served by any registry): whether a path is to be
// compressed.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
