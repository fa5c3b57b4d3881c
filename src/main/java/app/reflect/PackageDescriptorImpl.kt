package app.reflect

import app.reflect.model.AnnotationElement
import app.reflect.model.PackageElement
import app.reflect.name.QualifiedName
import app.util.appendClassName

class PackageDescriptorImpl(
    val fqName: QualifiedName
) : ReflectElement(), PackageElement {
    override fun qualifiedName(): QualifiedName {
        return fqName
    }

    /**
     * This descriptor reports no annotations, members, classes or subpackages. Every lookup is
     * empty or does nothing.
     */
    override fun findAnnotation(fqName: QualifiedName): AnnotationElement? {
        return null
    }

    override fun resolveMembers() {
    }

    override fun forEachClass(filter: Function1<*, *>) {
    }

    override fun subPackages(): Collection<*> {
        return emptyList<Any>()
    }

    override fun resolveAnnotations() {
    }

    /**
     * Identity rests on the qualified name alone, and hashCode uses the same field, so two
     * descriptors for one package compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return (other is PackageDescriptorImpl) && fqName == other.fqName
    }

    override fun hashCode(): Int {
        return fqName.hashCode()
    }

    override fun toString(): String {
        val builder = StringBuilder()
        // ": " is the separator after the class name, followed by the qualified name.
        appendClassName(PackageDescriptorImpl::class.java, builder, ": ")
        return builder.append(fqName).toString()
    }
}
