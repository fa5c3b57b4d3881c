/*
 * Throws NullPointerException on a null value. checkParameter puts the parameter's name in the
 * message; checkNotNull throws with no message.
 */
package checks;

/** The null checks of the hand-written bindings. */
public final class NullChecks {
    private NullChecks() {
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void checkParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
