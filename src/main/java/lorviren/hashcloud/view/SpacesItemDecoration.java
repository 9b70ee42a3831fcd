/*
 * Gives every RecyclerView item the same fixed insets on all four sides, regardless of its
 * position.
 */
package lorviren.hashcloud.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int leftSpace;
    private int rightSpace;
    private int topSpace;
    private int bottomSpace;

    public SpacesItemDecoration(int space) {
        this.leftSpace = space;
        this.rightSpace = space;
        this.topSpace = space;
        this.bottomSpace = space;
    }

    public SpacesItemDecoration(int leftSpace, int topSpace, int bottomSpace) {
        this.leftSpace = leftSpace;
        // The right inset copies the left one, so horizontal spacing stays symmetric.
        this.rightSpace = leftSpace;
        this.topSpace = topSpace;
        this.bottomSpace = bottomSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Insets apply around each item, so neighbours are separated by the sum of their facing
        // sides: a space of 10 leaves 20 px between items but 10 px at the list edges.
        outRect.left = leftSpace;
        outRect.right = rightSpace;
        outRect.bottom = bottomSpace;
        outRect.top = topSpace;
    }
}
