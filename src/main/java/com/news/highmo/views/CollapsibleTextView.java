/*
 * Text view that shows at most three lines ending in an ellipsis; each click switches between the
 * full text and three lines, and setDesc shows new text collapsed.
 */
package com.news.highmo.views;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * 可折叠的文字：默认最多显示 3 行，点击展开全文，再点击收起。
 */
public class CollapsibleTextView extends AppCompatTextView implements View.OnClickListener {
    private static final int COLLAPSED_LINES = 3;
    private boolean expanded;

    public CollapsibleTextView(Context context) {
        this(context, null);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(COLLAPSED_LINES);
        setEllipsize(TextUtils.TruncateAt.END);
        // The view is its own click listener, so setting another OnClickListener removes the
        // toggle.
        setOnClickListener(this);
    }

    /**
     * Null shows nothing. New text always starts collapsed.
     */
    public void setDesc(String desc) {
        expanded = false;
        setMaxLines(COLLAPSED_LINES);
        setText(desc);
    }

    @Override
    public void onClick(View v) {
        expanded = !expanded;
        // Integer.MAX_VALUE lifts the line limit; the ellipsis only appears while lines are cut.
        setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
    }
}
