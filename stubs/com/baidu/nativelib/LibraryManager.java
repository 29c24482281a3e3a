// Stand-in for the map SDK's native library loader (LibraryManager): only its type is used here (the libraries it
// loads are not on this device).
package com.baidu.nativelib;

class LibraryManager {
}
