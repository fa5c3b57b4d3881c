package ad.session;

import java.util.concurrent.Callable;

// Waits up to the timeout for the primary timer, then returns the primary info.
public final class DelayedFetch implements Callable {
   public final DeviceInfo info;
   public final long timeoutMs;

   @Override
   public final Object call() throws Exception {
      Timer timer = this.info.primaryTimer;
      if (!timer.done) {
         long timeout = this.timeoutMs;
         // A zero or negative timeout skips the wait.
         if (timeout > 0L) {
            timer.await(timeout);
         }
      }

      // Returns the primary info even if the timer did not finish within the 2000 ms wait.
      return this.info.primaryInfo();
   }

   public DelayedFetch(DeviceInfo info) {
      this.info = info;
      this.timeoutMs = 2000L;
   }
}
