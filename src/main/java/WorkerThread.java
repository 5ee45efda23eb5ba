public abstract class WorkerThread extends BaseScreen implements Runnable {
	private BaseScreen job;
	private Thread thread;
	private boolean running;

	public WorkerThread() {
	}

	public void run() {
		job.executeJob();
		// The flag is cleared only after executeJob returns, so isRunning stays true for the whole
		// job.
		running = false;
	}

	/**
	 * If the thread is still alive, only the job field is replaced and no new thread starts.
	 */
	public final void runJob(BaseScreen newJob) {
		running = true;
		job = newJob;
		if (thread == null || !thread.isAlive()) {
			thread = new Thread(this);
			thread.start();
		}
	}

	public final boolean isRunning() {
		return running;
	}
}
