/*
 * Keeps extras in a map keyed by Any, and Empty is one shared subclass instance.
 */
package viewmodel

public abstract class CreationExtras {
    internal val map: MutableMap<Any, Any?> = mutableMapOf()

    public object Empty : CreationExtras()
}
