/*
 * A value type for a storage location, rendered as a slash path.
 */
package storage.files

import java.util.UUID

data class StoragePath(
	val rootId: UUID?,
	val scope: Scope?,
	val segments: List<String>?
) {
	enum class Scope { Configuration, Providers }

	/**
	 * Example: rootId R, scope Providers and segments [a, b] give /R/providers/a/b. A null rootId
	 * gives "/" whatever else is set.
	 */
	override fun toString(): String {
		if (rootId == null) return "/"
		val scopeStr = when (scope) {
			null -> ""
			Scope.Configuration -> "config.yaml"
			Scope.Providers -> "providers"
		}
		return when {
			scope == null -> "/$rootId"
			segments == null -> "/$rootId/$scopeStr"
			else -> "/$rootId/$scopeStr/${segments.joinToString("/")}"
		}
	}
}
