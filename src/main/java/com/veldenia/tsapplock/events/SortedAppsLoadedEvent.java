package com.veldenia.tsapplock.events;

import com.byoutline.eventcallback.ResponseEvent;

import java.util.List;

import sensory.AppEntry;

/**
 * Carries the sorted list of installed apps once it is loaded.
 */
public final class SortedAppsLoadedEvent implements ResponseEvent<List<AppEntry>> {
    private List<AppEntry> response;

    @Override
    public void setResponse(List<AppEntry> response) {
        this.response = response;
    }

    @Override
    public List<AppEntry> getResponse() {
        return response;
    }
}
