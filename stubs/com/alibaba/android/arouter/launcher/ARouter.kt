// Stand-in for ARouter (com.alibaba:arouter-api). The real one finds its route tables by scanning
// the APK's dex files; here the build lists the classes that carry @Route in arouter-routes.txt.
package com.alibaba.android.arouter.launcher

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.template.ISyringe

class ARouter private constructor() {
    private val routes: Map<String, Class<*>> by lazy {
        val loader = ARouter::class.java.classLoader!!
        val names = loader.getResourceAsStream(ROUTES)?.bufferedReader()?.readLines().orEmpty()
        names.filter { it.isNotBlank() }.map { Class.forName(it.trim(), false, loader) }
            .mapNotNull { cls -> cls.getAnnotation(Route::class.java)?.let { it.path to cls } }.toMap()
    }

    fun build(path: String): Postcard = Postcard(path)

    fun routeOf(path: String): Class<*>? = routes[path]

    /** Runs the "<Class>$$ARouter$$Autowired" injector of the target's class, if it has one. */
    fun inject(target: Any) {
        val injector = try {
            Class.forName(target.javaClass.name + "\$\$ARouter\$\$Autowired")
        } catch (e: ClassNotFoundException) {
            return
        }
        (injector.getDeclaredConstructor().newInstance() as ISyringe).inject(target)
    }

    /** The routed provider that implements the service, or null when none is routed. */
    @Suppress("UNCHECKED_CAST")
    fun <T> navigation(service: Class<out T>): T? =
        routes.values.firstOrNull { service.isAssignableFrom(it) }?.getDeclaredConstructor()?.newInstance() as T?

    companion object {
        private const val ROUTES = "arouter-routes.txt"
        private val instance = ARouter()

        @SuppressLint("StaticFieldLeak")
        lateinit var context: Context

        @JvmStatic
        fun init(application: Application) {
            context = application
        }

        @JvmStatic
        fun getInstance(): ARouter = instance
    }
}
