package result

/**
 * Outcome of making a node list the active profile; code 0 is success.
 */
class ApplyNodesResult {
    var code: Int = 0
    var message: String? = null
}
