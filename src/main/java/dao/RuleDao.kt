/*
 * Declares RuleDao, an interface that has no members.
 */
package dao

interface RuleDao
