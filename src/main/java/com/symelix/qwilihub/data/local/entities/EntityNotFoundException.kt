/*
 * Defines an exception type that carries no message, cause or fields.
 */
package com.symelix.qwilihub.data.local.entities

class EntityNotFoundException : Exception()
