package com.veldenia.tsapplock.events;

/**
 * Posted by SecurityCheckActivity on the "Security Check" bus once it is created, so the watcher
 * knows the launch worked.
 */
public final class SecurityCheckActivityLaunchedEvent {
}
