/* Holds the last feedback body the app sent. */
package lorviren.hashcloud.net;

import lorviren.hashcloud.data.AddFeedbackData;

/**
 * Lazily created singleton. The synchronized getInstance makes only one instance exist across
 * threads.
 */
public class RequestBodyManager {

    private static RequestBodyManager instance;
    /**
     * Null until the first set. Each call to the setter replaces the body held before.
     */
    private AddFeedbackData mAddFeedbackData;

    public static synchronized RequestBodyManager getInstance() {
        if (instance == null) {
            instance = new RequestBodyManager();
        }
        return instance;
    }

    public void setmAddFeedbackData(AddFeedbackData addFeedbackData) {
        mAddFeedbackData = addFeedbackData;
    }
}
