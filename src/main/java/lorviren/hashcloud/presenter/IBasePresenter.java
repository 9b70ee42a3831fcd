/*
 * Lets callers cancel a presenter's pending requests through one shared method.
 */
package lorviren.hashcloud.presenter;

public interface IBasePresenter {
  void unsubscribe();
}
