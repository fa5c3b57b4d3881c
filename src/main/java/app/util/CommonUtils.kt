/*
 * Collects stateless static helpers, each exposed to Java through @JvmStatic on the companion
 * object. Some render JVM method descriptors and map between primitive, wrapper, Java and Kotlin
 * classes. Others look things up in Kotlin's internal reflection descriptors, build US-style date
 * patterns, parse a fixed date pattern, check email and IPv4 text, fill an input hint, close with
 * suppression and pick PendingIntent flags. No helper uses another's result; only
 * getContainingClass and findClassByFqName call themselves.
 */
package app.util

import android.app.PendingIntent
import android.os.Build
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.appcompat.widget.WithHint
import java.io.Closeable
import java.lang.annotation.Annotation
import java.lang.reflect.Method
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.load.java.JavaDescriptorVisibilities
import kotlin.reflect.jvm.internal.impl.name.FqName

open class CommonUtils {

    /**
     * Only x is used: it draws a line from the path's current point to (x, 0), and y and z are
     * ignored unless a subclass overrides this open method.
     */
    open fun applyTransform(x: Float, y: Float, z: Float, target: com.google.android.material.shape.ShapePath) {
        target.lineTo(x, 0f)
    }

    companion object {

        /** Returns the method's name followed by its JVM-style descriptor. */
        @JvmStatic
        fun methodSignature(method: Method): String {
            // Primitives become one-letter codes, arrays become "[" plus their component's code,
            // and other classes become "L", the slash-separated name and ";", so a String
            // parameter renders as "Ljava/lang/String;".
            fun Class<*>.renderName(): String {
                return when {
                    isPrimitive -> when (name) {
                        "void" -> "V"
                        "int" -> "I"
                        "char" -> "C"
                        "boolean" -> "Z"
                        "double" -> "D"
                        "float" -> "F"
                        "long" -> "J"
                        "short" -> "S"
                        "byte" -> "B"
                        else -> throw IllegalArgumentException("Unknown primitive: ${this}")
                    }
                    // componentType is set for every array class, and recursion handles nesting,
                    // so int[][] renders as "[[I".
                    isArray -> "[${componentType!!.renderName()}"
                    else -> "L${getName().replace('.', '/')};"
                }
            }

            fun Method.renderParameters(): String {
                // Codes are joined with no separator, so indexOf(String, int) returning int gives
                // "indexOf(Ljava/lang/String;I)I", and a method with no parameters gives "()".
                return parameterTypes.joinToString(separator = "", prefix = "(", postfix = ")", transform = { it.renderName() })
            }

            fun Method.renderReturnType(): String {
                return returnType.renderName()
            }

            return method.name + method.renderParameters() + method.renderReturnType()
        }

        /** Closes [closeable]; when [e] is set, a failure while closing is added to it as suppressed. */
        @JvmStatic
        fun closeQuietly(closeable: Closeable?, e: Throwable?) {
            // A null closeable is skipped. With no pending error, a failure while closing
            // propagates to the caller. Otherwise it is attached to e and swallowed, so e stays
            // the error the caller reports.
            if (closeable != null) {
                if (e == null) {
                    closeable.close()
                } else {
                    try {
                        closeable.close()
                    } catch (closeException: Throwable) {
                        e.addSuppressed(closeException)
                    }
                }
            }
        }

        /**
         * annotationType gives the annotation's interface, and kotlin wraps it as a KClass.
         */
        @JvmStatic
        fun annotationClass(annotation: Annotation): KClass<*> {
            return annotation.annotationType().kotlin
        }

        /**
         * Maps a primitive Java class to its boxed type, and void to Void. For example,
         * Int::class, whose jClass is int, gives java.lang.Integer. Any non-primitive class is
         * returned unchanged.
         */
        @JvmStatic
        fun wrapperClass(kClass: KClass<*>): Class<*> =
            with((kClass as ClassBasedDeclarationContainer).jClass) {
                if (isPrimitive) {
                    when (name) {
                        "int" -> Int::class.javaObjectType
                        "double" -> Double::class.javaObjectType
                        "float" -> Float::class.javaObjectType
                        "boolean" -> Boolean::class.javaObjectType
                        "char" -> Char::class.javaObjectType
                        "byte" -> Byte::class.javaObjectType
                        "short" -> Short::class.javaObjectType
                        "long" -> Long::class.javaObjectType
                        "void" -> Void::class.java
                        else -> this
                    }
                } else this
            }

        /**
         * This is the reverse of wrapperClass: a primitive is returned as is, a wrapper name maps
         * to its primitive, java.lang.Void maps to Void.TYPE, and anything else, such as String,
         * gives null.
         */
        @JvmStatic
        fun primitiveType(kClass: KClass<*>): Class<*>? {
            val type = (kClass as ClassBasedDeclarationContainer).jClass
            return if (type.isPrimitive) type
            else when (type.name) {
                "java.lang.Byte" -> Byte::class.java
                "java.lang.Short" -> Short::class.java
                "java.lang.Integer" -> Int::class.java
                "java.lang.Long" -> Long::class.java
                "java.lang.Float" -> Float::class.java
                "java.lang.Double" -> Double::class.java
                "java.lang.Boolean" -> Boolean::class.java
                "java.lang.Character" -> Char::class.java
                "java.lang.Void" -> Void.TYPE
                else -> null
            }
        }

        /**
         * Walks up parents via containingDeclaration. Returns the ancestor whose own parent is a
         * PackageFragmentDescriptor, or null if it is not a ClassDescriptor. Also null when there
         * is no parent or the descriptor itself is a PackageFragmentDescriptor.
         */
        @JvmStatic
        fun getContainingClass(descriptor: DeclarationDescriptor): ClassDescriptor? {
            // For a member of class B nested in top-level class A, the first call gets parent B.
            // B's parent is A, not a package, so it recurses on B. There A's parent is the package
            // fragment, so it returns A, the outermost class.
            val parent = descriptor.containingDeclaration
            return when {
                parent == null -> null
                descriptor is PackageFragmentDescriptor -> null
                parent.containingDeclaration is PackageFragmentDescriptor -> parent as? ClassDescriptor
                else -> getContainingClass(parent)
            }
        }


        @JvmStatic
        fun dateFormat(dateStyle: Int, timeStyle: Int): DateFormat {
            // The date part and the time part are joined with one space; for example MEDIUM and
            // SHORT give "MMM d, yyyy h:mm a". Any style outside the four DateFormat constants
            // throws IllegalArgumentException.
            val pattern = StringBuilder()
            pattern.append(
                when (dateStyle) {
                    DateFormat.FULL -> "EEEE, MMMM d, yyyy"
                    DateFormat.LONG -> "MMMM d, yyyy"
                    DateFormat.MEDIUM -> "MMM d, yyyy"
                    DateFormat.SHORT -> "M/d/yy"
                    else -> throw IllegalArgumentException("Unknown DateFormat style: $dateStyle")
                }
            ).append(" ").append(
                when (timeStyle) {
                    // FULL and LONG times share one pattern, and only these two add the zone.
                    DateFormat.FULL, DateFormat.LONG -> "h:mm:ss a z"
                    DateFormat.MEDIUM -> "h:mm:ss a"
                    DateFormat.SHORT -> "h:mm a"
                    else -> throw IllegalArgumentException("Unknown DateFormat style: $timeStyle")
                }
            )
            // Locale.US keeps month, weekday and AM/PM names in English whatever the device
            // language.
            return SimpleDateFormat(pattern.toString(), Locale.US)
        }

        @JvmStatic
        fun isValidEmail(email: String?): Boolean {
            return if (email.isNullOrBlank()) {
                false
            } else {
                val regex = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*").matcher(email)
                // The whole text must be the address.
                regex.matches()
            }
        }

        @JvmStatic
        fun isValidIpAddress(address: String?): Boolean {
            return if (address.isNullOrBlank()) {
                false
            } else {
                // Each octet is limited to 0–255 by three branches: 25[0-5], 2[0-4]\d, or an
                // optional 0/1 before one or two digits. The whole text must be the address.
                val regex = Pattern.compile("((2((5[0-5])|([0-4]\\d)))|([0-1]?\\d{1,2}))(\\.((2((5[0-5])|([0-4]\\d)))|([0-1]?\\d{1,2}))){3}").matcher(
                    address
                )
                regex.matches()
            }
        }


        @JvmStatic
        fun applyHintFromParent(original: InputConnection?, outAttrs: EditorInfo, view: View): InputConnection? {
            // The search runs only when there is a connection and the editor has no hint yet. It
            // walks up the ancestors while they are Views and copies the hint of the first
            // WithHint it finds. The result is written into outAttrs in place, and original is
            // returned unchanged either way.
            if (original != null && outAttrs.hintText == null) {
                var parent = view.parent
                loop@ while (parent is View) {
                    when (parent) {
                        is WithHint -> {
                            outAttrs.hintText = parent.hint
                            break@loop
                        }
                    }
                    parent = parent.parent
                }
            } else {
                return original
            }
            return original
        }

        @JvmStatic
        fun parseDateTime(date: String, timeZone: TimeZone?): Long {
            // A result of 0 also means failure, because any exception, such as a parse error, is
            // printed and this initial value is returned.
            var epoch = 0L
            try {
                // The pattern is fixed, and the default locale is used for parsing; a null
                // timeZone keeps the formatter's default zone.
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                timeZone?.let { simpleDateFormat.timeZone = it }
                simpleDateFormat.parse(date)?.time?.also { epoch = it }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return epoch
        }

        @JvmStatic
        fun javaClass(kClass: KClass<*>): Class<*> {
            // This gives the same Java class that kClass.java would give, read from the
            // container's jClass.
            return (kClass as ClassBasedDeclarationContainer).jClass
        }

        @JvmStatic
        fun kotlinClass(clazz: Class<*>): KClass<*> {
            return clazz.kotlin
        }

        /**
         * First looks up fqName.shortName() in the scope of fqName.parent(). If that gives no
         * ClassDescriptor, it resolves fqName.parent() itself as a class through recursion and
         * looks inside its inner classes scope. Returns null when fqName.isRoot holds.
         */
        @JvmStatic
        fun findClassByFqName(
            module: ModuleDescriptor,
            fqName: FqName
        ): ClassDescriptor? {
            // For a.b.C.D with D nested in class C, package a.b.C has no classifier D. So it
            // recurses on a.b.C, finds C in package a.b, and then looks up D among C's inner
            // classes.
            return if (fqName.isRoot) {
                null
            } else {
                val classifier = module.getPackage(fqName.parent()).memberScope
                    .getContributedClassifier(fqName.shortName(), NoLookupLocation.FROM_BUILTINS)
                if (classifier is ClassDescriptor) {
                    classifier
                } else {
                    val classifier2 =
                        findClassByFqName(module, fqName.parent())?.unsubstitutedInnerClassesScope?.getContributedClassifier(
                            fqName.shortName(),
                            NoLookupLocation.FROM_BUILTINS
                        )
                    if (classifier2 is ClassDescriptor) classifier2 else null
                }
            }
        }

        /**
         * The lookup in JavaDescriptorVisibilities' map is tried first; a DescriptorVisibility is
         * built only when the map has no entry.
         */
        @JvmStatic
        fun toDescriptorVisibility(source: Visibility): DescriptorVisibility {
            return JavaDescriptorVisibilities.toDescriptorVisibility(source)
        }

        @JvmStatic
        fun pendingIntentFlags(): Int {
            // From API level N upward, FLAG_IMMUTABLE is combined with FLAG_UPDATE_CURRENT. Below
            // that, only FLAG_UPDATE_CURRENT is returned.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        }
    }

}
