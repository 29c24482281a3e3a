// Stand-in for the cloud storage SDK (Tencent COS): a finished transfer; accessUrl is where the object is served.
package com.tencent.cos.xml.model;

public class CosXmlResult {
    public String accessUrl;

    public CosXmlResult(String accessUrl) {
        this.accessUrl = accessUrl;
    }
}
