package ad.session;

import java.util.ArrayList;
import java.util.Iterator;

// Dispatches a message to the listeners registered for its key.
public final class ListenerNotifier implements Runnable {
   public final EventRouter owner;
   public final String key;
   public final Bundle2 message;

   @Override
   public final void run() {
      EventRouter owner = this.owner;
      String key = this.key;
      Bundle2 message = this.message;

      ArrayList<EventListener> listeners;
      synchronized(owner.listeners) {
         listeners = owner.listeners.get(key);
         // A key with no registered listeners dispatches nothing.
         if (listeners == null) {
            return;
         }

         // Copied under the lock so that dispatch iterates a snapshot, even if listeners are added
         // or removed meanwhile.
         listeners = new ArrayList<>(listeners);
      }

      // Every listener receives the same event object.
      AdEvent event = new AdEvent(message);
      Iterator<EventListener> iterator = listeners.iterator();

      while(iterator.hasNext()) {
         EventListener listener = (EventListener)iterator.next();

         try {
            listener.onEvent(event);
         } catch (RuntimeException e) {
            String error = "" + e.toString();
            AdSettings.instance().logger().report(0, 0, error, true);
            e.printStackTrace();
            // The first failing listener ends dispatch; later listeners never see this event.
            break;
         }
      }
   }

   public ListenerNotifier(EventRouter owner, String key, Bundle2 message) {
      super();
      this.owner = owner;
      this.key = key;
      this.message = message;
   }
}
