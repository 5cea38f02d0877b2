// Stand-in for the LQR adapter library's LQRViewHolderForRecyclerView, written for this project from its callers.
package com.lqr.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class LQRViewHolderForRecyclerView extends RecyclerView.ViewHolder {
    private final Context context;
    private final LQRViewHolder viewHolder;

    public LQRViewHolderForRecyclerView(Context context, View itemView) {
        super(itemView);
        this.context = context;
        viewHolder = new LQRViewHolder(itemView);
    }

    public Context getContext() { return context; }
    public LQRViewHolder getViewHolder() { return viewHolder; }
    public View getConvertView() { return itemView; }
    public <V extends View> V getView(int viewId) { return viewHolder.getView(viewId); }

    public LQRViewHolderForRecyclerView setText(int viewId, CharSequence text) {
        viewHolder.setText(viewId, text);
        return this;
    }

    public LQRViewHolderForRecyclerView setViewVisibility(int viewId, int visibility) {
        viewHolder.setViewVisibility(viewId, visibility);
        return this;
    }
}
