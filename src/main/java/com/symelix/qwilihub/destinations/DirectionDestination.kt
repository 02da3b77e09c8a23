package com.symelix.qwilihub.destinations

import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

/**
 * [TypedDestination] & [DirectionDestinationSpec] with [NavArgs] = [Unit]
 */
public interface DirectionDestination : TypedDestination<Unit>, DirectionDestinationSpec
