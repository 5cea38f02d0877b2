/*
 * Grid adapter contract with indexed headers: supplies header views, the number of headers and
 * each header's item count.
 */
package com.galrolin.merchantForAndroid.stickygridheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public abstract interface StickyGridHeadersBaseAdapter extends ListAdapter
{
  public abstract View getHeaderView(int position, View convertView, ViewGroup parent);

  public abstract int getNumHeaders();

  public abstract int getCountForHeader(int header);
}
