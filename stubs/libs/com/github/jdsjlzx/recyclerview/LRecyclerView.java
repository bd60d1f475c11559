package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

/**
 * Stand-in for LRecyclerView: a RecyclerView with pull-to-refresh and load-more, without the
 * header and footer rows (no progress or arrow is drawn).
 * - A downward drag of at least PULL_DISTANCE dp that starts with the list at its top calls
 *   onRefresh, when pull-refresh is enabled and no refresh is running.
 * - Reaching the last item (scrolling down, or the scroll coming to rest) calls onLoadMore, unless
 *   a refresh or load is running or setNoMore(true) was called.
 * - refreshComplete ends either state; a refresh clears noMore.
 * - The empty view is shown, and this view hidden, while the adapter has no rows.
 */
public class LRecyclerView extends RecyclerView {

    private static final int PULL_DISTANCE = 60;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mPullRefreshEnabled = true;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private boolean mNoMore;
    private View mEmptyView;
    private float mDownY = -1;

    private final AdapterDataObserver mEmptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkEmpty();
        }
    };

    public LRecyclerView(Context context) {
        super(context);
    }

    public LRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    /**
     * Ignored: the stand-in has no network-error footer to tap.
     */
    public void setOnNetWorkErrorListener(OnNetWorkErrorListener listener) {
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
    }

    /**
     * Ignored, like the two setters below: nothing is drawn for the refresh or load-more states.
     */
    public void setRefreshProgressStyle(int style) {
    }

    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setArrowImageView(int resId) {
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        checkEmpty();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter old = getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(mEmptyObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mEmptyObserver);
        }
        checkEmpty();
    }

    /**
     * Ends a running refresh or load-more; pageSize is not used.
     */
    public void refreshComplete(int pageSize) {
        mRefreshing = false;
        mLoadingMore = false;
    }

    /**
     * true also ends the running load-more, whose listener found nothing left to load.
     */
    public void setNoMore(boolean noMore) {
        mNoMore = noMore;
        if (noMore) {
            mLoadingMore = false;
        }
    }

    /**
     * Starts a refresh at once, even while another request is running, so a new tab or filter
     * always reloads.
     */
    public void forceToRefresh() {
        startRefresh();
    }

    private void startRefresh() {
        mRefreshing = true;
        mLoadingMore = false;
        mNoMore = false;
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = canScrollVertically(-1) ? -1 : ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                float pull = PULL_DISTANCE * getResources().getDisplayMetrics().density;
                if (mDownY >= 0 && ev.getY() - mDownY >= pull && mPullRefreshEnabled && !mRefreshing
                        && !canScrollVertically(-1)) {
                    startRefresh();
                }
                mDownY = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                mDownY = -1;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy > 0) {
            checkLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            checkLoadMore();
        }
    }

    private void checkLoadMore() {
        if (mLoadMoreListener == null || mRefreshing || mLoadingMore || mNoMore
                || !(getLayoutManager() instanceof LinearLayoutManager) || getAdapter() == null) {
            return;
        }
        int count = getAdapter().getItemCount();
        int last = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        if (count > 0 && last == count - 1) {
            mLoadingMore = true;
            mLoadMoreListener.onLoadMore();
        }
    }

    private void checkEmpty() {
        if (mEmptyView == null || getAdapter() == null) {
            return;
        }
        boolean empty = getAdapter().getItemCount() == 0;
        mEmptyView.setVisibility(empty ? VISIBLE : GONE);
        setVisibility(empty ? GONE : VISIBLE);
    }
}
