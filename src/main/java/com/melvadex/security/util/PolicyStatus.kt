package com.melvadex.security.util

/**
 * Status of a security policy
 * @property name The name of the security policy (e.g., "payload_signing")
 * @property active Whether the security policy is currently active
 */
data class PolicyStatus(
    val name: String,
    val active: Boolean,
)
