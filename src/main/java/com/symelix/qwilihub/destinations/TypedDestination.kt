/*
 * Sealed base for destinations that carry navigation arguments of type T.
 */
package com.symelix.qwilihub.destinations

import com.ramcosta.composedestinations.spec.DestinationSpec

sealed interface TypedDestination<T> : DestinationSpec<T>
