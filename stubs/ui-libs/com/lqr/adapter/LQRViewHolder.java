// Stand-in for the LQR adapter library's LQRViewHolder, written for this project from its callers.
package com.lqr.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/** Finds and caches the child views of one item view. */
public class LQRViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    public LQRViewHolder(View convertView) { this.convertView = convertView; }

    public View getConvertView() { return convertView; }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    public LQRViewHolder setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public LQRViewHolder setViewVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }
}
