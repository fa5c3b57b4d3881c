package app.reflect

import java.lang.reflect.Member
import java.lang.reflect.Method

object ParameterNameResolver {

    var cachedMethods: ParameterMethods? = null

    @Throws(ClassNotFoundException::class, NoSuchMethodException::class)
    fun resolveParameterNames(member: Member): ParameterMethods {
        // This is the runtime class of the Member object, such as Method, not the class that
        // declares the member.
        val memberClass = member.javaClass
        val getParametersMethod =
            try {
                memberClass.getMethod("getParameters")
            } catch (e: NoSuchMethodException) {
                // Runtimes without getParameters get a pair of nulls instead of an exception.
                return ParameterMethods(null, null)
            }
        val mirror = classLoaderOf(memberClass)
        val parameterClass: Class<*> =
            mirror.loadClass("java.lang.reflect.Parameter")
        val getNameMethod = parameterClass.getMethod("getName")
        return ParameterMethods(getParametersMethod, getNameMethod)
    }

    class ParameterMethods(
        val getParametersMethod: Method?,
        val getNameMethod: Method?
    )
}
