package com.zallalio.android.event;

public final class GuobiExchangedEvent {

    /**
     * Arguments run product, points, stock, which differs from the field order below.
     */
    public GuobiExchangedEvent(int productId, int userTotalPoint, int prodLeft) {
        this.userTotalPoint = userTotalPoint;
        this.productId = productId;
        this.prodLeft = prodLeft;
    }

    public int  userTotalPoint = 0;
    public int productId = 0;
    public int prodLeft = 0;


}
