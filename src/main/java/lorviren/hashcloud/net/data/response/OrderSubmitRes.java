/*
 * Response wrapper for order submission whose data payload reuses the OrderDetailRes.Order shape.
 */
package lorviren.hashcloud.net.data.response;

public class OrderSubmitRes extends CommonRes {
    private OrderDetailRes.Order data;

    public OrderDetailRes.Order getData() {
        return data;
    }

    public void setData(OrderDetailRes.Order data) {
        this.data = data;
    }
}
