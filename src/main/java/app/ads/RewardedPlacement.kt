package app.ads

/**
 * Where the rewarded video goes in the connect flow: before connecting (its close starts the
 * connection) or, by default, after the connection succeeds.
 */
object RewardedPlacement {
    var beforeConnect = false
}
