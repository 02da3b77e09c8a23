/*
 * Holds the provider id and service that the order view model reads from its navigation arguments.
 */
package com.symelix.qwilihub.ui.sell.providers.order

import com.symelix.qwilihub.data.remote.json.ServiceJson

data class ServiceOrderScreenArgs(val providerId: String, val service: ServiceJson)
