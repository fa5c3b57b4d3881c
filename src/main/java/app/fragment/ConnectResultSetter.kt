/*
 * Stores each node-change result on HomeFragment.connectResult, where the connect callbacks read
 * it.
 */
package app.fragment

import app.vpn.ChangeNodeResult

class ConnectResultSetter(
    private val fragment: HomeFragment
) : Function1<ChangeNodeResult, Unit> {
    override fun invoke(result: ChangeNodeResult) {
        fragment.connectResult = result
    }
}
