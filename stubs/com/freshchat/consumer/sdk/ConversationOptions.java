// Stands in for Freshchat's conversation filter (not served here): holds the tags and title; no conversation screen exists.
package com.freshchat.consumer.sdk;

import java.util.Collection;

public class ConversationOptions {
    Collection<String> tags;
    String title;

    public ConversationOptions filterByTags(Collection<String> tags, String title) {
        this.tags = tags;
        this.title = title;
        return this;
    }
}
