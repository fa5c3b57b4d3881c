/*
 * Enumerates the two proxy sort choices, Default and Title.
 */
package core.model

enum class ProxySort { Default, Title }
