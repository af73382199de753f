/*
 * Entry state that makes sure the session holds the runtime permissions its data providers need
 * before it continues. On entry it maps each provider's mode to a permission and checks them all
 * for this process. It then either reports the result directly or asks PermissionsFragment to
 * request them, with this state as the callback. Both paths meet in onRequestPermissionsResult,
 * which passes the previous exit reason on when everything is granted and exits with Error
 * otherwise.
 */
package com.veldenia.smma.model.state;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.veldenia.smma.MultiRecognizer;
import com.veldenia.smma.fragment.PermissionsFragment;
import com.veldenia.smma.model.RecognitionDataProvider;
import com.veldenia.smma.model.RecognitionSession;
import com.veldenia.smma.model.RecognitionSessionState;

import java.util.ArrayList;
import java.util.List;

/**
 * Obtains permission for the session's data providers.
 */
public class GetPermissions<T extends MultiRecognizer, C extends RecognitionSession<T, ?, C>> extends RecognitionSessionState<T, C> implements
        PermissionsFragment.PermissionsCallback {
    public GetPermissions(C recognitionSession,
                          List<RecognitionDataProvider> providers) {
        super(recognitionSession, providers);
    }

    @Override
    public void entered() {
        String[] permissions = getPermissions();
        int[] grantResults = checkSelfPermission(_recognitionSession.getContext(), permissions);

        if (allGranted(grantResults)) {
            // Everything is already held, so no request is made and the callback is invoked
            // directly with request code 0, which it ignores.
            onRequestPermissionsResult(0, permissions, grantResults);
        } else {
            PermissionsFragment.requestPermissions(_recognitionSession.getContext(), permissions, this);
        }
    }

    @Override
    public void abortAuthentication() {
        _logger.debug("Aborted");
        exit(RecognitionSession.ExitReason.Aborted);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // Results that arrive once this state's task has been cancelled, completed or faulted,
        // such as after an abort, are ignored.
        if (_task.isCancelled() || _task.isCompleted() || _task.isFaulted()) {
            return;
        }
        if (allGranted(grantResults)) {
            exit(_lastExitReason);
        } else {
            exit(RecognitionSession.ExitReason.Error);
        }
    }

    protected String[] getPermissions() {
        ArrayList<String> result = new ArrayList<>();
        for (RecognitionDataProvider provider : _dataProviders) {
            result.add(getPermissionFromMode(provider.getMode()));
        }
        return result.toArray(new String[result.size()]);
    }

    /**
     * Mode 1 needs RECORD_AUDIO and mode 2 needs CAMERA. Any other mode throws
     * IllegalArgumentException out of getPermissions and so out of entered.
     */
    protected String getPermissionFromMode(int mode) {
        switch (mode) {
            case 1:
                return Manifest.permission.RECORD_AUDIO;
            case 2:
                return Manifest.permission.CAMERA;
            default:
                throw new IllegalArgumentException("Unknown mode " + mode);
        }
    }

    /**
     * Checks each permission for the current process.
     */
    protected int[] checkSelfPermission(Context context, String[] permissions) {
        int[] grantResults = new int[permissions.length];
        for(int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            if (permission == null) {
                throw new IllegalArgumentException("permission is null");
            }
            grantResults[i] = context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
        }
        return grantResults;
    }

    /**
     * Counts the granted entries and compares the count with the length. [GRANTED, DENIED] gives 1
     * of 2 and returns false, while an empty array gives 0 of 0 and returns true.
     */
    protected boolean allGranted(int[] results) {
        int count = 0;
        for (int result : results) {
            if (result == PackageManager.PERMISSION_GRANTED) {
                count++;
            }
        }
        return (count == results.length);
    }
}
