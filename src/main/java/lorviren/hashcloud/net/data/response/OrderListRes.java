/* One page of orders. */
package lorviren.hashcloud.net.data.response;

import java.util.List;

public class OrderListRes extends CommonRes {
    private OrderPage data;

    public OrderPage getData() {
        return data;
    }

    /**
     * The rows are OrderDetailRes.Order, the type the detail answer uses, so a row can go wherever
     * a detail order is expected.
     */
    public static class OrderPage {
        private int totalPage;
        private List<OrderDetailRes.Order> entitys;

        public int getTotalPage() {
            return totalPage;
        }

        public List<OrderDetailRes.Order> getEntitys() {
            return entitys;
        }
    }
}
