/*
 * Declares one location request that takes no parameters and returns no result.
 */
package app.location

interface LocationProvider {
    fun getLocation()
}
