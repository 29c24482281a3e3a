/*
 * Filters directory entries down to file names that contain libBaiduMapSDK_ and do not contain the
 * exclusion text passed to the constructor.
 */
package com.baidu.nativelib;

import java.io.File;
import java.io.FilenameFilter;

class LibraryFileFilter implements FilenameFilter {

    LibraryFileFilter(LibraryManager c, String excludeField) {
        owner = c;
        this.excludeField = excludeField;
    }

    @Override
    public boolean accept(File dir, String filename) {
        // A null name is rejected before either substring test runs.
        if (filename == null)
            return false;

        if (filename.contains("libBaiduMapSDK_")
                && !filename.contains(excludeField)) {
            return true;
        }
        return false;
    }

    final LibraryManager owner;
    final String excludeField;
}
