/*
 * Tags a bitmap's source; the constructor ignores each color argument.
 */
package app.imageloader;

public enum LoadedFrom {
    MEMORY(0xFF00FF00), DISK(0xFF0000FF), NETWORK(0xFFFF0000);

    LoadedFrom(int debugColor) {
    }
}
