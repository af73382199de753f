package com.veldenia.tsapplock.events;

/**
 * Tells whether the app's device admin is now active.
 */
public final class DeviceAdminStatusEvent {
    public final boolean active;

    public DeviceAdminStatusEvent(boolean active) {
        this.active = active;
    }
}
