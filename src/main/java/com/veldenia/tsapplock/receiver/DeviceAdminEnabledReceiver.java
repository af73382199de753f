/*
 * Reacts to this app gaining or losing device administrator rights. It posts a
 * DeviceAdminStatusEvent on the application's event bus, carrying true when enabled and false when
 * disabled.
 */
package com.veldenia.tsapplock.receiver;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;

import com.veldenia.tsapplock.VVApplication;
import com.veldenia.tsapplock.events.DeviceAdminStatusEvent;

public class DeviceAdminEnabledReceiver extends DeviceAdminReceiver {
    @Override
    public void onEnabled(Context context, Intent intent) {
        super.onEnabled(context, intent);
        VVApplication.mainComponent.bus().post(new DeviceAdminStatusEvent(true));
    }

    @Override
    public CharSequence onDisableRequested(Context context, Intent intent) {
        // Returning null means no warning message is shown to the user before the admin is
        // disabled.
        return null;
    }

    @Override
    public void onDisabled(Context context, Intent intent) {
        super.onDisabled(context, intent);
        VVApplication.mainComponent.bus().post(new DeviceAdminStatusEvent(false));
    }
}
