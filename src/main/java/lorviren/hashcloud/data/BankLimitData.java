/*
 * Plain holder for one row of a bank limit list: bank name, single and daily limits as strings,
 * and a flag marking the first row.
 */
package lorviren.hashcloud.data;

public class BankLimitData {

    //银行
    private String name;
    //单笔
    private String singleNum;
    //单日
    private String dayNum;
    //是否为第一项
    private Boolean isFirst = false;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSingleNum() {
        return singleNum;
    }

    public void setSingleNum(String singleNum) {
        this.singleNum = singleNum;
    }

    public String getDayNum() {
        return dayNum;
    }

    public void setDayNum(String dayNum) {
        this.dayNum = dayNum;
    }

    /**
     * Returns a boxed Boolean that starts false; it is null only after setFirst(null), which would
     * break callers that unbox it.
     */
    public Boolean getFirst() {
        return isFirst;
    }

    public void setFirst(Boolean first) {
        isFirst = first;
    }
}
