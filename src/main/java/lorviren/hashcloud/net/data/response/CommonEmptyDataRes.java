/* Answer read only for code and msg. */
package lorviren.hashcloud.net.data.response;

public class CommonEmptyDataRes extends CommonRes {
}
