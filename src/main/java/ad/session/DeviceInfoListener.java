package ad.session;

// Asynchronously retrieves device info for an event.
// Disables AdColony on failure.
public final class DeviceInfoListener implements EventListener {
   @Override
   public final void onEvent(final AdEvent event) {
      // When submission fails, no reply is ever sent for this event.
      if (!MainThread.submit(new DeviceInfoTask(event))) {
         AdSettings.instance().logger().report(0, 0, "Error retrieving device info, disabling AdColony.", true);
         AdRequestLog.disable();
      }
   }
}
