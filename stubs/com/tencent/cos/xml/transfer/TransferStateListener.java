// Stand-in for the cloud storage SDK (Tencent COS): told each state a transfer task enters.
package com.tencent.cos.xml.transfer;

public interface TransferStateListener {
    void onStateChanged(TransferState state);
}
