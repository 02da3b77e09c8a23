/*
 * Value type pairing a protocol name with major and minor version numbers, plus shared constants
 * for common HTTP, SPDY and QUIC versions. Equality and hashing use all three fields, so a freshly
 * built version matches the constant with the same values.
 */
package app.data.model;

public final class HttpProtocolVersion {
    public final String name;
    public final int major;
    public final int minor;
    public static final HttpProtocolVersion HTTP_3_0 = new HttpProtocolVersion("HTTP", 3, 0);
    public static final HttpProtocolVersion HTTP_2_0 = new HttpProtocolVersion("HTTP", 2, 0);
    public static final HttpProtocolVersion HTTP_1_1 = new HttpProtocolVersion("HTTP", 1, 1);
    public static final HttpProtocolVersion HTTP_1_0 = new HttpProtocolVersion("HTTP", 1, 0);
    public static final HttpProtocolVersion SPDY_3_0 = new HttpProtocolVersion("SPDY", 3, 0);
    public static final HttpProtocolVersion QUIC_1_0 = new HttpProtocolVersion("QUIC", 1, 0);

    public HttpProtocolVersion(String name, int major, int minor) {
        this.name = name;
        this.major = major;
        this.minor = minor;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HttpProtocolVersion)) {
            return false;
        }
        HttpProtocolVersion httpProtocolVersion = (HttpProtocolVersion) obj;
        // For example, new HttpProtocolVersion("HTTP", 2, 0) equals HTTP_2_0 even though it is a
        // different object.
        return this.name.equals(httpProtocolVersion.name) && this.major == httpProtocolVersion.major && this.minor == httpProtocolVersion.minor;
    }

    public final int hashCode() {
        return (((this.name.hashCode() * 31) + this.major) * 31) + this.minor;
    }

    public final String toString() {
        // Formats as name/major.minor, so HTTP_1_1 prints HTTP/1.1.
        return this.name + "/" + this.major + "." + this.minor;
    }
}
