package ad.session;

import java.util.ArrayList;
import java.util.Collections;

public final class DeviceInfoTask implements Runnable {
   public final AdEvent event;

   @Override
   public final void run() {
      DeviceInfo info = AdSettings.instance().deviceInfo();
      // Base info is always first in the merge list; ready info follows, primary before secondary.
      ArrayList<Bundle2> requestList = new ArrayList<>(Collections.singletonList(info.baseInfo()));
      // Info that is not ready yet is fetched through the queue.
      TaskQueue queue = new TaskQueue();
      if (!info.primaryTimer.done) {
         queue.add(new DelayedFetch(info));
      } else {
         requestList.add(info.primaryInfo());
      }

      if (!info.secondaryTimer.done) {
         queue.add(new SecondaryFetch(info));
      } else {
         requestList.add(info.secondaryInfo());
      }

      if (!queue.tasks.isEmpty()) {
         // Fetches for unready info run only here, so their results come after any ready info.
         requestList.addAll(queue.runAll());
      }

      Bundle2 bundle = Json.merge(requestList.toArray(new Bundle2[0]));
      // Merging happens on this thread; the reply is sent on the main thread.
      MainThread.post(new Runnable() {
         @Override
         public final void run() {
            DeviceInfoTask.this.event.reply(bundle).send();
         }
      });
   }

   public DeviceInfoTask(AdEvent event) {
      this.event = event;
   }
}
