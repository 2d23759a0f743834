package app.scheduler2;

import model.WorkSpec;

import work.ProgressRunnable;

// Logs and hands a single work spec to the processor's scheduler when run.
public final class ScheduleWorkRunnable implements Runnable {

    public final Processor processor;
    public final WorkSpec workSpec;

    public ScheduleWorkRunnable(Processor processor, WorkSpec workSpec) {
        this.processor = processor;
        this.workSpec = workSpec;
    }

    @Override
    public void run() {
        ProgressRunnable.get().log(Processor.TAG, String.format("Scheduling work %s", workSpec.id));
        // Logged before scheduling, so the entry is written even if schedule throws.
        processor.scheduler.schedule(workSpec);
    }
}
