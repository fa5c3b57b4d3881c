/*
 * Declares SettingDao, an interface that has no members.
 */
package dao

interface SettingDao
