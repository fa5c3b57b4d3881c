/*
 * Marks a function, at runtime, with a domain string.
 */
package app.annotation

@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class ApiDomain(val domain:String)
