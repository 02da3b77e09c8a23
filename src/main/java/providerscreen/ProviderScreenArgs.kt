/*
 * Holds the provider id that ProviderViewModel decodes from its route.
 */
package providerscreen

data class ProviderScreenArgs (
    val providerId: String
)
