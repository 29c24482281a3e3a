// Stand-in for the cloud storage SDK (Tencent COS): a refusal by the storage service (e.g. no such object).
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {
    public CosXmlServiceException(String errorCode, String message) {
        super(message);
    }
}
