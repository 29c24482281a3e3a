// Stand-in for the cloud storage SDK (Tencent COS): uploads a local file as an object of a bucket, or downloads an
// object into a local folder, through ObjectStore (the backend stand-in), each in the background with progress and
// outcome; a transfer needs the provider's credentials, as at the real service. Transfers run one at a time, so no
// two outcomes reach the app's listeners at once.
package com.tencent.cos.xml.transfer;

import android.content.Context;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TransferManager {
    private static final ExecutorService WORKERS = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "cos-transfer");
        thread.setDaemon(true);
        return thread;
    });

    private interface Transfer {
        CosXmlResult run(COSXMLTask task) throws CosXmlClientException, IOException;
    }

    private final CosXmlService service;

    public TransferManager(CosXmlService service, TransferConfig config) {
        this.service = service;
    }

    /** uploadId names an interrupted multipart upload to resume; every upload here starts anew. */
    public COSXMLTask upload(String bucket, String cosPath, String srcPath, String uploadId) {
        return start(new CosXmlRequest(bucket, cosPath), task -> {
            File source = srcPath == null ? null : new File(srcPath);
            if (source == null || !source.isFile()) {
                throw new CosXmlClientException("source file not found: " + srcPath, null);
            }
            String url = ObjectStore.put(bucket, cosPath, source, task::progress);
            service.log("uploaded " + srcPath + " to " + url);
            return new CosXmlResult(url);
        });
    }

    public COSXMLTask download(Context context, String bucket, String cosPath, String localDirPath) {
        return start(new CosXmlRequest(bucket, cosPath), task -> {
            File target = new File(localDirPath, new File(cosPath).getName());
            ObjectStore.get(bucket, cosPath, target, task::progress);
            service.log("downloaded " + cosPath + " to " + target);
            return new CosXmlResult(target.getPath());
        });
    }

    private COSXMLTask start(CosXmlRequest request, Transfer transfer) {
        COSXMLTask task = new COSXMLTask(request);
        WORKERS.execute(() -> {
            task.state(TransferState.IN_PROGRESS);
            try {
                service.checkCredentials();
                task.succeed(transfer.run(task));
            } catch (CosXmlClientException e) {
                task.fail(e, null);
            } catch (ObjectStore.Refused e) {
                task.fail(null, new CosXmlServiceException(e.status == 404 ? "NoSuchKey" : "HTTP " + e.status, e.getMessage()));
            } catch (IOException e) {
                task.fail(new CosXmlClientException(e.getMessage(), e), null);
            }
        });
        return task;
    }
}
