/*
 * Serves bundled asset images: file URIs whose first path segment is android_asset are accepted,
 * and the rest of the path is opened through a lazily fetched AssetManager and returned as a
 * disk-sourced result.
 */
package app.imageloader;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import app.result.LoadResult;

import app.stream.StreamSources;

import java.io.IOException;

public final class AssetRequestHandler extends RequestHandler {
    public final Object lock = new Object();
    public final Context context;
    public AssetManager assetManager;

    public AssetRequestHandler(Context context) {
        this.context = context;
    }

    @Override
    public final boolean canHandle(UpdateHelpContinuation updateHelpContinuation) {
        Uri uri = updateHelpContinuation.uri;
        return "file".equals(uri.getScheme()) && !uri.getPathSegments().isEmpty()
                && "android_asset".equals(uri.getPathSegments().get(0));
    }

    @Override
    public final LoadResult load(UpdateHelpContinuation updateHelpContinuation, int i) throws IOException {
        // The second check inside lock stops threads that raced past the first from fetching the
        // AssetManager again.
        if (assetManager == null) {
            synchronized (lock) {
                if (assetManager == null) {
                    assetManager = context.getAssets();
                }
            }
        }
        // 22 skips the "file:///android_asset/" prefix.
        return new LoadResult(StreamSources.of(
                assetManager.open(updateHelpContinuation.uri.toString().substring(22))),
                LoadedFrom.DISK);
    }
}
