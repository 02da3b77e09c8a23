/*
 * Int-coded input source value that is compared, hashed and named by its code.
 */
package app.input;

public final class InputSource {
    public final int code;

    public InputSource(int code) {
        this.code = code;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof InputSource && this.code == ((InputSource) other).code;
    }

    @Override
    public final int hashCode() {
        return this.code;
    }

    @Override
    public final String toString() {
        // Code 1 prints Touch, code 2 prints Keyboard, and any other code, such as 0, prints
        // Error.
        return (this.code == 1) ? "Touch" : (this.code == 2) ? "Keyboard" : "Error";
    }
}
