/*
 * Wheel picker that draws the adapter's item views itself, each offset from the middle row by a
 * fractional position. Dragging adds to the position and updates currentItem, telling listeners of
 * each change. Lifting the finger starts a Scroller that computeScroll plays back frame by frame
 * until the position lands on a whole item. The view's height is the measured height of item 0
 * times visibleItems.
 */
package com.news.highmo.views.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.news.highmo.views.widget.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：按 visibleItems 行显示适配器的条目，中间一行为当前项。手指拖动滚动，松手后对齐到最近的条目。
 */
public class WheelView extends View {
    //默认可见条目数
    private static final int DEF_VISIBLE_ITEMS = 5;
    //对齐动画时长
    private static final int JUSTIFY_DURATION = 200;

    private WheelViewAdapter viewAdapter;
    /**
     * The middle row is centered in the view, so with an even count the top and bottom rows are
     * cut in half.
     */
    private int visibleItems = DEF_VISIBLE_ITEMS;
    private boolean isCyclic;
    /**
     * After a drag, round(position) wrapped into 0..count-1.
     */
    private int currentItem;
    /**
     * Scroll position in items: 0 puts item 0 in the middle row, 1.5 is halfway between items 1
     * and 2. In cyclic mode it is not bounded.
     */
    private float position;
    /**
     * Set from item 0 in onMeasure; while it is 0, drawing and touch handling do nothing.
     */
    private int itemHeight;

    private Scroller scroller;
    /**
     * The Scroller's Y already added to position, so each frame adds only the change since the
     * last one.
     */
    private int lastScrollerY;
    /**
     * Whole-item position the snap ends on.
     */
    private int justifyTarget;
    private float lastTouchY;

    /**
     * Parent handed to the adapter. Item views are never added to it: they are measured and drawn
     * here, one cached view per row slot.
     */
    private LinearLayout itemsLayout;
    private List<View> itemViews = new ArrayList<>();
    private Paint linePaint = new Paint();

    private List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        itemsLayout = new LinearLayout(context);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    /**
     * A new adapter starts again at item 0, so the index read later always fits the new data.
     */
    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        // Views from the old adapter are dropped so the new adapter is never handed one as
        // convertView.
        itemViews.clear();
        scroller.forceFinished(true);
        position = 0;
        currentItem = 0;
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private View getItemView(int index, int slot) {
        View convertView = slot < itemViews.size() ? itemViews.get(slot) : null;
        View view = viewAdapter.getItem(index, convertView, itemsLayout);
        if (slot < itemViews.size()) {
            itemViews.set(slot, view);
        } else {
            itemViews.add(view);
        }
        return view;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        itemHeight = 0;
        if (getItemsCount() > 0) {
            // Measured with no limits to get its natural size; every row is given this height.
            View item = getItemView(0, 0);
            item.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            width = item.getMeasuredWidth();
            itemHeight = item.getMeasuredHeight();
        }
        // With itemHeight 40 and 5 visible items the view asks for 200 px; an exact size from the
        // parent wins and an at-most size caps it.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(itemHeight * visibleItems, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        if (count == 0 || itemHeight == 0) {
            return;
        }
        float center = getHeight() / 2f;
        // One extra row on each side keeps partly scrolled edge rows drawn: 5 visible items at
        // position 3.4 draw rows 0 through 7.
        int half = visibleItems / 2 + 1;
        int first = (int) Math.floor(position) - half;
        int last = (int) Math.ceil(position) + half;
        int slot = 0;
        for (int i = first; i <= last; i++) {
            int index = i;
            if (isCyclic) {
                // Wraps both ways: with 10 items, row -1 shows item 9 and row 10 shows item 0.
                index = (i % count + count) % count;
            } else if (i < 0 || i >= count) {
                // Rows past either end stay blank and use no slot.
                continue;
            }
            View item = getItemView(index, slot++);
            item.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
            item.layout(0, 0, getWidth(), itemHeight);
            canvas.save();
            // With center 100, itemHeight 40 and position 3.4, row 3 is drawn from y 64, 16 px
            // above the selected row's top at 80.
            canvas.translate(0, center - itemHeight / 2f + (i - position) * itemHeight);
            item.draw(canvas);
            canvas.restore();
        }
        //选中行上下两条线
        canvas.drawLine(0, center - itemHeight / 2f, getWidth(), center - itemHeight / 2f, linePaint);
        canvas.drawLine(0, center + itemHeight / 2f, getWidth(), center + itemHeight / 2f, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getItemsCount() == 0 || itemHeight == 0) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a running snap so the drag starts from where the wheel is.
                scroller.forceFinished(true);
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger down brings the earlier items into the middle row.
                doScroll((lastTouchY - event.getY()) / itemHeight);
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cancel snaps too, so an interrupted drag never stops between items.
                justify();
                break;
            default:
        }
        return true;
    }

    private void doScroll(float delta) {
        position += delta;
        int count = getItemsCount();
        if (!isCyclic) {
            position = Math.max(0, Math.min(position, count - 1));
        }
        // Math.round rounds halves up, then the result wraps: in cyclic mode with 10 items,
        // position -0.6 rounds to -1 and selects item 9.
        int item = (Math.round(position) % count + count) % count;
        // A move that crosses several items in one event reports once, from the old item to the
        // new.
        if (item != currentItem) {
            int oldValue = currentItem;
            currentItem = item;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, oldValue, currentItem);
            }
        }
        invalidate();
    }

    /**
     * 松手后滚到最近的条目。The current item is already that item, so only the drawing moves.
     */
    private void justify() {
        justifyTarget = Math.round(position);
        // Position 3.4 with itemHeight 40 gives target 3 and dy -16 px.
        int dy = Math.round((justifyTarget - position) * itemHeight);
        lastScrollerY = 0;
        scroller.startScroll(0, 0, 0, dy, JUSTIFY_DURATION);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            position += (float) (y - lastScrollerY) / itemHeight;
            lastScrollerY = y;
            if (scroller.isFinished()) {
                // At the end the exact target replaces the sum of rounded pixel steps, so no drift
                // is left.
                position = justifyTarget;
            }
            // Redrawing calls computeScroll again, so this repeats until the Scroller finishes.
            invalidate();
        }
    }
}
