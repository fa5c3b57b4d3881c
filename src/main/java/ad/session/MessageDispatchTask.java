package ad.session;

// Forwards a message to the page's JS layer, if messages are enabled.
public final class MessageDispatchTask implements Runnable {
   public final WebBridge bridge;
   public final String message;

   @Override
   public final void run() {
      // When messages are disabled, this message is dropped rather than held back.
      if (bridge.getEnableMessages()) {
         // The message is inserted without quoting, so it must already be a valid script
         // expression.
         String script = android.support.v4.media.b_2.a("NativeLayer.dispatch_messages(ADC3_update(").append(this.message)
               .append("), '").append(bridge.bridgeId).append("');").toString();
         this.bridge.runScript(script);
      }
   }

   public MessageDispatchTask(WebBridge bridge, String message) {
      super();
      this.bridge = bridge;
      this.message = message;
   }
}
