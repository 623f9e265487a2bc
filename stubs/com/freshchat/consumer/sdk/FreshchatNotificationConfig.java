// Stands in for Freshchat's notification config (not served here): accepted and not used, as no chat notification arrives.
package com.freshchat.consumer.sdk;

public class FreshchatNotificationConfig {
    public FreshchatNotificationConfig setNotificationSoundEnabled(boolean enabled) {
        return this;
    }

    public FreshchatNotificationConfig setPriority(int priority) {
        return this;
    }
}
