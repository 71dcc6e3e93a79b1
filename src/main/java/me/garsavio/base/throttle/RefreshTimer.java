/*
 * Throttles repeated actions: callers record an action with updateLastTime and then ask
 * isCanRefresh, which stays false until more than the limit (3000 ms unless a positive value is
 * given) has passed since that record.
 */
package me.garsavio.base.throttle;

/**
 * <p>定时器
 * <p>
 * 如果设置为3秒， 则调用updateLastTime()之后的3秒内都不能再次刷新，这样可以控制频繁操作.
 */
public final class RefreshTimer {

    /**
     * Default kept when the constructor gets a limit of zero or less.
     */
    private long mLoadTimeLimit = 3 * 1000L;  // 在3秒内不能再次加载

    /**
     * Starts at 0, so isCanRefresh is true before the first updateLastTime.
     */
    private long mLastLoadTime = 0;

    /**
     * @param loadLimit ms, 不大于0时使用默认值
     */
    public RefreshTimer(long loadLimit) {
        this.mLoadTimeLimit = loadLimit > 0 ? loadLimit : mLoadTimeLimit;
    }

    public final void updateLastTime() {
        mLastLoadTime = System.currentTimeMillis();
    }

    public final boolean isCanRefresh() {
        // The comparison is strict: with a 3000 ms limit and an update at time T, it returns false
        // at T+3000 and true from T+3001.
        return System.currentTimeMillis() - mLoadTimeLimit > mLastLoadTime;
    }
}
