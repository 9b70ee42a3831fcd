/*
 * One notice line shown by NoticeView.
 */
package lorviren.hashcloud.view.noticeview;

public class NoticeEntity {

    private String title;

    public NoticeEntity(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
