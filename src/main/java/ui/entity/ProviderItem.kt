/*
 * Declares an empty interface with no members, for other types to implement.
 */
package ui.entity

interface ProviderItem
