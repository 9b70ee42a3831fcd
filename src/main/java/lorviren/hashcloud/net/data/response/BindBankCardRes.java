/* Answer of binding a bank card (code and msg only). */
package lorviren.hashcloud.net.data.response;

public class BindBankCardRes extends CommonRes {
}
