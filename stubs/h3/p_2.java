// Stands in for Play Billing internals: QueryProductDetailsParams (R8-renamed h3.p_2) and the builders that the app's
// inlined queryProductDetails fills.
package h3;

import java.util.List;

public final class p_2 {
    /** The products to look up. */
    public final List<b_2> a;

    public p_2(a_2 builder) {
        a = builder.a;
    }

    public static final class a_2 {
        public List<b_2> a;
    }

    /** A product: a its id, b its type. */
    public static final class b_2 {
        public final String a;
        public final String b;

        public b_2(a_2 builder) {
            a = builder.a;
            b = builder.b;
        }

        public static final class a_2 {
            public String a;
            public String b;
        }
    }
}
