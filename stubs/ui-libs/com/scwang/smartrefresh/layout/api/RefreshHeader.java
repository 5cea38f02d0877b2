// Stand-in for SmartRefreshLayout's RefreshHeader, written for this project from its callers.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
