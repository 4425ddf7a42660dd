// Stand-in for the B4A AdMob library (anywheresoftware.b4a.admobwrapper, not served by any registry): no ad service; the banner holds no ad.
package anywheresoftware.b4a.admobwrapper;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

/**
 * Banner ad view. There is no ad service here: the banner is a plain view saying it holds no ad,
 * and LoadAd reports a failure (event FailedToReceiveAd with the reason).
 */
@BA.ShortName("AdView")
public class AdViewWrapper extends ViewWrapper<TextView> {
	static final String NO_AD = "no ad service";

	public void Initialize(BA ba, String EventName, String AdUnitId) {
		TextView v = new TextView(ba.context);
		v.setText("(no ad)");
		v.setGravity(Gravity.CENTER);
		v.setTextColor(Color.GRAY);
		v.setBackgroundColor(Color.rgb(238, 238, 238));
		setObject(v);
		innerInitialize(ba, EventName, true);
	}

	public void LoadAd() {
		ba.raiseEventFromUI(getObject(), eventName + "_failedtoreceivead", NO_AD);
	}

	/** Full screen ad. Nothing is ever loaded: LoadAd raises Ready(False) and Ready stays False. */
	@BA.ShortName("InterstitialAd")
	public static class InterstitialAdWrapper {
		private BA ba;
		private String eventName;

		public void Initialize(BA ba, String EventName, String AdUnitId) {
			this.ba = ba;
			this.eventName = EventName.toLowerCase(BA.cul);
		}

		public void LoadAd() {
			ba.raiseEventFromUI(this, eventName + "_ready", false);
		}

		public boolean getReady() {
			return false;
		}

		/** Shows the loaded ad; there never is one, so this only logs. */
		public void Show() {
			BA.LogInfo("InterstitialAd: no ad to show (" + NO_AD + ")");
		}
	}
}
