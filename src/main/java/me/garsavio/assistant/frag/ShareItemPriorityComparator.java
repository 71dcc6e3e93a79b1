package me.garsavio.assistant.frag;

import java.util.Comparator;

import me.garsavio.base.sns.ShareEntry;

/**
 * Orders the share platforms by ascending priority, as the grid shows them.
 */
final class ShareItemPriorityComparator implements Comparator<ShareEntry> {
    ShareItemPriorityComparator(HealthDailyShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final int compare(ShareEntry first, ShareEntry second) {
        // Integer.compare avoids the overflow that subtracting priorities could cause. Equal
        // priorities compare as 0.
        return Integer.compare(first.getPriority(), second.getPriority());
    }

    final HealthDailyShareDialog dialog;
}
