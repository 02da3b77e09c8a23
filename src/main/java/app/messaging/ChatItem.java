/*
 * Base of every chat item: a final timestamp and key set once in the constructor, with the
 * timestamp exposed through Timestamped.
 */
package app.messaging;

import java.util.Date;

public abstract class ChatItem implements Timestamped {
    public final String key;
    public final Date timestamp;

    public ChatItem(Date date, String str) {
        this.timestamp = date;
        this.key = str;
    }

    @Override
    public final Date getTimestamp() {
        return this.timestamp;
    }
}
