/*
 * Holds a function reference to MemberDeserializer.loadFunction. getName, getOwner and
 * getSignature describe the member for reflection, and invoke passes the protobuf function to the
 * given deserializer and returns what it loads. Callers share one instance.
 */
package app.reflect

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.MemberDeserializer

class LoadFunctionReference(arity: Int) : FunctionReference(arity), (MemberDeserializer, ProtoBuf.Function) -> Any {
    override fun getName(): String = "loadFunction"
    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(MemberDeserializer::class.java)
    /**
     * The JVM signature takes a ProtoBuf$Function and returns a SimpleFunctionDescriptor.
     */
    override fun getSignature(): String = "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;"

    override fun invoke(deserializer: MemberDeserializer, proto: ProtoBuf.Function): Any {
        return deserializer.loadFunction(proto)
    }

    companion object {
        /**
         * Built with arity 2 because invoke takes both the deserializer receiver and the proto.
         */
        @JvmField
        val instance = LoadFunctionReference(2)
    }
}
