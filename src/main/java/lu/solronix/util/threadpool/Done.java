package lu.solronix.util.threadpool;

/**
 * This is a helper class used to provide synchronization between an arbitrary
 * number of clients and threads. <br/>
 * workerBegin() marks the beginning state as reached, so clients calling
 * waitBegin() late do not miss it.
 */
public class Done {
	private int _activeThreads = 0;

	private boolean _started = false;


	/**
	 * Waits for everybody to reach the end state.
	 */
	public synchronized void waitDone() {
		try {
			// An interrupt ends the wait and is kept set, so a caller may return before all workers end.
			while (_activeThreads > 0) {
				wait();
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	public synchronized void waitBegin() {
		try {
			while (!_started) {
				wait();
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/* worker threads use these calls */
	public synchronized void workerBegin() {
		_activeThreads++;
		// _started is never cleared, not even by reset, so later waitBegin calls return at once.
		_started = true;
		notifyAll();
	}

	public synchronized void workerEnd() {
		_activeThreads--;
		notifyAll();
	}

	public synchronized void reset() {
		// Clears the count without notifying; waiters only wake on the next workerBegin or
		// workerEnd.
		_activeThreads = 0;
	}
}
