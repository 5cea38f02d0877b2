// Stand-in for SmartRefreshLayout's ClassicsHeader, written for this project from its callers.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Pull-down header: state text and, when enabled, the time of the last refresh. */
public class ClassicsHeader extends InternalClassics implements RefreshHeader {
    private boolean enableLastTime = true;

    public ClassicsHeader(Context context) { this(context, null); }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs, new String[]{"下拉可以刷新", "释放立即刷新", "正在刷新...", "刷新完成", "刷新失败"});
        // The last time starts as the moment the header is built. The library's ClassicsHeader
        // instead restores the last refresh time it saved earlier.
        setLastTime(new Date());
    }

    public ClassicsHeader setEnableLastTime(boolean enabled) {
        enableLastTime = enabled;
        subtitleView.setVisibility(enabled ? VISIBLE : GONE);
        return this;
    }

    public ClassicsHeader setLastTime(Date time) {
        subtitleView.setText("上次更新 " + new SimpleDateFormat("M-d HH:mm", Locale.getDefault()).format(time));
        subtitleView.setVisibility(enableLastTime ? VISIBLE : GONE);
        return this;
    }

    @Override
    public void onStateChanged(int state) {
        super.onStateChanged(state);
        if (state == STATE_FINISHED) setLastTime(new Date());
    }

    @Override
    protected float arrowRotation(int state) { return state == STATE_RELEASE ? 180f : 0f; }
}
