package com.veldenia.smma.logging;

/**
 * A staging queue (its folder name) and the S3 key prefix its folders are uploaded under.
 */
public class UploadQueue {
    public final String name;
    public final String prefix;

    public UploadQueue(String name, String prefix) {
        this.name = name;
        this.prefix = prefix;
    }
}
