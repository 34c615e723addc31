// Stand-in for the Tencent Cloud COS SDK (cos-android / qcloud-foundation, not served by any registry):
// starts uploads. The object is stored on this machine: the local file is copied under its COS key into the
// directory of system property "safetrain.cos.dir" (default java.io.tmpdir/safetrain-cos), which the stand-in
// server serves at http://<"safetrain.cos.host", default 127.0.0.1:8080>/<key>.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlSimpleService;

public class TransferManager {

    private final CosXmlSimpleService cosXmlService;
    private final TransferConfig transferConfig;

    public TransferManager(CosXmlSimpleService cosXmlService, TransferConfig transferConfig) {
        this.cosXmlService = cosXmlService;
        this.transferConfig = transferConfig;
    }

    /**
     * @param uploadId 续传的上传id，null为新上传
     */
    public COSXMLUploadTask upload(String bucket, String cosPath, String srcPath, String uploadId) {
        COSXMLUploadTask task = new COSXMLUploadTask(cosXmlService, bucket, cosPath, srcPath);
        task.start();
        return task;
    }
}
