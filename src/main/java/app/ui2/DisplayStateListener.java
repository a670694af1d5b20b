/*
 * Keeps the last seen on or off state of display 0 in displayOn and acts only when a new state
 * differs from it. onDisplayChanged routes each event by displayType, while added and removed
 * events do nothing.
 */
package app.ui2;

import android.hardware.display.DisplayManager;

import app.logging.Log2;
import com.aldevan.solsavel.view.MoPubBannerAdView;

/**
 * Watches display 0 and forwards on/off changes to the target. With displayType 0 the target must
 * be a MoPubBannerAdView; any other type only logs the flips.
 */
public final class DisplayStateListener implements DisplayManager.DisplayListener {
   public final DisplayManager displayManager;
   /**
    * Starts true, so an event saying the display is on does nothing at first. Only a switch to
    * off, and a later switch back to on, trigger an action.
    */
   public boolean displayOn;
   public final int displayType;
   public final Object target;


   /** Display type 0: target is a MoPubBannerAdView. */
   public DisplayStateListener(Object target, DisplayManager displayManager) {
      this(target, displayManager, 0);
   }

   public DisplayStateListener(Object target, DisplayManager displayManager, int displayType) {
      this.displayType = displayType;
      this.target = target;
      this.displayManager = displayManager;
      this.displayOn = true;
   }

 
   private final void handleDisplayAdded(int displayId) {
   }



   /**
    * Events for any display other than id 0 are ignored.
    */
   private final void handleDisplayChanged(int displayId) {
      boolean isOn;
      if (displayId == 0) {
         // State 1 is Display.STATE_OFF.
         if (this.displayManager.getDisplay(displayId).getState() != 1) {
            // Any state other than off, such as a doze state, counts as on.
            isOn = true;
         } else {
            isOn = false;
         }

         if (isOn != this.displayOn) {
            this.displayOn = isOn;
            // The cast throws ClassCastException if the target is not a MoPubBannerAdView, so type
            // 0 needs that target.
            MoPubBannerAdView adView = (MoPubBannerAdView)this.target;
            adView.isVisibleOnWindow = isOn;
         }
      }

   }

 


   private final void handleDisplayRemoved(int displayId) {
   }



   private final void handleDisplayState(int displayId) {
      boolean isOn;
      if (displayId == 0) {
         // Uses the same on or off rule as handleDisplayChanged, but only logs the change.
         if (this.displayManager.getDisplay(displayId).getState() != 1) {
            isOn = true;
         } else {
            isOn = false;
         }

         if (isOn != this.displayOn) {
            this.displayOn = isOn;
            // No in-call proximity sensor is part of this dialer, so the flip is only logged.
            Log2.log(4, "ProximitySensor.onDisplayStateChanged", "isDisplayOn: %b", isOn);
         }
      }

   }

   @Override
   public final void onDisplayAdded(int displayId) {
      int type = this.displayType;
   }

  
   @Override
   public final void onDisplayChanged(int displayId) {
      int type = this.displayType;
      // Type 0 updates the banner's visibility flag, and every other type goes to the logging
      // handler.
      switch(type) {
      case 0:
         this.handleDisplayChanged(displayId);
         break;
      default:
         this.handleDisplayState(displayId);
      }

   }

 
   @Override
   public final void onDisplayRemoved(int displayId) {
      int type = this.displayType;
   }
}
