/*
 * Reads float attributes from a vector XML parser through a TypedArray and ORs each array's
 * changing-configuration bits into config. Equality, hashing and text output depend only on the
 * parser and the accumulated config, not on the scratch dispatcher.
 */
package app.vector

import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import app.compose.runtime.TaskDispatcher
import app.text.StringBuilderAppender
import app.xml.XmlAttributes
import org.xmlpull.v1.XmlPullParser

internal class AndroidVectorParser(parser: XmlResourceParser) {

    @JvmField
    val xmlParser: XmlPullParser = parser

    /**
     * A dispatcher that carries a 64-entry float buffer.
     */
    @JvmField
    val scratch = TaskDispatcher('\u0000', 1).also { it.values = FloatArray(64) }

    /**
     * Composed of [ActivityInfo] configs.
     */
    @JvmField
    var config = 0

    /**
     * Reads a float attribute when the parser has it, else returns the default, and records the
     * array's changing configurations.
     */
    fun readFloat(
        typedArray: TypedArray,
        attrName: String?,
        attrIndex: Int,
        defaultValue: Float
    ): Float {
        // The default is used both when the attribute is missing from the parser and when the
        // array lacks a value.
        val value = if (XmlAttributes.hasAttribute(xmlParser, attrName)) {
            typedArray.getFloat(attrIndex, defaultValue)
        } else {
            defaultValue
        }
        // Configurations are recorded even when the default is returned.
        addConfig(typedArray.changingConfigurations)
        return value
    }

    fun addConfig(newConfig: Int) {
        // Bits accumulate and are never cleared; for example, 0x1 then 0x4 gives 0x5.
        config = config or newConfig
    }

    /**
     * scratch is left out, so two parsers with different buffer contents can still be equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AndroidVectorParser) {
            return false
        }
        if (xmlParser != other.xmlParser) {
            return false
        }
        return config == other.config
    }

    override fun hashCode(): Int {
        // Combines the same two fields that equals compares, which keeps hashing consistent with
        // equality.
        return xmlParser.hashCode() * 31 + config
    }

    override fun toString(): String {
        return StringBuilderAppender.appendAndBuild(
            StringBuilder("AndroidVectorParser(xmlParser=").append(xmlParser).append(", config="),
            config,
            ')'
        )
    }
}
