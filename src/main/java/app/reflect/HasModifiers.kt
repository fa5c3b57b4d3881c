package app.reflect

import app.reflect.descriptors.VisibilityKind
import app.reflect.descriptors.VisibilityKinds
import app.reflect.model.ModifierListOwner
import app.reflect.visibility.PackagePrivateVisibility
import app.reflect.visibility.ProtectedStaticVisibility
import app.reflect.visibility.ProtectedVisibility
import java.lang.reflect.Modifier

interface HasModifiers : ModifierListOwner {
    val modifiers: Int

    object ModifierVisibilityMapper {
        fun toVisibility(obj: HasModifiers): VisibilityKind {
            val flags: Int = obj.modifiers
            // Public, private and protected are mutually exclusive on valid members. Protected is
            // split by the static flag, and no visibility flag means package-private.
            return when {
                Modifier.isPublic(flags) -> VisibilityKinds.Public
                Modifier.isPrivate(flags) -> VisibilityKinds.Private
                Modifier.isProtected(flags) -> when (Modifier.isStatic(flags)) {
                    true -> ProtectedStaticVisibility
                    false -> ProtectedVisibility
                }
                else -> PackagePrivateVisibility
            }
        }
    }
}
