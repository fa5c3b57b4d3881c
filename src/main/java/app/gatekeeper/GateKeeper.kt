/*
 * An immutable named boolean; as a data class it has value equality and copy.
 */
package app.gatekeeper

data class GateKeeper(

    val name: String,

    val value: Boolean
)
