// Stand-in for OnCompressListener of Luban (top.zibin; not served by any registry): told when a compression starts,
// its result file, or its error.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
