/*
 * Contract for a source that supplies an array of names and a byte array.
 */
package com.baidu.util.stream;

public interface StreamPayload {

    String[] readNames();

    byte[] readBytes();
}
