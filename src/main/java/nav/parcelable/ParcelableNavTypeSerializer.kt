/*
 * Converts `Parcelable` values to route strings of the form class name, '@', URL-safe Base64 of
 * the marshalled parcel, and back. `serialize` writes the value into a `Parcel`, marshalls it and
 * encodes the bytes behind the runtime class name. `deserialize` splits the string, picks a
 * `CREATOR`, decodes and unmarshalls the bytes, and rebuilds the value. Both directions choose the
 * Java or Android Base64 codec from `Base64Encoder.isJavaBase64Available`. `createInstance` builds
 * an empty instance through `InstanceAllocator`.
 */
package nav.parcelable

import android.os.BadParcelableException
import android.os.Parcel
import android.os.Parcelable
import java.lang.reflect.Modifier
import java.nio.charset.StandardCharsets
import java.util.Base64
import nav.utils.Base64Encoder

class ParcelableNavTypeSerializer<T : Parcelable>(val targetClass: Class<T>): TypeSerializer<T> {

    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T> getParcelableCreator(clazz: Class<*>): Parcelable.Creator<T> {
            return try {
                // `CREATOR` is a static field, so it is read with a null receiver. A missing field
                // or a value of the wrong type ends up as a `BadParcelableException`.
                clazz.getField("CREATOR").get(null) as Parcelable.Creator<T>
            } catch (e: Exception) {
                throw BadParcelableException(e)
            } catch (e: Throwable) {
                // Throwables that are not exceptions are rethrown carrying only their message.
                throw BadParcelableException(e.message)
            }
        }
    }

    override fun deserialize(routeStr: String): T {
        // Exactly one '@' is expected, because class names and the URL-safe Base64 alphabet
        // contain none. "a.B@xyz" splits into two parts, while a string with no '@' fails
        // `require`.
        val (className, data) = routeStr.split("@").also {
            require(it.size == 2) { "Impossible to get Parcelable from $routeStr" }
        }
        // Non-final targets may hold a subclass, so the creator comes from the encoded class name
        val creator = if (targetClass.isInterface || !Modifier.isFinal(targetClass.modifiers)) {
            // `initialize = false` loads the class without running its static initializers before
            // the subtype check.
            val encodedClass = Class.forName(className, false, javaClass.classLoader)
            // Rejects a class name that would produce an object not assignable to `T`.
            if (!targetClass.isAssignableFrom(encodedClass)) {
                throw BadParcelableException("$className is not a subtype of ${targetClass.name}")
            }
            getParcelableCreator<T>(encodedClass)
        } else {
            // A final class cannot be subclassed, so the encoded class name is not consulted.
            getParcelableCreator<T>(targetClass)
        }
        val dataBytes = data.toByteArray(charset = StandardCharsets.UTF_8)
        val inputBytes = if (Base64Encoder.isJavaBase64Available) {
            // Either codec reads the URL-safe, unwrapped text that either branch of `serialize`
            // writes.
            Base64.getUrlDecoder().decode(dataBytes)
        } else {
            android.util.Base64.decode(dataBytes, android.util.Base64.URL_SAFE or android.util.Base64.NO_WRAP)
        }
        val parcel = Parcel.obtain()
        parcel.unmarshall(inputBytes, 0, inputBytes.size)
        // `unmarshall` leaves the position at the end of the data, so without this reset the
        // creator would read nothing.
        parcel.setDataPosition(0)
        val rst = creator.createFromParcel(parcel)
        parcel.recycle()
        return rst
    }

    override fun serialize(value: T): String {
        val outputString = buildString {
            // Uses the runtime class, not `targetClass`, so `deserialize` can restore a subclass.
            append(value.javaClass.name)
            append('@')
            val parcel = Parcel.obtain()
            value.writeToParcel(parcel, 0)
            val bytes = parcel.marshall()
            parcel.recycle()
            append(
                if (Base64Encoder.isJavaBase64Available) {
                    Base64.getUrlEncoder().encodeToString(bytes)
                } else {
                    android.util.Base64.encodeToString(bytes, android.util.Base64.URL_SAFE or android.util.Base64.NO_WRAP)
                }
            )
        }
        return outputString
    }

    @Suppress("UNCHECKED_CAST")
    override fun createInstance(): T {
        return try {
            // Any exception from allocation is rethrown as a `RuntimeException` with the original
            // as its cause.
            InstanceAllocator.instance.allocate(targetClass) as T
        } catch (e: Exception) {
            throw RuntimeException("Unable to create instance of $targetClass. Registering an InstanceCreator" +
                " or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e)
        }
    }

}
