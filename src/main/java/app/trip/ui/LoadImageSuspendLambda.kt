/*
 * Suspending lambda that, when invoked, builds a flow from a new ImageLoadLambda. That lambda
 * holds the repository, request builder, loader, three value holders and modifier, followed by
 * null and 1.
 */
package app.trip.ui

import flowbuilders.FlowBuilders
import imageloading.ImageLoadLambda
import app.ticketing.ProviderLogoOptions
import images.ValueHolder

class LoadImageSuspendLambda(
    val repository: ImageRepository,
    val requestBuilder: com.bumptech.glide.m_2,
    val imageLoader: CategoryMapper,
    val firstState: ValueHolder,
    val secondState: ValueHolder,
    val thirdState: ValueHolder,
    val modifier: ProviderLogoOptions,
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        // The fields are read at call time, so each invocation wraps the references given at
        // construction.
        return FlowBuilders.create(
            ImageLoadLambda(
                this.repository,
                this.requestBuilder,
                this.imageLoader,
                this.firstState,
                this.secondState,
                this.thirdState,
                this.modifier,
                null,
                1
            )
        )
    }
}
