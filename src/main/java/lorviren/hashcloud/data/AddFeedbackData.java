/* Feedback body sent as JSON: content, type (1 suggestion, 2 complaint, 3 question), AES-encrypted timestamp. */
package lorviren.hashcloud.data;

public class AddFeedbackData {
    private String content;
    private String type;
    private String random;

    public void setContent(String content) {
        this.content = content;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setRandom(String random) {
        this.random = random;
    }
}
