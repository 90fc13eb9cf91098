package lu.solronix.util.threadpool;

import java.util.LinkedList;

/**
 * A fixed set of WorkerThreads that run the assigned tasks, first in first out.
 */
public class ThreadPool {
	private final LinkedList<Runnable> assignments = new LinkedList<Runnable>();

	/**
	 * Guarded by the pool's monitor. Once it is set, every waiting and later getAssignment returns
	 * null.
	 */
	private boolean stopped = false;

	protected Done done = new Done();


	public ThreadPool(int size) {
		for (int i = 0; i < size; i++) {
			new WorkerThread(this).start();
		}
	}

	public synchronized void assign(Runnable task) {
		// Balanced by the worker's workerEnd once the task has run.
		done.workerBegin();
		assignments.addLast(task);
		// notify wakes one waiting worker, since a single task needs only one.
		notify();
	}

	/**
	 * Waits for a task; null tells the calling worker to end.
	 */
	synchronized Runnable getAssignment() {
		try {
			while (!stopped && assignments.isEmpty()) {
				wait();
			}
		} catch (InterruptedException e) {
			// An interrupted worker gets null and ends, just as after stop.
			return null;
		}
		// After stop, tasks still queued are never handed out.
		return stopped ? null : assignments.removeFirst();
	}

	/**
	 * Returns once every task assigned so far has ended.
	 */
	public void complete() {
		done.waitBegin();
		done.waitDone();
	}

	public synchronized void stop() {
		stopped = true;
		notifyAll();
	}
}
