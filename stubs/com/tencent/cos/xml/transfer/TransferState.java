// Stand-in for the cloud storage SDK (Tencent COS): the states a transfer task goes through.
package com.tencent.cos.xml.transfer;

public enum TransferState {
    WAITING, IN_PROGRESS, COMPLETED, FAILED
}
