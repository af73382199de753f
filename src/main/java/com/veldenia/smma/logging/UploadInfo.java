package com.veldenia.smma.logging;

import android.content.Context;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Regions;

public class UploadInfo {


    public UploadInfo() {};
    public UploadInfo(String identityPool, String bucketName, String keyPrefix, UploadQueue[] uploadQueues) {

        setIdentityPool(identityPool);
        setBucketName(bucketName);
        setKeyPrefix(keyPrefix);
        setUploadQueues(uploadQueues);
    }

    protected String identityPool;
    public String getIdentityPool() { return identityPool; }
    public void setIdentityPool(String val) { identityPool = val; }

    protected Regions region = Regions.US_EAST_1;
    public Regions getRegion() {
        return region;
    }
    public void setRegion(Regions val) {
        region = val;
    }

    protected String bucketName;
    public String getBucketName() { return bucketName; }
    public void setBucketName(String val) { bucketName = val; }

    protected String keyPrefix;
    public String getKeyPrefix() { return keyPrefix; }

    public void setKeyPrefix(String val) { keyPrefix = val; }

    protected int[] requiredConnectivityTypes = new int[] { };

    public int[] getRequiredConnectivityTypes() { return requiredConnectivityTypes; }
    public void setRequiredConnectivityTypes(int[] val) { requiredConnectivityTypes = val; }

    protected UploadQueue[] uploadQueues;

    public UploadQueue[] getUploadQueues() { return uploadQueues; }
    public void setUploadQueues(UploadQueue[] val) { uploadQueues = val; }

    public AWSCredentialsProvider getCredentialsProvider(Context context) {
        return new CognitoCachingCredentialsProvider(
                context, identityPool, region);
    }

    public String getUploadQueuePrefix(String queueName) {
        for(UploadQueue queue : uploadQueues) {
            if(queue.name.equals(queueName))
                return queue.prefix;
        }

        throw new IllegalArgumentException("no UploadQueue named " + queueName);
    }
}
