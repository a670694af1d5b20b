package androidx.lifecycle

import com.aldevan.solsavel.Database.VideoLibrayDatabase
import com.aldevan.solsavel.view.WhatsappStatusAlertDialog
import hp.o1_2
import hp.p1_2
import hp.s1_2
import java.io.IOException
import java.lang.reflect.Field
import java.security.cert.Certificate
import java.security.cert.X509Certificate

// Several no-argument function bodies share this class; caseIndex picks the body, argument is its captured value.
public class DispatchFunction(val argument: Any?, val caseIndex: Int) : yo.m_2(0), xo.a_2 {

    /**
     * Each branch casts argument to the type its body expects, so an argument that does not match
     * caseIndex throws ClassCastException. Any index above 28 runs the last branch.
     */
    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> v0_2.f(argument as i1_2)
            1 -> {
                val parameters = argument as aq.d_2
                val it = parameters.c
                val members = androidx.work.c0_2.B(it.C, aq.s_2.G[0]) as Map<*, *>
                val list = ArrayList<Any?>()
                for (member in members.values) {
                    val scope = (parameters.b.b as zp.a_2).d.a(it, member as sp.b_2)
                    if (scope != null) {
                        list.add(scope)
                    }
                }
                (m3.f_2.q(list) as Collection<wq.n_2>).toTypedArray()
            }

            2 -> {
                val container = argument as m3.n_2
                val names = HashSet<Any?>()
                val constructorProviders = (container.f as br.i_2).G
                val classProvider = (container.f as br.i_2).E
                val annotationDeserializer = (container.f as br.i_2).q
                val iterator = constructorProviders.m().iterator()
                while (iterator.hasNext())
                    for (it in e3.s_2.j((iterator.next() as kotlin.reflect.jvm.internal.impl.types.KotlinType).e0(), null, 3) as Collection<np.l_2>)
                        if (it is qp.m0_2 || it is np.n0_2)
                            names.add(it.getName())
                for (name in annotationDeserializer.J as List<hq.y_2>)
                    names.add(androidx.work.c0_2.A((classProvider.b as jq.f_2), name.s))
                for (name in annotationDeserializer.K as List<hq.g0_2>)
                    names.add(androidx.work.c0_2.A((classProvider.b as jq.f_2), name.s))
                ko.i0_2.E(names, names)
            }

            3 -> {
                val members = argument as br.q_2
                val set = members.n()
                // When members.n() is null the result is null, not a partial set.
                if (set != null) ko.i0_2.E(ko.i0_2.E(members.m(), members.c.c.keys), set) else null
            }

            4 -> {
                val typeProjection = argument as br.v_2
                val languageVersion = (typeProjection.E.a as zq.i_2).e.b(typeProjection.F, typeProjection.E.b as jq.f_2)
                ko.p_2.J0(languageVersion)
            }

            5 -> (argument as WhatsappStatusAlertDialog).finish()
            6 -> dr.e_2((argument as dr.f_2).b())
            7 -> dr.c_2.r((argument as dr.f0_2).b as np.t0_2)
            8 -> fr.l_2.c(
                fr.k.CANNOT_COMPUTE_ERASED_BOUND,
                (argument as ge.a_2).toString()
            )

            9 -> {
                val computation = (argument as er.i_2).b
                // Yields null when no computation is stored. Otherwise the result must be a List
                // or this throws.
                if (computation != null) computation.invoke() as List<*> else null
            }

            10 -> s1_2.a((argument as hp.e0_2).c())
            11 -> hp.h0_2(argument as hp.i0_2)
            12 -> hp.j0_2(argument as hp.k0_2)
            13 -> hp.l0_2(argument as hp.m0_2)
            14 -> (argument as p1_2).a_3.upperBounds.map { o1_2(it, null) }
            // The new array has the input array's length, and every slot is null.
            15 -> arrayOfNulls<i3.c_2>((argument as Array<ur.d_2>).size)
            16 -> {
                val payload = argument as Map<String, Any>
                var total = 0
                // Entry terms are added, so the total does not depend on map iteration order.
                // Primitive and object arrays are hashed by content, so maps holding equal-content
                // arrays give equal totals.
                for ((key, value) in payload) {
                    val elementHash = when (value) {
                        is BooleanArray -> value.contentHashCode()
                        is CharArray -> value.contentHashCode()
                        is ByteArray -> value.contentHashCode()
                        is ShortArray -> value.contentHashCode()
                        is IntArray -> value.contentHashCode()
                        is FloatArray -> value.contentHashCode()
                        is LongArray -> value.contentHashCode()
                        is DoubleArray -> value.contentHashCode()
                        is Array<*> -> value.contentHashCode()
                        else -> value.hashCode()
                    }
                    // Infix xor binds looser than *, so this is (key hash * 127) xor element hash.
                    // With key hash 1 and element hash 5 that gives 127 xor 5 = 122. Int overflow
                    // wraps silently.
                    total += key.hashCode() * 127 xor elementHash
                }
                total
            }

            17 -> argument as List<Any>
            18 -> ((argument as bg.x_2).e as ns.d_2).h()
            19 -> (argument as k2.v_2).k()
            20 -> yo.k.j(argument as Array<Any?>)
            21 -> (argument as Iterable<Any>).iterator()
            22 -> {
                val owner = argument as mp.j_2
                val initializer = owner.f
                    ?: throw AssertionError("JvmBuiltins instance has not been initialized properly")
                val loaded = initializer.invoke() as mp.i_2
                // The initializer is cleared only after it returns, so it runs at most once. A
                // later call on the same owner throws the AssertionError above. If the initializer
                // throws, it stays set and can be retried.
                owner.f = null
                loaded
            }

            // Any certificate that is not X.509 throws ClassCastException here.
            23 -> ((argument as `is`.n_2).a() as Iterable<Certificate>).map { it as X509Certificate }
            24 -> ((argument as np.o0_2).b as xo.b_2).invoke(er.f_2.a) as wq.n_2
            25 -> {
                val context = (argument as oc.x_2).e
                // With no context nothing runs and this case yields null.
                context?.let {
                    VideoLibrayDatabase.getDatabase(it).r()
                }
            }

            26 -> {
                val painter = argument as op.j_2
                painter.a.i(painter.b).o()
            }

            27 -> {
                val builder = (argument as oq.g_2).a
                val copy = oq.k()
                val declaredFields: Array<Field> = oq.k::class.java.declaredFields
                for (field in declaredFields) {
                    // static fields are not copied
                    if ((field.modifiers and 8) == 0) {
                        // Without this, get and set on a private field throw
                        // IllegalAccessException.
                        field.isAccessible = true
                        // Fields that are not oq.j_2 keep whatever value oq.k() gave the copy.
                        val property = field.get(builder) as? oq.j_2
                        if (property != null) {
                            val name = field.name
                            pr.q_2.P(name, "is", false)
                            val ownerClass = yo.u_2.a.b(oq.k::class.java)
                            field.name
                            val fieldName = field.name
                            if (fieldName.length > 0) {
                                val firstChar = Character.toUpperCase(fieldName[0])
                                val rest = fieldName.substring(1)
                                StringBuilder().append(firstChar).append(rest)
                            }
                            (ownerClass as yo.c_2).c()
                            val initialValue = property.a
                            // Each property is rebuilt with copy as its owner, so the copy and
                            // builder do not share oq.j_2 objects.
                            field.set(copy, oq.j_2(initialValue, copy))
                        }
                    }
                }
                // This runs only after every field is copied, so the option is written onto the
                // copy's own L, not builder's.
                val set = ko.i0_2.E(copy.m(), ko.q_2.T(arrayOf<mq.c_2>(kp.n_2.p, kp.n_2.q)))
                val optionProperty = oq.k.X[36]
                copy.L.b(optionProperty, set)
                copy.a = true
                oq.g_2(copy)
            }

            28 -> argument
            else -> {
                val connection = argument as ps.n_2
                // An IOException is passed to connection.a instead of propagating. The case yields
                // Unit either way.
                try {
                    connection.P.o(2, 0, false)
                } catch (e: IOException) {
                    connection.a(2, 2, e)
                }
                Unit
            }
        }
    }
}
