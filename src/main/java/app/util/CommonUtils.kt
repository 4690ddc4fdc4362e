/*
 * Implements several single-method interfaces and collects static helpers for building JVM-style
 * method and constructor signature strings and class-name sets. It also reads optional types out
 * of protobuf-style messages and sizes LinkedHashMaps. For each type getter, two flag bits of the
 * message's u field decide between returning one field of the message directly and passing another
 * field to the type table. The interface overrides keep no state; those shown build a fresh object
 * or value on each call.
 */
package app.util

import d5.na_2
import ee.v_2
import hf.c0_2
import java.lang.reflect.Method
import java.util.concurrent.ConcurrentHashMap
import le.p_2
import le.t_2
import md.u0_2
import q7.z
import qf.s_2
import tc.r_2

class CommonUtils : q7.f_2<Any>, of.b_2.b_3<sd.e_2>, m5.d2_2<Any>, o9.j_2<Any>, q5.h_2<Void, Boolean> {

    // Neighbours of a class are taken from the supertypes of its type constructor.
    override fun a(current: sd.e_2): Iterable<sd.e_2> {
        val supertypes: Collection<c0_2> = current.m().f()
        return qf.p_2(s_2.s(r_2.X(supertypes), v_2.s))
    }

    companion object {
        @JvmField
        val instance = CommonUtils()

        @JvmField
        val viewAttrsWithId = intArrayOf(
            android.R.attr.name,
            android.R.attr.id,
            android.R.attr.tag
        )

        /**
         * Same as viewAttrsWithId without the id attribute, so tag sits at index 1 here rather
         * than 2.
         */
        @JvmField
        val viewAttrsNameTag = intArrayOf(
            android.R.attr.name,
            android.R.attr.tag
        )

        @JvmField
        val secondInstance = CommonUtils()

        @JvmField
        val thirdInstance = CommonUtils()

        @JvmField
        val fourthInstance = CommonUtils()

        @JvmField
        val helperInstance = ba.h_2()

        /**
         * The result is the method name, then the parameter part bracketed by "(" and ")", then
         * the return-type part.
         */
        @JvmStatic
        fun methodSignature(method: Method): String {
            val name = method.name
            val params = tc.j_2.J(method.parameterTypes, "(", ")", u0_2.s)

            return name + params + yd.d_2.b(method.returnType)
        }

        @JvmStatic
        fun constructorDescriptors(vararg jvmDescriptors: String): Array<String> =
            jvmDescriptors.map { "<init>($it)V" }.toTypedArray()

        @JvmStatic
        fun getReadOnlyCollectionClass(collectionClass: sd.e_2): sd.e_2 {
            // Only classes whose name is a key in that map are accepted; any other class throws
            // IllegalArgumentException naming it.
            val fqName = te.g_2.g(collectionClass)

            val readOnlyClassId = rd.c_2.k[fqName]
                ?: throw IllegalArgumentException("Given class $collectionClass is not a read-only collection")

            return xe.a_2.e(collectionClass).j(readOnlyClassId)
        }

        @JvmStatic
        fun fqSignatureSet(
            internalName: String,
            vararg methods: String,
        ): LinkedHashSet<String> =
            linkedSetOf<String>().apply { methods.mapTo(this) { "$internalName.$it" } }

        @JvmStatic
        fun String.prefixWithFunctionPackage(): String = androidx.activity.k_2.b("java/util/function/", this)

        @JvmStatic
        fun String.prefixWithJavaLang(): String = androidx.activity.k_2.b("java/lang/", this)

        @JvmStatic
        fun String.prefixWithJavaUtil(): String = androidx.activity.k_2.b("java/util/", this)

        @JvmStatic
        fun mapToBuiltInClass(mapper: CommonUtils, fqName: qe.c_2, builtIns: pd.j_2): sd.e_2? =
            rd.c_2.f(fqName)?.let { builtIns.j(it.b()) }

        @JvmStatic
        fun getReceiverType(proto: p_2, typeTable: ne.e_2): p_2? =
            when {
                (proto.u and 0x100) == 0x100 -> proto.E
                (proto.u and 0x200) == 0x200 -> typeTable.a(proto.F)
                else -> null
            }

        @JvmStatic
        fun getFunctionReceiverType(proto: le.h_2, typeTable: ne.e_2): p_2? =
            when {
                (proto.u and 0x20) == 0x20 -> proto.B
                (proto.u and 0x40) == 0x40 -> typeTable.a(proto.C)
                else -> null
            }

        @JvmStatic
        fun getFunctionReturnType(proto: le.h_2, typeTable: ne.e_2): p_2 =
            when {
                (proto.u and 0x8) == 0x8 -> proto.y
                (proto.u and 0x10) == 0x10 -> typeTable.a(proto.z)
                else -> throw IllegalStateException("No returnType in ProtoBuf.Function".toString())
            }

        @JvmStatic
        fun getPropertyReturnType(proto: le.m_2, typeTable: ne.e_2): p_2 =
            when {
                (proto.u and 0x8) == 0x8 -> proto.y
                (proto.u and 0x10) == 0x10 -> typeTable.a(proto.z)
                else -> throw IllegalStateException("No returnType in ProtoBuf.Property".toString())
            }

        @JvmStatic
        fun getValueParameterType(proto: t_2, typeTable: ne.e_2): p_2 =
            when {
                (proto.u and 0x4) == 0x4 -> proto.x
                (proto.u and 0x8) == 0x8 -> typeTable.a(proto.y)
                else -> throw IllegalStateException("No type in ProtoBuf.ValueParameter".toString())
            }

        @JvmStatic
        fun javaLangSignatureSet(
            internalName: String,
            vararg methods: String,
        ): LinkedHashSet<String> = fqSignatureSet(internalName.prefixWithJavaLang(), *methods)

        @JvmStatic
        fun javaUtilSignatureSet(
            internalName: String,
            vararg methods: String,
        ): LinkedHashSet<String> = fqSignatureSet(internalName.prefixWithJavaUtil(), *methods)

        // Sizes the map so that the expected number of entries fits without rehashing.
        @JvmStatic
        fun <K, V> newLinkedHashMapWithExpectedSize(expectedSize: Int): LinkedHashMap<K, V> =
            LinkedHashMap(
                if (expectedSize < 3) expectedSize + 1
                else if (expectedSize < 1073741824) (expectedSize / 0.75f + 1.0f).toInt()
                else Int.MAX_VALUE
            )
    }

    /**
     * The argument is ignored; the result is always built from the constant true.
     */
    override fun b(result: Void?): q5.i_2<Boolean> {
        return q5.l_2.e(true)
    }

    override fun zza_2(): Any {
        return na_2.t.zza_2().b().toInt()
    }

    /**
     * The container is not consulted; every call creates a new object.
     */
    override fun e(container: z): Any {
        return ca.r_2()
    }

    /**
     * Each call returns a new empty ConcurrentHashMap, so no two callers share a map.
     */
    override fun g0(): Any {
        return ConcurrentHashMap<Any, Any>()
    }
}
