// Stand-in for SmartRefreshLayout's DefaultRefreshHeaderCreator, written for this project from its callers.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreator {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
