/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): a line drawn at the bottom under
 * the selected title. Modes: MODE_MATCH_EDGE (the title's width), MODE_WRAP_CONTENT (the title's
 * text width), MODE_EXACTLY (the set line width); the line never exceeds the title.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<View> titles = new ArrayList<>();
    private int mode;
    private float lineWidth;
    private float lineHeight;
    private int position;
    private float offset;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Only the first colour is used; the library blends the given colours as the line moves
     * between titles.
     */
    public void setColors(Integer... colors) {
        if (colors.length > 0) paint.setColor(colors[0]);
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public void onPositionDataProvide(List<View> titleViews) {
        titles = titleViews;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        this.offset = 0;
        invalidate();
    }

    private float[] span(int index) {
        View title = titles.get(index);
        float left = title.getLeft(), right = title.getRight();
        float width = right - left;
        if (mode == MODE_WRAP_CONTENT && title instanceof TextView) {
            width = Math.min(width, ((TextView) title).getPaint().measureText(((TextView) title).getText().toString()));
        } else if (mode == MODE_EXACTLY) {
            // The library centres a line of the set width without capping it at the title's width,
            // as this stub does.
            width = Math.min(width, lineWidth);
        }
        float center = (left + right) / 2;
        return new float[]{center - width / 2, center + width / 2};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titles.isEmpty() || position >= titles.size()) return;
        float[] from = span(position);
        float[] to = position + 1 < titles.size() ? span(position + 1) : from;
        float left = from[0] + (to[0] - from[0]) * offset;
        float right = from[1] + (to[1] - from[1]) * offset;
        canvas.drawRect(left, getHeight() - lineHeight, right, getHeight(), paint);
    }
}
