/*
 * Refresh and load-more states of XRefreshView. The constants carry no values, so only identity
 * and declaration order matter.
 */
package com.garvomex.xrefreshview;

public enum XRefreshViewState {
    STATE_READY,                 // 准备开始刷新
    STATE_REFRESHING,            // 正在刷新中
    STATE_NORMAL,                // 刷新完成，恢复正常状态
    STATE_LOADING,               // 正在加载数据中
    STATE_COMPLETE,              // 加载完成
    STATE_FINISHED,              // 刷新结束
    STATE_RELEASE_TO_LOADMORE
}
