/*
 * Suspending function whose only step is calling ClashEngine.start().
 */
package app.vpn.clash

import engine.ClashEngine

suspend fun runClashCoreInit() {
    ClashEngine.start()
}
