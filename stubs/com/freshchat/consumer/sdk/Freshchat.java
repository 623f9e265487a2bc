// Stands in for the Freshchat support-chat SDK (not served here): settings and the user live in memory, no conversation opens, unread counts are 0.
package com.freshchat.consumer.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.freshchat.consumer.sdk.exception.MethodNotAllowedException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Freshchat {
    private static Freshchat instance;
    private final Context context;
    private FreshchatUser user = new FreshchatUser();
    private final Map<String, String> userProperties = new HashMap<>();

    private Freshchat(Context context) {
        this.context = context;
    }

    public static synchronized Freshchat getInstance(Context context) {
        if (instance == null) instance = new Freshchat(context.getApplicationContext());
        return instance;
    }

    /**
     * The config is ignored, where the SDK's init uses the app ID, key and domain to connect to
     * the chat service.
     */
    public void init(FreshchatConfig config) {
    }

    public void setNotificationConfig(FreshchatNotificationConfig config) {
    }

    public void setPushRegistrationToken(String token) {
    }

    public FreshchatUser getUser() {
        return user;
    }

    public void setUser(FreshchatUser user) throws MethodNotAllowedException {
        this.user = user;
    }

    public void setUserProperties(Map<String, String> properties) throws MethodNotAllowedException {
        userProperties.putAll(properties);
    }

    // A null restore ID makes a new one, announced by the broadcast the app listens for.
    public void identifyUser(String externalId, String restoreId) throws MethodNotAllowedException {
        user.restoreId = restoreId != null ? restoreId : UUID.randomUUID().toString();
        if (restoreId == null) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.freshchat.consumer.sdk.UserRestoreIdGenerated"));
        }
    }

    public static void resetUser(Context context) {
        getInstance(context).user = new FreshchatUser();
        getInstance(context).userProperties.clear();
    }

    // There is no chat service here, so no conversation screen opens.
    public static void showConversations(Context context, ConversationOptions options) {
    }

    /**
     * Does nothing, where the SDK sends the message into the conversation that its tag names.
     */
    public static void sendMessage(Context context, FreshchatMessage message) {
    }

    public void getUnreadCountAsync(UnreadCountCallback callback) {
        getUnreadCountAsync(callback, null);
    }

    public void getUnreadCountAsync(UnreadCountCallback callback, List<String> tags) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(FreshchatCallbackStatus.STATUS_SUCCESS, 0));
    }
}
