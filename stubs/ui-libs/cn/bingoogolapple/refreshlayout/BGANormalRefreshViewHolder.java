// Stand-in for BGARefreshLayout's BGANormalRefreshViewHolder, written for this project from its callers.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** Makes the header (spinner + state text) and, when enabled, the load-more footer of a BGARefreshLayout. */
public class BGANormalRefreshViewHolder {
    private final Context context;
    private final boolean loadingMoreEnabled;
    private String pullDownText = "下拉刷新", releaseText = "释放更新", refreshingText = "加载中...", loadingMoreText = "加载中...";
    private TextView headerText;
    private ProgressBar headerProgress;
    private LinearLayout header, footer;

    public BGANormalRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        this.context = context;
        this.loadingMoreEnabled = isLoadingMoreEnabled;
    }

    public void setPullDownRefreshText(String text) { pullDownText = text; }
    public void setReleaseRefreshText(String text) { releaseText = text; }
    public void setRefreshingText(String text) { refreshingText = text; }
    public void setLoadingMoreText(String text) { loadingMoreText = text; }
    public boolean isLoadingMoreEnabled() { return loadingMoreEnabled; }

    private LinearLayout row(TextView text, ProgressBar progress) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(0, pad, 0, pad);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text.setTextColor(Color.GRAY);
        row.addView(progress);
        row.addView(text);
        return row;
    }

    /**
     * The header is just a small spinner beside the state text, and the spinner shows only while
     * refreshing; the library's normal header also has an arrow image that turns as the pull
     * passes the release point.
     */
    public View getRefreshHeaderView() {
        if (header == null) {
            headerText = new TextView(context);
            headerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            header = row(headerText, headerProgress);
            changeToPullDown();
        }
        return header;
    }

    public View getLoadMoreFooterView() {
        if (!loadingMoreEnabled) return null;
        if (footer == null) {
            TextView text = new TextView(context);
            text.setText(loadingMoreText);
            footer = row(text, new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
        }
        return footer;
    }

    private void show(String text, boolean progress) {
        getRefreshHeaderView();
        headerText.setText(text);
        headerText.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
        headerProgress.setVisibility(progress ? View.VISIBLE : View.GONE);
    }

    public void changeToPullDown() { show(pullDownText, false); }
    public void changeToReleaseRefresh() { show(releaseText, false); }
    public void changeToRefreshing() { show(refreshingText, true); }
}
