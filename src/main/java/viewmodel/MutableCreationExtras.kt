package viewmodel

/**
 * Extras that start out as a copy of the given initial extras.
 */
public class MutableCreationExtras : CreationExtras {
    /**
     * The no-argument form delegates here with CreationExtras.Empty.
     */
    public constructor() : this(CreationExtras.Empty)

    public constructor(initialExtras: CreationExtras) : super() {
        map.putAll(initialExtras.map)
    }
}
