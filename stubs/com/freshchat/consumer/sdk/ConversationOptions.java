// Stand-in for the unserved Freshchat SDK (freshchat-android): only what the project uses.
package com.freshchat.consumer.sdk;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/** Which conversations to show, and the title of the filtered list. */
public class ConversationOptions {

    private final List<String> tags = new ArrayList<>();
    private String filteredViewTitle;

    public ConversationOptions() {
    }

    /** Shows only conversations with one of {@code tags}, under {@code filteredViewTitle}. */
    public ConversationOptions filterByTags(Collection<String> tags, String filteredViewTitle) {
        this.tags.clear();
        if (tags != null) {
            this.tags.addAll(tags);
        }
        this.filteredViewTitle = filteredViewTitle;
        return this;
    }

    public List<String> getTags() {
        return Collections.unmodifiableList(tags);
    }
}
