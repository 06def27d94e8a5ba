/*
 * A concrete BaseProductInfo that only passes its 3-D Secure flag to the base constructor.
 */
package payments;

public final class ProductInfo extends BaseProductInfo {
    public ProductInfo(boolean enable3DSecure) {
        super(enable3DSecure);
    }
}
