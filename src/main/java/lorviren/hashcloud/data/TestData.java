/* Item of the unused ConsoleAdapter; its type is the item view type. */
package lorviren.hashcloud.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TestData implements MultiItemEntity {
    private int type;

    public int getType() {
        return type;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
