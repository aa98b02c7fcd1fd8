/*
 * Shows a password field as a row of maxCount boxes and draws each typed character centered in its
 * own box. Attributes from the PayPsdInputView styleable override the defaults for count, divider,
 * stroke width, stroke color and corner angle. A length filter caps input at maxCount, the cursor
 * is hidden, and a collapsed selection is pushed to the end. Each text change stores the new
 * length, tells the listener whether input is complete and redraws.
 */
package com.android.dongqiudi.library.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;

import com.android.dongqiudi.library.R;

public class PayPasswordView extends EditText {
    private Context mContext;
    /**
     * 半径
     */
    private int radius = 10;

    private OnInputListener mInputListener;

    /**
     * Length of the current text, kept by onTextChanged and used by drawWeChatBorder to decide how
     * many boxes get a character.
     */
    private int textLength = 0;
    private Paint circlePaint;
    /**
     * 输入的最大长度
     */
    private int maxCount = 6;
    /**
     * 边框&分割线颜色
     */
    private int strokeColor = Color.parseColor("#ededed");
    /**
     * 背景颜色
     */
    private int backgroundColor = Color.parseColor("#f7f7f7");
    /**
     * 实线宽度
     */
    private int strokeLineWidth = 2;

    /**
     * 子项divider宽度
     */
    private int childDividerWith = 10;
    /**
     * 微信边框paint & 背景paint
     */
    private Paint borderPaint, backgroundPaint;
    /**
     * 子项宽度
     */
    private int childWidth;
    private int height, width;
    /**
     * 矩形区域 & 圆角角度
     */
    private RectF rectF = new RectF();
    private int rectAngle = 0;

    public PayPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Must run before initPaint and setFilters, because both read fields that getAtt may
        // overwrite.
        getAtt(attrs);
        initPaint();
        // The boxes are drawn in onDraw, so the view's own background is made transparent.
        setBackgroundColor(Color.TRANSPARENT);

        setCursorVisible(false);
        // Uses maxCount after the attributes are read, so a custom count limits input too.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxCount)});
    }

    private void drawWeChatBorder(Canvas canvas) {
        String psd = getText().toString();
        Rect rect = new Rect();
        for (int i = 0; i < maxCount; i++) {
            //先画矩形
            rectF.set((childWidth + childDividerWith) * i, 0, (childWidth + childDividerWith) * i + childWidth, height);
            canvas.drawRoundRect(rectF, rectAngle, rectAngle, backgroundPaint);
            canvas.drawRoundRect(rectF, rectAngle, rectAngle, borderPaint);

            //画已输入的字符
            if (i < textLength) {
                // Draws the actual character, not a mask symbol.
                String text = psd.substring(i, i + 1);
                circlePaint.getTextBounds(text, 0, text.length(), rect);

                //计算坐标
                float x = rectF.left + (rectF.width() / 2 - rect.width() / 2);
                float y = rectF.top + (rectF.height() / 2 + rect.height() / 2);
                canvas.drawText(text, x, y, circlePaint);
            }
        }
    }

    private void getAtt(AttributeSet attrs) {
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.PayPsdInputView);
    /* 初始化对特定属性的初始化 */
        maxCount = typedArray.getInt(R.styleable.PayPsdInputView_maxCount, maxCount);

        radius = typedArray.getDimensionPixelOffset(R.styleable.PayPsdInputView_radius, radius);

        childDividerWith = typedArray.getDimensionPixelOffset(R.styleable.PayPsdInputView_childDivider, childDividerWith);

        strokeLineWidth = typedArray.getDimensionPixelSize(R.styleable.PayPsdInputView_strokeLineWidth, strokeLineWidth);

        strokeColor = typedArray.getColor(R.styleable.PayPsdInputView_stroke, strokeColor);

        rectAngle = typedArray.getDimensionPixelOffset(R.styleable.PayPsdInputView_rectAngle, rectAngle);

        typedArray.recycle();
    }

    private Paint getPaint(int strokeWidth, Paint.Style style, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(style);
        paint.setColor(color);
        paint.setAntiAlias(true);
        return paint;
    }

    private void initPaint() {
        //文字画笔
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Text color and size are copied once here, so later changes to the EditText's color or
        // size do not reach the drawn characters.
        circlePaint.setColor(getTextColors().getDefaultColor());
        circlePaint.setTextSize(getTextSize());
        circlePaint.setDither(true);
        circlePaint.setFilterBitmap(true);

        //边框画笔
        borderPaint = getPaint(strokeLineWidth, Paint.Style.STROKE, strokeColor);

        //背景画笔
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(backgroundColor);
    }


    /**
     * 清除密码
     */
    public void cleanPsd() {
        setText("");
    }

    /**
     * 获取密码
     *
     * @return 返回密码
     */
    public String getPasswordString() {
        // Trimmed, so leading or trailing spaces are dropped from the returned value.
        return getText().toString().trim();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so the EditText's normal text rendering never appears; only
        // the boxes and characters are drawn.
        drawWeChatBorder(canvas);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // A tap that places the cursor is moved to the end of the text; ranges with selStart
        // different from selEnd are left as they are.
        if (selStart == selEnd) {
            setSelection(getText().length());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        height = h;
        width = w;
        // Integer division spreads the width minus the dividers across the boxes, and the leftover
        // pixels stay on the right; this assumes maxCount is positive.
        childWidth = (width - (maxCount - 1) * childDividerWith) / maxCount;
        rectF.set(0, 0, childWidth, height);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        String inputStr = text.toString();
        textLength = inputStr.length();
        // Reaching maxCount characters calls inputFinished; any other length, including after a
        // deletion, calls inputUnFinished with the trimmed text.
        if (textLength == maxCount) {
            if (mInputListener != null) {
                mInputListener.inputFinished(getPasswordString());
            }
        } else {
            if (mInputListener != null) {
                mInputListener.inputUnFinished(getPasswordString());
            }
        }
        invalidate();
    }

    public void setInputListener(OnInputListener inputListener) {
        mInputListener = inputListener;
    }

    public interface OnInputListener {

        void inputFinished(String inputPsd);

        void inputUnFinished(String inputPsd);
    }
}
