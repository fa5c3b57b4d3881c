package ad.session;

import android.webkit.WebMessage;
import android.webkit.WebMessagePort;

import java.util.List;

import lang.Equality;
import text.Splitter;

// Handles web messages broadcasts.
public final class WebMessageHandler extends WebMessagePort.WebMessageCallback {
   public final WebBridge bridge;

   @Override
   public final void onMessage(WebMessagePort port, WebMessage message) {
      // Messages have the form "<bridge id>:<json>".
      if (message != null) {
         String messageStr = message.getData();
         if (messageStr != null) {
            WebBridge webBridge = this.bridge;
            Splitter delim = new Splitter(":");
            // A limit of 2 splits at the first colon only, so colons inside the JSON stay in the
            // second part.
            List<String> split = delim.split(messageStr, 2);
            // Messages with no colon, or with another bridge's id, are dropped without any log.
            if (split.size() == 2) {
               if (Equality.areEqual(split.get(0), webBridge.bridgeId)) {
                  Bundle2 bundle = Json.parse(split.get(1), null);
                  AdSettings.instance().messages().handle(bundle);
               }
            }
         }
      }
   }

   public WebMessageHandler(WebBridge bridge) {
      super();
      this.bridge = bridge;
   }
}
