/*
 * An immutable carrier for one ProductInfoModel, handed out whole through getProductInfo.
 */
package unnamed;

import xfkj.fitpro.model.ProductInfoModel;

public class ProductInfoEvent {
    private final ProductInfoModel productInfo;

    public ProductInfoEvent(ProductInfoModel productInfo) {
        this.productInfo = productInfo;
    }

    public ProductInfoModel getProductInfo() {
        return productInfo;
    }
}
