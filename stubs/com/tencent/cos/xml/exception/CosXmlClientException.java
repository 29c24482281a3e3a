// Stand-in for the cloud storage SDK (Tencent COS): a failure on this side (missing file, no credentials, I/O).
package com.tencent.cos.xml.exception;

public class CosXmlClientException extends Exception {
    public CosXmlClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
