/*
 * Runs on the manager's handler: adds today's diet record, then starts the profile, tool and
 * deletion uploads; only the deletion branch continues on to the record fetch.
 */
package me.garsavio.ehr;

import me.garsavio.ehr.db.EhrDatabase;

final class EHRSyncTask implements Runnable {
    final EHRDataManager manager;

    EHRSyncTask(EHRDataManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public final void run() {
        EhrDatabase.addTodayDietRecord();
        manager.uploadEHRProfiles(manager.getDefaultId());
        manager.uploadEHRTools();
        manager.uploadDeleteRecord();
    }
}
