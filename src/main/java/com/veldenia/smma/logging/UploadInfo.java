/*
 * Holds the upload settings shared by the logging services and builds the AWS clients from them.
 * Settings are the Cognito identity pool, region, S3 bucket, key prefix, named queues, required
 * network types and an optional endpoint. getS3Client gets its credentials from
 * getCredentialsProvider, and both branch on whether endpoint is empty. Empty means AWS in the set
 * region; otherwise Cognito and S3 are pointed at that address, with path-style S3 addressing.
 * getUploadQueuePrefix maps a queue name to its key prefix.
 */
package com.veldenia.smma.logging;

import android.content.Context;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.auth.AnonymousAWSCredentials;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.cognitoidentity.AmazonCognitoIdentityClient;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.S3ClientOptions;

public class UploadInfo {


    public UploadInfo() {};
    /**
     * Region, endpoint and connectivity types keep their defaults.
     */
    public UploadInfo(String identityPool, String bucketName, String keyPrefix, UploadQueue[] uploadQueues) {

        setIdentityPool(identityPool);
        setBucketName(bucketName);
        setKeyPrefix(keyPrefix);
        setUploadQueues(uploadQueues);
    }

    protected String identityPool;
    public String getIdentityPool() { return identityPool; }
    public void setIdentityPool(String val) { identityPool = val; }

    /**
     * Used only when endpoint is empty, because the custom-endpoint branch doesn't pass a region.
     */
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

    /**
     * Empty by default, which canUpload treats as no restriction.
     */
    protected int[] requiredConnectivityTypes = new int[] { };

    public int[] getRequiredConnectivityTypes() { return requiredConnectivityTypes; }
    public void setRequiredConnectivityTypes(int[] val) { requiredConnectivityTypes = val; }

    /**
     * Null until set, in which case getUploadQueuePrefix throws a NullPointerException.
     */
    protected UploadQueue[] uploadQueues;

    public UploadQueue[] getUploadQueues() { return uploadQueues; }
    public void setUploadQueues(UploadQueue[] val) { uploadQueues = val; }

    // Where S3 and Cognito are reached; empty means AWS itself.
    protected String endpoint = "";
    public String getEndpoint() { return endpoint; }
    public void setEndpoint(String val) { endpoint = val; }

    public AWSCredentialsProvider getCredentialsProvider(Context context) {
        // endpoint must not be null, because isEmpty is called on it in both builders.
        if (endpoint.isEmpty())
            return new CognitoCachingCredentialsProvider(
                    context, identityPool, region);
        // With a custom endpoint, the identity client signs anonymously and talks to that address.
        // Only the identity pool and this client are passed to the provider, and the other
        // arguments are null.
        AmazonCognitoIdentityClient identityClient = new AmazonCognitoIdentityClient(new AnonymousAWSCredentials());
        identityClient.setEndpoint(endpoint);
        return new CognitoCachingCredentialsProvider(context, null, identityPool, null, null, identityClient, null);
    }

    public AmazonS3Client getS3Client(Context context) {
        AmazonS3Client s3 = new AmazonS3Client(getCredentialsProvider(context));
        if (!endpoint.isEmpty()) {
            s3.setEndpoint(endpoint);
            // Path-style access puts the bucket in the URL path instead of the host name, so the
            // endpoint needs no per-bucket host names.
            s3.setS3ClientOptions(new S3ClientOptions().withPathStyleAccess(true));
        }
        return s3;
    }

    /**
     * Linear search that returns the first match, so with duplicate names the earliest wins.
     * Example: with SmmaDataLoggingService's queues, enrollLogs returns deviceId/EnrollLogs, while
     * an unknown name throws IllegalArgumentException.
     */
    public String getUploadQueuePrefix(String queueName) {
        for(UploadQueue queue : uploadQueues) {
            if(queue.name.equals(queueName))
                return queue.prefix;
        }

        throw new IllegalArgumentException("no UploadQueue named " + queueName);
    }
}
