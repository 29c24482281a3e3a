// Stand-in for the cloud storage SDK (Tencent COS): uploads a local file as an object of a bucket, or downloads an
// object into a local folder, through CosStandInStorage, each in the background with progress and outcome.
package com.tencent.cos.xml.transfer;

import android.content.Context;

import com.tencent.cos.xml.CosStandInStorage;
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
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "cos-transfer");
        thread.setDaemon(true);
        return thread;
    });

    private final CosXmlService service;

    public TransferManager(CosXmlService service, TransferConfig config) {
        this.service = service;
    }

    /** uploadId names an interrupted multipart upload to resume; every upload here starts anew. */
    public COSXMLTask upload(String bucket, String cosPath, String srcPath, String uploadId) {
        COSXMLTask task = new COSXMLTask(new CosXmlRequest(bucket, cosPath));
        WORKERS.execute(() -> {
            task.state(TransferState.IN_PROGRESS);
            try {
                service.checkCredentials();
                File source = srcPath == null ? null : new File(srcPath);
                if (source == null || !source.isFile()) {
                    throw new CosXmlClientException("source file not found: " + srcPath, null);
                }
                CosStandInStorage.copy(source, CosStandInStorage.objectFile(bucket, cosPath), task::progress);
                String url = CosStandInStorage.accessUrl(bucket, cosPath);
                service.log("uploaded " + srcPath + " to " + url);
                task.succeed(new CosXmlResult(url));
            } catch (CosXmlClientException e) {
                task.fail(e, null);
            } catch (IOException e) {
                task.fail(new CosXmlClientException(e.getMessage(), e), null);
            }
        });
        return task;
    }

    public COSXMLTask download(Context context, String bucket, String cosPath, String localDirPath) {
        COSXMLTask task = new COSXMLTask(new CosXmlRequest(bucket, cosPath));
        WORKERS.execute(() -> {
            task.state(TransferState.IN_PROGRESS);
            try {
                service.checkCredentials();
                File object = CosStandInStorage.objectFile(bucket, cosPath);
                if (!object.isFile()) {
                    task.fail(null, new CosXmlServiceException("NoSuchKey", "no object " + cosPath + " in " + bucket));
                    return;
                }
                File target = new File(localDirPath, object.getName());
                CosStandInStorage.copy(object, target, task::progress);
                service.log("downloaded " + cosPath + " to " + target);
                task.succeed(new CosXmlResult(CosStandInStorage.accessUrl(bucket, cosPath)));
            } catch (CosXmlClientException e) {
                task.fail(e, null);
            } catch (IOException e) {
                task.fail(new CosXmlClientException(e.getMessage(), e), null);
            }
        });
        return task;
    }
}
