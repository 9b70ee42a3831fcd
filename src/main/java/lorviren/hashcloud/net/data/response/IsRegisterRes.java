/* Answer of the is-registered check (only printed). */
package lorviren.hashcloud.net.data.response;

public class IsRegisterRes extends CommonRes {
}
