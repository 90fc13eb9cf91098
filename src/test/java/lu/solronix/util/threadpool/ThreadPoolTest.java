/*
 * Checks that a pool keeps running tasks after one throws, runs them on its own WorkerThreads,
 * that complete waits for all of them, and that stop ends every worker.
 */
package lu.solronix.util.threadpool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class ThreadPoolTest {

	@Test(timeout = 10000)
	public void runsEveryTaskEvenWhenOneThrows() {
		ThreadPool pool = new ThreadPool(3);
		AtomicInteger onPool = new AtomicInteger();
		// This first task throws, and the 20 tasks after it must still run.
		pool.assign(() -> {
			throw new IllegalStateException("task fails");
		});
		for (int i = 0; i < 20; i++) {
			pool.assign(() -> {
				// Only runs on a WorkerThread are counted, so a task run on the caller's thread
				// would leave the count short.
				if (Thread.currentThread() instanceof WorkerThread) {
					onPool.incrementAndGet();
				}
			});
		}
		// complete returns only after all 21 tasks have ended, so the count can be checked right
		// away.
		pool.complete();
		assertEquals(20, onPool.get());
		pool.stop();
	}

	@Test(timeout = 10000)
	public void stopEndsEveryWorker() throws InterruptedException {
		ThreadPool pool = new ThreadPool(3);
		List<Thread> workers = new ArrayList<Thread>();
		// Finds this pool's workers among all live threads by their owner field.
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t instanceof WorkerThread && ((WorkerThread) t).owner == pool) {
				workers.add(t);
			}
		}
		assertEquals(3, workers.size());
		pool.stop();
		for (Thread t : workers) {
			// join waits up to 5 seconds for each worker to end after stop.
			t.join(5000);
			assertFalse(t.isAlive());
		}
	}
}
