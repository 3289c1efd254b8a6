package com.zallalio.android.event;

/**
 * Posted on logout from the settings screen; carries nothing.
 */
public final class LogoutEvent {
}
