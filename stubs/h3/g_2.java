// Stands in for Play Billing internals: BillingFlowParams (R8-renamed h3.g_2), with the fields that the app's inlined
// launchBillingFlow fills and reads.
package h3;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;

public final class g_2 {
    /** The products carry a package name. */
    public boolean a;
    /** Obfuscated account id. */
    public String b;
    /** Obfuscated profile id. */
    public String c;
    public b_2 d;
    /** The products to buy. */
    public List<a_2> e;
    /** The SKUs to buy. */
    public ArrayList<SkuDetails> f;
    /** The offer is personalized. */
    public boolean g;

    /** ProductDetailsParams: a the product, b its offer token. */
    public static final class a_2 {
        public final ProductDetails a;
        public final String b;

        public a_2(a_3 builder) {
            a = builder.a;
            b = builder.b;
        }

        public static final class a_3 {
            public ProductDetails a;
            public String b;
        }
    }

    /** SubscriptionUpdateParams: a the old purchase token, b the replacement mode. */
    public static final class b_2 {
        public String a;
        public int b;
    }
}
