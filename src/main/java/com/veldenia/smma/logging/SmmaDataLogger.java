/*
 * Listens in-process for the enroll and auth broadcasts named by EnrollParams and AuthParams, and
 * passes each session's newest log folder to SmmaDataLoggingService for upload. For each broadcast
 * it takes the last folder by name in the session's log directory and writes app metadata into it.
 * It then moves that folder to the enroll or auth queue, and a completed enrollment also copies
 * the enrollment directory to the enrollments queue. The constructor registers the receiver, and
 * destroy (also called from finalize) unregisters it.
 */
package com.veldenia.smma.logging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.veldenia.smma.AuthParams;
import com.veldenia.smma.EnrollParams;
import com.veldenia.smma.SmmaParams;
import com.veldenia.smma.model.RecognitionSession;
import com.veldenia.smma.util.ContextUtils;

import java.io.File;
import java.util.Arrays;

import lombok.SneakyThrows;

public class SmmaDataLogger extends BroadcastReceiver {

    String _enrollBroadcast;
    String _authBroadcast;
    LocalBroadcastManager _mgr;

    public SmmaDataLogger(Context context) {
        this(context,
            new EnrollParams(context),
            new AuthParams(context));
    }

    public SmmaDataLogger(
      Context context,
      EnrollParams enrollParams,
      AuthParams authParams) {

        _mgr = LocalBroadcastManager.getInstance(context);

        // Fails fast when the identity pool string resource is empty, because the upload service
        // builds its Cognito credentials from that pool.
        if(SmmaDataLoggingService.getAwsIdentityPool(context).length() == 0)
            throw new IllegalArgumentException("logger needs aws identity pool but none supplied");

        _enrollBroadcast = enrollParams.getBroadcastName();
        _authBroadcast = authParams.getBroadcastName();

        // One receiver handles both actions, and onReceive tells them apart by comparing the
        // action to the stored names. If the two names are equal, the enroll branch always wins.
        IntentFilter filter = new IntentFilter();
        filter.addAction(_enrollBroadcast);
        filter.addAction(_authBroadcast);

        _mgr.registerReceiver(this, filter);
    }

    public void destroy() {

        // unregister local
        _mgr.unregisterReceiver(this);
    }

    /**
     * SneakyThrows lets the Throwable declared by super.finalize pass through without a throws
     * clause. The parent finalize runs before the receiver is unregistered.
     */
    @SneakyThrows
    @Override
    public void finalize() {

        super.finalize();

        destroy();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // params must be present, because its log and enroll directories are read without a null
        // check. A missing exitReason casts to null, and the enrollments copy is then skipped.
        SmmaParams params = intent.getParcelableExtra(SmmaParams.FIELD_NAME);
        RecognitionSession.ExitReason exitReason = (RecognitionSession.ExitReason)
                intent.getSerializableExtra("exitReason");

        // Null when the log directory is empty or can't be listed, and in that case nothing is
        // queued or written.
        File logDir = getLatestLog(params.getLogDir());

        if(logDir != null) {
            ContextUtils.writeAppMetadataJSON(context, logDir);

            if (intent.getAction().equals(_enrollBroadcast)) {
                // Passing the folder's own name as toName keeps that name in the queue, so the
                // service's timestamp name isn't used.
                SmmaDataLoggingService.moveFolderToQueue(context,
                        SmmaDataLoggingService.QUEUE_ENROLL, logDir, logDir.getName());

                // Only completed enrollments are copied. Copying instead of moving leaves the
                // enrollment directory in place.
                if(exitReason == RecognitionSession.ExitReason.Completed) {
                    SmmaDataLoggingService.copyFolderToQueue(context,
                            SmmaDataLoggingService.QUEUE_ENROLLMENTS, params.getEnrollDir(), logDir.getName());
                }

            } else if (intent.getAction().equals(_authBroadcast)) {

                SmmaDataLoggingService.moveFolderToQueue(context,
                        SmmaDataLoggingService.QUEUE_AUTH, logDir, logDir.getName());
            }
        }
    }

    // get the last entry within logDir, sorted by name
    protected File getLatestLog(File logDir) {
        // listFiles gives null when logDir isn't a readable directory and an empty array when it
        // has no entries, and both cases return null. Sorting compares whole path names as text:
        // run1, run2 and run10 sort as run1, run10, run2, so run2 is returned.
        File[] files = logDir.listFiles();
        if (files != null && files.length > 0) {
            Arrays.sort(files);
            return files[files.length - 1];
        } else
            return null;
    }
}
