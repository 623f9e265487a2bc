// Stands in for Freshchat's message (not served here): holds the tag and text; no chat service sends it.
package com.freshchat.consumer.sdk;

public class FreshchatMessage {
    String tag, message;

    public FreshchatMessage setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public FreshchatMessage setMessage(String message) {
        this.message = message;
        return this;
    }
}
