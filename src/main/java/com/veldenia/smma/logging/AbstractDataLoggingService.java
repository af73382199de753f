/*
 * Base service for uploading queued log folders. onCreate fills _actionMap with two actions keyed
 * by the ActionName strings, and each action gets this service. The UploadInfo it holds is filled
 * in by subclasses, and canUpload reads it to decide whether the current network allows uploading.
 * continueUpload sends a ContinueUpload intent back to the running service class, and
 * onSessionIgnored tells in-process listeners that a session was skipped.
 */
package com.veldenia.smma.logging;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.content.LocalBroadcastManager;

import com.veldenia.smma.logging.actions.AddFolderToQueueAction;
import com.veldenia.smma.logging.actions.ContinueUploadAction;
import com.veldenia.smma.service.ActionService;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractDataLoggingService extends ActionService {

    private static final String ACTION_SERVICE_NAME = "DataLoggingService";

    private Logger _logger = LoggerFactory.getLogger(getClass());
    @Override
    public Logger getLogger() { return _logger; }

    /**
     * Mutable and shared: subclasses set its fields after super.onCreate, and canUpload reads its
     * connectivity types again on every call.
     */
    protected UploadInfo _uploadInfo = new UploadInfo();
    public UploadInfo getUploadInfo() { return _uploadInfo; }

    public AbstractDataLoggingService() {
        super(ACTION_SERVICE_NAME);
    }

    public static File getStagingDir(Context context) {
        // Queues live under the app's cache directory, so the system may delete them when storage
        // runs low.
        return new File(context.getCacheDir(), "DataLoggingServiceQueues");
    }

    public File getStagingDir() {
        return getStagingDir(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The map keys are the enum names, the same strings that continueUpload and the subclass
        // intents set as the action.
        _actionMap.put(ActionName.AddFolderToQueue.toString(), new AddFolderToQueueAction(this));
        _actionMap.put(ActionName.ContinueUpload.toString(), new ContinueUploadAction(this));
    }

    public void continueUpload() {
        // Uses getClass instead of this base class, so the intent goes to whichever concrete
        // subclass is running.
        Intent intent = new Intent(this, getClass());
        intent.setAction(ActionName.ContinueUpload.toString());
        startService(intent);
    }

    public boolean isEnabled() { return true; }

    /**
     * Returns true only when a network is up and, if UploadInfo lists required types, at least one
     * of those types is connected or connecting. Example: with required types {TYPE_WIFI} and only
     * mobile data active, the first check passes but the loop finds no Wi-Fi, so the result is
     * false. An empty list accepts any active network.
     */
    public boolean canUpload() {
        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();

        if(isConnected) {
            int[] requiredConnectivityTypes = _uploadInfo.getRequiredConnectivityTypes();
            if(requiredConnectivityTypes.length != 0) {
                isConnected = false;
                for (int type : requiredConnectivityTypes) {
                    NetworkInfo network = cm.getNetworkInfo(type);
                    if(network != null && network.isConnectedOrConnecting()) {
                        isConnected = true;
                        break;
                    }
                }
            }
        }

        return isConnected;
    }

    public void onSessionIgnored(String sessionName) {
        // The broadcast is local to this process, so only receivers registered with
        // LocalBroadcastManager see it.
        LocalBroadcastManager.getInstance(this).sendBroadcast(
                new Intent("com.veldenia.smma.logging.ignored")
                        .putExtra("sessionName", sessionName));
    }

    public enum ActionName {
        ContinueUpload,
        AddFolderToQueue
    }

    public enum IntentExtra {
        FilePath,
        CompressFormat,
        UploadQueue,
        ToName,
        Move
    }
}
