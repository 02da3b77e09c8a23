/*
 * Names a destination by a type (default city) and a nullable id.
 */
package com.symelix.qwilihub.data.local.entities.bus

data class Destination(var type: String = "city", var id: String? = "")
