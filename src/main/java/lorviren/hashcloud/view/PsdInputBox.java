/*
 * Draws a row of boxes for entering a fixed-length code and keeps the typed characters in its own
 * buffer instead of in the EditText. Each character that arrives through onTextChanged is appended
 * to txt, and then the editor text is cleared, so the field itself stays empty. onKeyDown removes
 * the last buffered character on delete. onMeasure fits box size and spacing to the available
 * width, and onDraw then paints the boxes and, in each filled slot, either the character or a dot.
 * A listener is called once the buffer reaches the configured length.
 */
package lorviren.hashcloud.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import lorviren.hashcloud.R;

import java.util.ArrayList;
import java.util.List;

public class PsdInputBox extends AppCompatEditText {

    private Paint rectPaint;    //矩形画笔
    private Paint textPaint;    //字体画笔
    private Paint circlePaint;  //密文圆点画笔

    private Rect txtRect;
    /**
     * Owns the entered characters. Its length decides which boxes are highlighted, and
     * onTextChanged caps it at length.
     */
    private StringBuilder txt;      //输入的字符串
    /**
     * Rebuilt on every onDraw so that the rectangle for slot i sits at index i, which is where the
     * character loop looks it up.
     */
    private List<Rect> list;        //存放矩形边框信息的集合

    //属性
    private int txtColor;        //字体颜色
    private int rectNumberColor;    //边框默认颜色
    private int rectChooseColor;    //边框选中时颜色
    private int txtSize;             //字体大小
    private int margin;             //间距
    /**
     * Number of boxes and also the input limit; the attribute default is 6.
     */
    private int length;             //输入字符的长度
    private int rectStroke;          //边框宽
    private boolean showPsd;        //是否显示明文

    private OnInputCompleteListener onInputCompleteListener;        //输入完成监听回调

    public PsdInputBox(Context context) {
        super(context);
        init();
        initAttrs(context, null);
    }

    public PsdInputBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        initAttrs(context, attrs);
    }

    public PsdInputBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // Values are read from the PsdInputBox styleable, each with its own fallback.
        // Dimensions come back in pixels; only the fallbacks are converted: at density 2 the default
        // margin of 5 becomes 5 × 2 + 0.5 = 10.5, cast to 10.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PsdInputBox);
        txtColor = typedArray.getColor(R.styleable.PsdInputBox_txtColor, Color.BLUE);
        rectNumberColor = typedArray.getColor(R.styleable.PsdInputBox_rectNumberColor, Color.GRAY);
        rectChooseColor = typedArray.getColor(R.styleable.PsdInputBox_rectChooseColor, Color.BLUE);
        txtSize = (int) typedArray.getDimension(R.styleable.PsdInputBox_txtSize, sp2px(context, 14));
        margin = (int) typedArray.getDimension(R.styleable.PsdInputBox_margin, dip2px(context, 5));
        rectStroke = (int) typedArray.getDimension(R.styleable.PsdInputBox_rectStroke, dip2px(context, 40));
        length = typedArray.getInteger(R.styleable.PsdInputBox_length, 6);
        showPsd = typedArray.getBoolean(R.styleable.PsdInputBox_showPsd, false);

        // The TypedArray must not be read after it is recycled, so every value is copied into
        // fields first.
        typedArray.recycle();
    }

    private void init() {
        rectPaint = new Paint();
        textPaint = new Paint();
        circlePaint = new Paint();
        txtRect = new Rect();
        txt = new StringBuilder();
        list = new ArrayList<>();

        // With no background and no cursor, selection or long-press menu, only the boxes drawn in
        // onDraw are visible and the hidden editor text cannot be selected.
        setBackgroundDrawable(null);
        setLongClickable(false);
        setTextIsSelectable(false);
        setCursorVisible(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        //宽度自适应
        while (length * (margin + rectStroke) + margin > width && (rectStroke > 20 || margin > 10)) {
            if (rectStroke > 20)
                rectStroke--;
            if (margin > 10)
                margin--;
        }
        // Widens the margins until the row ends within 10 px of the right edge: at width 300, a
        // margin of 5 gives 275, and the margin grows to 8, giving 6 × 48 + 8 = 296.
        while (length * (margin + rectStroke) + margin < width - 10) {
            margin++;
        }
        // Under AT_MOST the height wraps one row of boxes plus a margin above and below, for
        // example 40 + 2 × 8 = 56 px.
        switch (mode) {
            case MeasureSpec.AT_MOST:
                height = rectStroke + margin * 2;
                break;
            case MeasureSpec.EXACTLY:
                //精确模式下沿用给定的高度
                height = MeasureSpec.getSize(heightMeasureSpec);
                break;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The rectangles are recomputed from the current margin and rectStroke on every draw, so
        // list always matches the last measure.
        list.clear();
        //画空白的矩形格子
        for (int i = 0; i < length; i++) {
            // Slot i starts after i + 1 margins and is rectStroke wide: with margin 8 and
            // rectStroke 40, slot 0 spans 8–48 and slot 1 spans 56–96, both from top 8 to bottom
            // 48.
            Rect rect = new Rect(i * (margin + rectStroke) + margin,    //left
                    margin,                                             //top
                    (i + 1) * (margin + rectStroke),                    //right
                    margin + rectStroke);                               //bottom
            Log.d("Rect--->", "left:" + (i * (margin + rectStroke) + margin) + "top:" +
                    margin + "right:" + (i + 1) * (margin + rectStroke) + "bottom:" + (margin + rectStroke));
            list.add(rect);
            // Boxes up to and including index txt.length() get the highlight colour, so the filled
            // slots and the next empty one stand out: with 2 characters entered, slots 0, 1 and 2
            // are highlighted.
            if (txt.length() >= i) {
                drawChooseBorder(2, rect, canvas);
            } else {
                drawDefaultBorder(2, rect, canvas);
            }
        }
        //画字符串或者居中的小圆点
        if (txt != null) {
            // Index i always has a rectangle, because onTextChanged never lets txt grow longer
            // than length.
            for (int i = 0; i < txt.length(); i++) {
                Rect rect = list.get(i);
                drawText(canvas, rect, txt.substring(i, i + 1));
            }
        }
    }

    /**
     * 画字符串
     */
    private void drawText(Canvas canvas, Rect rect, String str) {
        // With showPsd set, the real character is drawn; otherwise a filled dot of radius
        // txtSize/3 is drawn in its place.
        if (showPsd) {
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setColor(txtColor);
            textPaint.setTextSize(txtSize);
            textPaint.getTextBounds(str, 0, 1, txtRect);
            Log.d("Rect--->drawText", "x:" + rect.centerX() + "y:" + rect.centerY());
            // Subtracting the midpoint of the font's top and bottom metrics from the box centre
            // places the baseline so the glyph is vertically centred. The x shift of txtSize/3
            // roughly centres it horizontally.
            int baseLine = rect.centerY() - ((textPaint.getFontMetricsInt().top + textPaint.getFontMetricsInt().bottom) / 2);
            canvas.drawText(str, rect.centerX() - txtSize / 3, baseLine, textPaint);
        } else {
            canvas.drawCircle(rect.centerX(), rect.centerY(), txtSize / 3, circlePaint);
        }
    }

    /**
     * 画默认的矩形边框
     */
    private void drawDefaultBorder(float rectWidth, Rect rect, Canvas canvas) {
        rectPaint.setColor(rectNumberColor);
        rectPaint.setStrokeWidth(rectWidth);
        rectPaint.setStyle(Paint.Style.STROKE);
        // The stroke of width 2 passed from onDraw is centred on the rectangle edge, so half of it
        // falls inside the box.
        canvas.drawRect(rect, rectPaint);
    }

    /**
     * 画选中时的矩形边框
     */
    private void drawChooseBorder(float rectWidth, Rect rect, Canvas canvas) {
        rectPaint.setColor(rectChooseColor);
        rectPaint.setStrokeWidth(rectWidth);
        rectPaint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(rect, rectPaint);
    }


    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        Log.e("onFocusChanged: ", "" + focused);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // onTextChanged can run from the EditText constructor before init() creates txt, so this
        // check skips that early call.
        if (txt == null) {
            return;
        }
        boolean needNotifyListener = false;
        // Once txt is full, further input is dropped but still cleared below, and
        // needNotifyListener stays false, so the listener cannot fire a second time. Characters
        // that arrive together are taken only up to the free slots.
        if (txt.length() < length) {
            txt.append(text, 0, Math.min(text.length(), length - txt.length()));
            needNotifyListener = true;
        }
        // Clearing the editor calls this method again with empty text. That pass appends nothing
        // and does not clear again, which ends the recursion.
        if (text.toString().length() != 0) {
            setText("");
        }
        // The listener fires only on the call that fills the last slot, for example the sixth
        // character when length is 6.
        if (needNotifyListener && txt.length() == length) {
            if (onInputCompleteListener != null) {
                onInputCompleteListener.onInputComplete(txt.toString());
            }
        }
    }

    /**
     * 要监听删除键，就需要重写这个
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The editor text is always empty, so the normal delete has nothing to remove. Instead,
        // the last buffered character is dropped here and the boxes are redrawn.
        if (keyCode == KeyEvent.KEYCODE_DEL && txt.length() > 0) {
            txt.delete(txt.length() - 1, txt.length());
            invalidate();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 关闭软键盘
     */
    public void closeKeybord() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard using the window token of this view.
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
    }


    /**
     * dp转px
     */
    private int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 5 dp at density 2.75 gives 13.75
        // + 0.5 = 14.25, which becomes 14 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * sp转px
     */
    private int sp2px(Context context, float spValue) {
        // scaledDensity applies the user's font-size setting as well as the screen density.
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }

    /**
     * 输入监听接口
     */
    public interface OnInputCompleteListener {
        void onInputComplete(String text);
    }

    /**
     * 设置监听，在监听中回调输入内容
     */
    public void setOnInputCompleteListener(OnInputCompleteListener onInputCompleteListener) {
        this.onInputCompleteListener = onInputCompleteListener;
    }

    /**
     * 清空所有输入
     */
    public void clearAll() {
        // Clearing does not call the listener, and the view is only redrawn when something was
        // actually removed.
        if (txt.length() != 0) {
            txt.delete(0, txt.length());
            invalidate();
        }
    }
}
