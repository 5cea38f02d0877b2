/*
 * Grid adapter contract where each item position maps to a header id, plus a view for that header.
 */
package com.galrolin.merchantForAndroid.stickygridheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public abstract interface StickyGridHeadersSimpleAdapter extends ListAdapter
{
  public abstract long getHeaderId(int position);

  public abstract View getHeaderView(int position, View convertView, ViewGroup parent);
}
