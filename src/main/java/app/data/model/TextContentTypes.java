/*
 * Exposes the text/plain content type as a constant built when the class loads.
 */
package app.data.model;

public abstract class TextContentTypes {
    public static final ContentType PLAIN;

    static {
        new ContentType("text", "*");
        PLAIN = new ContentType("text", "plain");
        new ContentType("text", "css");
        new ContentType("text", "csv");
        new ContentType("text", "html");
        new ContentType("text", "javascript");
        new ContentType("text", "vcard");
        new ContentType("text", "xml");
        new ContentType("text", "event-stream");
    }
}
