package lu.solronix.util.threadpool;

import lu.solronix.util.log.LoggingHelper;

import org.apache.log4j.Logger;

/**
 * The WorkerThread is a thread that waits for a assignment from its threadpool
 * and then executes that assignment.
 */
class WorkerThread extends Thread {
	private static final Logger log = LoggingHelper.getBdlLogger(WorkerThread.class);
	
	public ThreadPool owner;

	public boolean busy;


	WorkerThread(ThreadPool o, String name) {
		super(name);
		owner = o;
	}

	WorkerThread(ThreadPool o) {
		this(o, "WorkerThread");
	}

	public void run() {
		Runnable r = null;

		for (;;) {
			// A null assignment is the signal for this thread to stop.
			r = owner.getAssignment();
			if (r != null) {
				try {
					r.run();
				} catch (Exception e) {
					log.error("error from worker", e);
				} finally {
					// Called after every assignment, failed or not, so waitDone cannot hang on a
					// thrown Exception or Error.
					owner.done.workerEnd();
				}
			} else {
				break;
			}
		}
	}
}
