// Stand-in for the Play billing library's SKU of a details query (short name o_2).
package u0;

public class o_2 {
    public final String sku;

    public o_2(String sku) {
        this.sku = sku;
    }
}
