/*
 * Runs on a worker thread and holds the poster's mLock, so checking for and sending upload data
 * happen as one step.
 */
package me.garsavio.statistic;

final class StatisticPostTask implements Runnable {
  final StatisticPoster poster;

  StatisticPostTask(StatisticPoster poster) {
    this.poster = poster;
  }

  public final void run() {
    synchronized(this.poster.mLock) {
      if (poster.needSendStatisticData()) {
        poster.sendStatisticData();
      }
    }

  }
}
