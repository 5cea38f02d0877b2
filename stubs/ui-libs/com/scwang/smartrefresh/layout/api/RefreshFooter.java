// Stand-in for SmartRefreshLayout's RefreshFooter, written for this project from its callers.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
}
