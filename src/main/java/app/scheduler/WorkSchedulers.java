package app.scheduler;

import android.os.Build;

import androidx.work.impl.WorkDatabase;

import b2.p;
import b2.q_2;
import b2.r_2;

import java.util.List;

public final class WorkSchedulers {

    public static final String TAG = s1.h_2.e("Schedulers");

    public static void scheduleWork(androidx.work.a_2 configuration,
                                    WorkDatabase workDatabase,
                                    List<Scheduler> schedulers) {

        // With no schedulers, returns before touching the database.
        if (schedulers == null || schedulers.size() == 0) {
            return;
        }

        final q_2 dao = workDatabase.r();
        final List<p> eligibleWorkSpecs;
        final List<p> allEligibleSpecs;

        // c(), k() and h() bracket the reads and updates. h() runs in finally even when a query
        // throws.
        workDatabase.c();

        try {
            final int limit;
            // On API 23 only half of configuration.h is used. Example: 21 gives 10 through integer
            // division.
            if (Build.VERSION.SDK_INT == 23) {
                limit = configuration.h / 2;
            } else {
                limit = configuration.h;
            }

            final r_2 daoImpl = (r_2) dao;
            eligibleWorkSpecs = daoImpl.c(limit);
            allEligibleSpecs = daoImpl.b();

            if (eligibleWorkSpecs.size() > 0) {
                long now = System.currentTimeMillis();

                for (p workSpec : eligibleWorkSpecs) {
                    // Every chosen spec is stamped with the same time.
                    daoImpl.l(workSpec.a, now);
                }
            }

            workDatabase.k();
        } finally {
            workDatabase.h();
        }

        if (eligibleWorkSpecs.size() > 0) {
            final p[] eligibleArray = new p[eligibleWorkSpecs.size()];
            eligibleWorkSpecs.toArray(eligibleArray);

            // Delegate to the underlying schedulers.
            for (Scheduler scheduler : schedulers) {
                // Schedulers with limited slots receive only the limited list. The others receive
                // every spec from b().
                if (scheduler.hasLimitedSchedulingSlots()) {
                    scheduler.schedule(eligibleArray);
                }
            }
        }
        if (allEligibleSpecs.size() > 0) {
            final p[] enqueuedArray = new p[allEligibleSpecs.size()];
            allEligibleSpecs.toArray(enqueuedArray);


            for (Scheduler scheduler: schedulers) {
                if (!scheduler.hasLimitedSchedulingSlots()) {
                    scheduler.schedule(enqueuedArray);
                }
            }
        }
    }

}
