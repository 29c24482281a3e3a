// Stand-in for the cloud storage SDK (Tencent COS): one upload or download running in the background. Listeners
// set after the transfer has moved on are told its current state, progress and outcome at once.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

/**
 * Unlike the SDK's COSXMLTask, which is abstract with separate upload and download subclasses and
 * offers pause, resume and cancel, this stub is one concrete class whose queued transfer cannot be
 * paused or cancelled.
 */
public class COSXMLTask {
    private final CosXmlRequest request;
    private TransferState state = TransferState.WAITING;
    private long complete = -1;
    private long target;
    private boolean finished;
    private CosXmlResult result;
    private CosXmlClientException clientException;
    private CosXmlServiceException serviceException;
    private TransferStateListener stateListener;
    private CosXmlProgressListener progressListener;
    private CosXmlResultListener resultListener;

    COSXMLTask(CosXmlRequest request) {
        this.request = request;
    }

    public synchronized void setTransferStateListener(TransferStateListener listener) {
        stateListener = listener;
        if (listener != null) {
            listener.onStateChanged(state);
        }
    }

    public synchronized void setCosXmlProgressListener(CosXmlProgressListener listener) {
        progressListener = listener;
        if (listener != null && complete >= 0) {
            listener.onProgress(complete, target);
        }
    }

    public synchronized void setCosXmlResultListener(CosXmlResultListener listener) {
        resultListener = listener;
        if (listener != null && finished) {
            deliver();
        }
    }

    synchronized void state(TransferState newState) {
        state = newState;
        if (stateListener != null) {
            stateListener.onStateChanged(newState);
        }
    }

    synchronized void progress(long complete, long target) {
        this.complete = complete;
        this.target = target;
        if (progressListener != null) {
            progressListener.onProgress(complete, target);
        }
    }

    synchronized void succeed(CosXmlResult result) {
        this.result = result;
        finished = true;
        state(TransferState.COMPLETED);
        deliver();
    }

    synchronized void fail(CosXmlClientException clientException, CosXmlServiceException serviceException) {
        this.clientException = clientException;
        this.serviceException = serviceException;
        finished = true;
        state(TransferState.FAILED);
        deliver();
    }

    private void deliver() {
        if (resultListener == null) {
            return;
        }
        if (result != null) {
            resultListener.onSuccess(request, result);
        } else {
            resultListener.onFail(request, clientException, serviceException);
        }
    }
}
