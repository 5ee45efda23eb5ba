public abstract class WorkerThread extends BaseScreen implements Runnable {
	private BaseScreen job;
	private Thread thread;
	private boolean running;

	public WorkerThread() {
	}

	public void run() {
		BaseScreen next;
		while (true) {
			// The flag is cleared only once no job is left, so isRunning stays true until every
			// job handed in has been executed.
			synchronized (this) {
				next = job;
				job = null;
				if (next == null) {
					running = false;
					thread = null;
					return;
				}
			}
			next.executeJob();
		}
	}

	/**
	 * If the thread is still alive, it executes the new job after its current one.
	 */
	public final synchronized void runJob(BaseScreen newJob) {
		running = true;
		job = newJob;
		if (thread == null || !thread.isAlive()) {
			thread = new Thread(this);
			thread.start();
		}
	}

	public final synchronized boolean isRunning() {
		return running;
	}
}
