// Stand-in for Luban's OnCompressListener, written for this project from its callers.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    default void onStart() { }
    void onSuccess(File file);
    default void onError(Throwable e) { }
}
