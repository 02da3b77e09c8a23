/*
 * Carries the provider id and the service that a service order screen opens with.
 */
package serviceorder

import com.symelix.qwilihub.data.remote.json.ServiceJson

internal data class ServiceOrderScreenArgs(
    internal val providerId: String,
    internal val service: ServiceJson
)
