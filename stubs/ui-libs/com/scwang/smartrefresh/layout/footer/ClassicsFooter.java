// Stand-in for SmartRefreshLayout's ClassicsFooter, written for this project from its callers.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

/** Pull-up footer with a state text. */
public class ClassicsFooter extends InternalClassics implements RefreshFooter {
    public ClassicsFooter(Context context) { this(context, null); }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs, new String[]{"上拉加载更多", "释放立即加载", "正在加载...", "加载完成", "加载失败"});
    }

    @Override
    protected float arrowRotation(int state) { return state == STATE_RELEASE ? 0f : 180f; }
}
