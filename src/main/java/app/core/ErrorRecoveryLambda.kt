package app.core

import app.attribute.AttributeKeys
import app.content.Content
import app.flow.Collector
import app.request.Request

// Error handler that swallows the throwable.
internal fun PageLoader.errorHandler(): suspend Collector.(Throwable) -> Unit = { _ -> }

// Fails when the request already carries a value under the key.
internal val requestHook: suspend (Request, Content) -> Nothing? = { request, _ ->
    if (request.attributes.getOrNull(AttributeKeys.KEY) != null) {
        // Callers see ClassCastException here; in every other case the hook returns null without
        // reading the content.
        throw ClassCastException()
    }
    null
}
