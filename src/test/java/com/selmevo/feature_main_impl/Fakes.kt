package com.selmevo.feature_main_impl

import java.lang.reflect.Proxy

/** Computes an answer from the call's arguments (a suspend function's last one is its continuation). */
class Answer(val block: (List<Any?>) -> Any?)

/** An interface whose listed methods answer with the given values or [Answer]s; the rest do nothing. */
inline fun <reified T> fake(vararg answers: Pair<String, Any?>): T {
    val byName = answers.toMap()
    return Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, args ->
        when (method.name) {
            in byName -> byName[method.name].let { if (it is Answer) it.block(args?.toList().orEmpty()) else it }
            "equals" -> proxy === args?.get(0)
            "hashCode" -> System.identityHashCode(proxy)
            "toString" -> T::class.java.simpleName
            else -> Unit
        }
    } as T
}
