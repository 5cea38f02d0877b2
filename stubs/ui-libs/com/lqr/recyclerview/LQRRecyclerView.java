// Stand-in for the LQR recyclerview library's LQRRecyclerView, written for this project from its callers.
package com.lqr.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/** A RecyclerView with a vertical LinearLayoutManager already set. */
public class LQRRecyclerView extends RecyclerView {
    public LQRRecyclerView(Context context) { this(context, null); }
    public LQRRecyclerView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public LQRRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    /** Scrolls smoothly until the item at the position is shown. */
    public void smoothMoveToPosition(int position) {
        if (position >= 0) smoothScrollToPosition(position);
    }

    /** Rebinds every item of the current adapter. */
    public void notifyViewChanged() {
        if (getAdapter() != null) getAdapter().notifyDataSetChanged();
    }
}
