/*
 * Fallback handler: canHandle accepts every request, while load always throws
 * IllegalStateException naming the request.
 */
package app.imageloader;

import app.result.LoadResult;

public final class UnknownRequestHandler extends RequestHandler {
    @Override
    public final boolean canHandle(UpdateHelpContinuation updateHelpContinuation) {
        return true;
    }

    @Override
    public final LoadResult load(UpdateHelpContinuation updateHelpContinuation, int i) {
        throw new IllegalStateException("Unrecognized type of request: " + updateHelpContinuation);
    }
}
