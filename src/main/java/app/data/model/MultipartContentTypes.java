/*
 * Exposes the multipart/form-data content type as a constant built when the class loads.
 */
package app.data.model;

public abstract class MultipartContentTypes {
    public static final ContentType FORM_DATA;

    static {
        new ContentType("multipart", "*");
        new ContentType("multipart", "mixed");
        new ContentType("multipart", "alternative");
        new ContentType("multipart", "related");
        FORM_DATA = new ContentType("multipart", "form-data");
        new ContentType("multipart", "signed");
        new ContentType("multipart", "encrypted");
        new ContentType("multipart", "byteranges");
    }
}
