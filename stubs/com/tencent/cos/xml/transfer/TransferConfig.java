// Stand-in for the cloud storage SDK (Tencent COS): transfer settings (only the defaults are used).
package com.tencent.cos.xml.transfer;

public class TransferConfig {
    public static class Builder {
        public TransferConfig build() {
            return new TransferConfig();
        }
    }
}
