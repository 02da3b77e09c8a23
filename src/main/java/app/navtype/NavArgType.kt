/*
 * Writes, reads and parses navigation arguments of one of four kinds chosen by kind: 0 boolean, 1
 * int, 2 long, and any other value string. For the three numeric kinds, put stores a null value as
 * a zero byte, and get reads it back with a safe cast, so that byte comes back as null. String
 * values go through ArgCodecs.stringCodec in both directions. The companion holds one shared
 * nullable instance per kind, plus helpers that encode a value with Base64Encoder and read a saved
 * string from a SavedStateHandle.
 */
package app.navtype

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import app.dispatch3.StringUtils
import app.dispatch3.StringUtils2
import codecs.ArgCodecs
import encoding.Base64Encoder
import navargs.NavArgBase

/**
 * Every method branches on kind, and nullable is passed unchanged to NavArgBase.
 */
class NavArgType(@JvmField val kind:Int, nullable: Boolean):NavArgBase(nullable) {

    override fun put(bundle: Bundle, key: String, value: Any?) {
        when (kind) {
            0 -> {
                val value = value as Boolean?
                if (value == null) {
                    // A zero byte stands for null here; the safe cast to Boolean in get turns it
                    // back into null.
                    bundle.putByte(key, 0)
                } else {
                    bundle.putBoolean(key, value)
                }
            }
            1 -> {
                val value = value as Int?
                if (value == null) {
                    bundle.putByte(key, 0)
                } else {
                    bundle.putInt(key, value)
                }
            }
            2 -> {
                val value = value as Long?
                if (value == null) {
                    bundle.putByte(key, 0)
                } else {
                    bundle.putLong(key, value)
                }
            }
            else -> {
                ArgCodecs.stringCodec.put(bundle, key, value as String?)
            }
        }
    }

    override fun get(bundle: Bundle, key: String): Any? {
        return when (kind) {
            // The as? cast yields null both for a missing key and for the placeholder byte written
            // by put.
            0 -> bundle[key] as? Boolean
            1 -> bundle[key] as? Int
            2 -> bundle[key] as? Long
            else -> ArgCodecs.stringCodec.get(bundle, key) as String?
        }
    }

    override fun parse(value: String): Any? {
        return when (kind) {
            // Each numeric kind delegates to the matching ArgCodecs parser and casts the result to
            // its type.
            0 -> if (value == "") null else ArgCodecs.booleanCodec.parse(value) as Boolean?
            1 -> if (value == "") null else ArgCodecs.intCodec.parse(value) as Int?
            2 -> if (value == "") null else ArgCodecs.longCodec.parse(value) as Long?
            else -> {
                var result: String? = value
                if (StringUtils.startsWith(value, "", false)) {
                    result = StringUtils2.removePrefix(value, "")
                } else if (value == "") {
                    result = null
                } else if (value == "") {
                    result = ""
                }
                result
            }
        }
    }

    companion object {

        @JvmStatic
        fun encodeArg(serialized:String?, value:String?): String {
            return when {
                "$serialized" == value -> "" + Base64Encoder.encode(value)
                value == null -> ""
                value.isEmpty() -> ""
                else -> Base64Encoder.encode(value)
            }
        }

        /**
         * Shared nullable instances for kinds 0 to 3; kind 3 falls into the string branch of every
         * method.
         */
        @JvmField
        val boolType = app.navtype.NavArgType(0, true)
        @JvmField
        val intType = app.navtype.NavArgType(1, true)
        @JvmField
        val longType = app.navtype.NavArgType(2, true)
        @JvmField
        val stringType = app.navtype.NavArgType(3, true)

        /**
         * Returns the value stored under key in the handle, or null when the key is absent.
         */
        @JvmStatic
        fun getSavedValue(savedStateHandle: SavedStateHandle, key: String): String? {
            return savedStateHandle.get<String>(key)
        }
    }
}
