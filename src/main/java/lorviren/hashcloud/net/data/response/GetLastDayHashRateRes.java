/*
 * Response wrapper for a list of hash rate samples: GetLastDayHashRateRes carries one
 * LastDayHashRateVO, which in turn carries the List of HashRate entries.
 */
package lorviren.hashcloud.net.data.response;

import java.util.List;

public class GetLastDayHashRateRes extends CommonRes {

    private LastDayHashRateVO data;

    public LastDayHashRateVO getData() {
        return data;
    }

    public void setData(LastDayHashRateVO data) {
        this.data = data;
    }

    public static class LastDayHashRateVO {
        /**
         * The getter returns the stored list as is, so callers get null when no list was set and
         * share the same List instance with this object.
         */
        private List<HashRate> list;

        public List<HashRate> getList() {
            return list;
        }

        public void setList(List<HashRate> list) {
            this.list = list;
        }
    }

    /**
     * Each sample pairs two float rate readings with a long time value; float keeps only about
     * seven significant digits, so large readings lose low-order precision.
     */
    public static class HashRate {
        private float hashRate;
        private float hashRateTH;
        private long timeNow;

        public float getHashRate() {
            return hashRate;
        }

        public void setHashRate(float hashRate) {
            this.hashRate = hashRate;
        }

        public float getHashRateTH() {
            return hashRateTH;
        }

        public void setHashRateTH(float hashRateTH) {
            this.hashRateTH = hashRateTH;
        }

        public long getTimeNow() {
            return timeNow;
        }

        public void setTimeNow(long timeNow) {
            this.timeNow = timeNow;
        }
    }
}
