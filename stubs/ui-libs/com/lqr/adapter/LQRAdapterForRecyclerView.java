// Stand-in for the LQR adapter library's LQRAdapterForRecyclerView, written for this project from its callers.
package com.lqr.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a list of items and binds each through {@link #convert}. The view type is the layout id to
 * inflate: the one given to the constructor, unless a subclass's getItemViewType returns another.
 */
public abstract class LQRAdapterForRecyclerView<T> extends RecyclerView.Adapter<LQRViewHolderForRecyclerView> {
    protected Context mContext;
    protected List<T> mData;
    protected int mDefaultLayoutId;
    private OnItemClickListener onItemClickListener;

    public LQRAdapterForRecyclerView(Context context, List<T> data) { this(context, data, 0); }

    public LQRAdapterForRecyclerView(Context context, List<T> data, int defaultLayoutId) {
        mContext = context;
        mData = data == null ? new ArrayList<T>() : data;
        mDefaultLayoutId = defaultLayoutId;
    }

    public abstract void convert(LQRViewHolderForRecyclerView helper, T item, int position);

    @Override
    public int getItemViewType(int position) { return mDefaultLayoutId; }

    @Override
    public int getItemCount() { return mData == null ? 0 : mData.size(); }

    @Override
    public LQRViewHolderForRecyclerView onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(viewType, parent, false);
        final LQRViewHolderForRecyclerView holder = new LQRViewHolderForRecyclerView(mContext, itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(holder.getViewHolder(), parent, v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(LQRViewHolderForRecyclerView holder, int position) {
        convert(holder, mData.get(position), position);
    }

    public List<T> getData() { return mData; }

    public void setData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChangedWrapper();
    }

    public T getItem(int position) { return mData.get(position); }

    public void setItem(int position, T item) {
        mData.set(position, item);
        notifyItemChanged(position);
    }

    public void addLastItem(T item) {
        mData.add(item);
        notifyItemInserted(mData.size() - 1);
    }

    public void removeItem(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }

    public void removeItem(T item) {
        int position = mData.indexOf(item);
        if (position >= 0) removeItem(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) { onItemClickListener = listener; }

    public void notifyDataSetChangedWrapper() { notifyDataSetChanged(); }

    public void notifyItemRangeInsertedWrapper(int positionStart, int itemCount) {
        notifyItemRangeInserted(positionStart, itemCount);
    }
}
