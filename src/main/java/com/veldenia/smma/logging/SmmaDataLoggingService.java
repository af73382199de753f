/*
 * Concrete logging service for this app. onCreate fills the shared UploadInfo: a key prefix from
 * the package name and build type, the bucket and identity pool from string resources, an optional
 * endpoint from preferences, and three queues whose prefixes start with a per-device id. The
 * static moveFolderToQueue and copyFolderToQueue start this service with an AddFolderToQueue
 * intent. While the service is alive it listens to the default preferences, so toggling Wi-Fi-only
 * updates the required connectivity at once. The enabled flag is read on each isEnabled call, and
 * the endpoint is read only at creation.
 */
package com.veldenia.smma.logging;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;

import com.veldenia.smma.util.DeviceIdHelper;
import com.veldenia.vvutils.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.UUID;

public class SmmaDataLoggingService extends AbstractDataLoggingService

    implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Callers pass these names as the uploadQueue extra, and getUploadQueuePrefix looks them up. A
     * name not built in onCreate makes that lookup throw.
     */
    public static final String QUEUE_AUTH = "authLogs";
    public static final String QUEUE_ENROLL = "enrollLogs";
    public static final String QUEUE_ENROLLMENTS = "enrollments";

    /**
     * Keys carry the class's simple name, giving SmmaDataLoggingServiceWifiOnly and
     * SmmaDataLoggingServiceEnabled.
     */
    public static final String PREF_WIFI = SmmaDataLoggingService.class.getSimpleName() + "WifiOnly";
    public static final String PREF_ENABLED = SmmaDataLoggingService.class.getSimpleName() + "Enabled";
    // The S3 and Cognito endpoint to upload to instead of AWS, e.g. a stand-in on this machine.
    public static final String PREF_ENDPOINT = SmmaDataLoggingService.class.getSimpleName() + "Endpoint";

    @Override
    public void onCreate() {

        super.onCreate();

        // The device id becomes the first path segment of every queue prefix built below.
        String compid = DeviceIdHelper
                .getDeviceId(getApplicationContext(), UUID.fromString("0d604169-dc42-450b-ba46-41591e4e62f1"));

        // Example: package com.example.app in a debuggable build gives the key prefix
        // com.example.app/debug.
        _uploadInfo.setKeyPrefix(getPackageName() + File.separatorChar + (isDebug() ? "debug" : "release"));
        _uploadInfo.setBucketName(getString(R.string.aws_bucket_name));
        _uploadInfo.setIdentityPool(getAwsIdentityPool(this));
        // The empty default keeps the AWS endpoints (see UploadInfo). A later change to this
        // preference takes effect only when onCreate runs again.
        _uploadInfo.setEndpoint(PreferenceManager.getDefaultSharedPreferences(this).getString(PREF_ENDPOINT, ""));

        // Example: device id abc gives the queue prefixes abc/AuthLogs, abc/EnrollLogs and
        // abc/Enrollments.
        _uploadInfo.setUploadQueues(
                new UploadQueue[] {
                        new UploadQueue(QUEUE_AUTH, compid + File.separatorChar + "AuthLogs"),
                        new UploadQueue(QUEUE_ENROLL, compid + File.separatorChar + "EnrollLogs"),
                        new UploadQueue(QUEUE_ENROLLMENTS, compid + File.separatorChar + "Enrollments")
                } );

        // Sets the connectivity rule once from the current preference, and later changes arrive
        // through onSharedPreferenceChanged.
        setRequiredConnectivity();

        PreferenceManager.getDefaultSharedPreferences(this)
                .registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        PreferenceManager.getDefaultSharedPreferences(this)
                .unregisterOnSharedPreferenceChangeListener(this);
    }

    public static String getAwsIdentityPool(Context context) {
        return context.getString(R.string.aws_identity_pool);
    }

    public static void moveFolderToQueue(Context context, String uploadQueue, File filePath, String toName) {
        addFolderToQueue(context, uploadQueue, filePath, toName, true);
    }

    public static void copyFolderToQueue(Context context, String uploadQueue, File filePath, String toName) {
        addFolderToQueue(context, uploadQueue, filePath, toName, false);
    }

    /**
     * Every extra is keyed by its IntentExtra name, and the compress format is always JPEG here. A
     * null toName is replaced by a UTC timestamp taken when the intent is built.
     */
    protected static void addFolderToQueue(Context context, String uploadQueue, File filePath, String toName, boolean move) {
        Intent intent = new Intent(context, SmmaDataLoggingService.class);
        intent.setAction(AbstractDataLoggingService.ActionName.AddFolderToQueue.toString());
        intent.putExtra(IntentExtra.UploadQueue.toString(), uploadQueue);
        intent.putExtra(IntentExtra.FilePath.toString(), filePath.toString());
        intent.putExtra(IntentExtra.CompressFormat.toString(), Bitmap.CompressFormat.JPEG);
        intent.putExtra(IntentExtra.ToName.toString(), toName != null ? toName : generateIso8601TimeStamp());
        intent.putExtra(IntentExtra.Move.toString(), move);
        context.startService(intent);
    }

    protected static String generateIso8601TimeStamp() {
        // The pattern gives the date digits, a T, the time down to milliseconds, and a literal Z.
        // The Z is correct only because the next line sets the zone to UTC.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd'T'HHmmss.SSS'Z'");
        df.setTimeZone(TimeZone.getTimeZone("UTC"));
        return df.format(new Date());
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only the Wi-Fi key is handled. PREF_ENABLED needs no listener because isEnabled reads it
        // every time.
        if(key.equals(PREF_WIFI)) {
            setRequiredConnectivity();
        }
    }

    @Override
    public boolean isEnabled() {
        return PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean(PREF_ENABLED, true);
    }

    protected void setRequiredConnectivity() {
        // Defaults to Wi-Fi only when the preference has never been set. The empty array in the
        // else branch makes canUpload accept any connected network.
        if(PreferenceManager.getDefaultSharedPreferences(this).getBoolean(PREF_WIFI, true)) {
            _uploadInfo.setRequiredConnectivityTypes(new int[] { ConnectivityManager.TYPE_WIFI });
        }
        else {
            _uploadInfo.setRequiredConnectivityTypes(new int[] { });
        }
    }

    protected boolean isDebug() {
        // True for a debuggable build, which selects the debug key prefix in onCreate.
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

}
