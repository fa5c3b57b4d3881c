/*
 * HomeEvent is sealed, so a when over it can cover all four cases without else; two carry a
 * Profile, two a ChangeNodeResult.
 */
package app.home

import app.profile.Profile
import app.vpn.ChangeNodeResult

sealed class HomeEvent {
    class Refresh(val item: Profile) : HomeEvent()
    class Apply(val item: Profile) : HomeEvent()
    class ConnectSuccess(val result: ChangeNodeResult) : HomeEvent()
    class ConnectFailed(val result: ChangeNodeResult) : HomeEvent()
}
