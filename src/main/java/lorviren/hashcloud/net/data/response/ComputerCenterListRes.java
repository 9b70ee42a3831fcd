/* One page of computing-power instances. */
package lorviren.hashcloud.net.data.response;

import java.util.List;

/**
 * A page of instances: totalPage plus entitys. Both parse as in the detail answer.
 */
public class ComputerCenterListRes extends CommonRes {
    private ComputerCenterPage data;

    public ComputerCenterPage getData() {
        return data;
    }

    public static class ComputerCenterPage {
        private int totalPage;
        /**
         * Reuses ComputerCenterDetailRes.UserExampleVO, so any field added there appears in list
         * entries as well.
         */
        private List<ComputerCenterDetailRes.UserExampleVO> entitys;

        public int getTotalPage() {
            return totalPage;
        }

        public List<ComputerCenterDetailRes.UserExampleVO> getEntitys() {
            return entitys;
        }
    }
}
