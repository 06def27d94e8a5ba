package app.messaging;

import klarna.ProductOptions;
import payments.BaseProductInfo;
import payments.ProductInfo;

public final class ComponentGroup {
    public final BaseProductInfo controller;
    public final ProductOptions state;

    /**
     * Keeps the product info and starts with new options whose init data is null.
     */
    public ComponentGroup(ProductInfo controller) {
        this.controller = controller;
        ProductOptions options = new ProductOptions();
        options.klarnaInitData = null;
        this.state = options;
    }
}
