package com.symelix.qwilihub.common

/**
 * Event signalling that the app's language was updated. Equality checks just the type.
 */
data object LanguageUpdated
