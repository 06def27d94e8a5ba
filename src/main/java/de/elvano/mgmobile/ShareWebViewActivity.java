/*
 * Opens a Facebook or Twitter share page in an in-app WebView, sharing either one coupon or the
 * app itself. Callers set the static coupon and type before starting it. onCreate builds a title,
 * link and optional message from them and wraps the link in the sharer URL for type 0 or 1; any
 * other type loads the bare link. For URLs containing facebook, the WebViewClient writes the
 * message into the page's first textarea, and every followed link stays in the same WebView.
 */
package de.elvano.mgmobile;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import de.elvano.mgmobile.customcontrol.ExtendedActivity;
import de.elvano.mgmobile.data.UserData;
import de.elvano.mgmobile.object.Coupon;

import java.net.URLEncoder;

public class ShareWebViewActivity extends ExtendedActivity {
	private WebView webView = null;

	/**
	 * Read only in onCreate, so both must be set before the activity starts. type 0 builds a
	 * Facebook sharer link, 1 a Twitter one.
	 */
	public static Coupon coupon;
	public static int type;

	@SuppressLint({ "SdCardPath", "SetJavaScriptEnabled" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.content_webview);
		getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);

		webView = (WebView) findViewById(R.id.webViewContent);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setJavaScriptEnabled(true);
		// Makes MyJavaScriptInterface reachable from page scripts under the name HTMLOUT.
		webView.addJavascriptInterface(new MyJavaScriptInterface(), "HTMLOUT");

		String title = "";
		String url = "";
		String message = "";

		// With a coupon, the link points to the coupon's page by id and the title is its name. For
		// Twitter the title becomes a whole sentence and no message is built.
		if(coupon != null) {
			title = coupon.getCoupon_name();
			url = "http://vouchers.example/Gutschein/_" + coupon.getCoupon_id();
			if(type == 1) {
				title = "Der Gutschein '" + coupon.getCoupon_name() + "' gef\u00e4llt mir:";	
			} else {
				// the name ends up inside a single-quoted JavaScript string
				String escapedName = coupon.getCoupon_name() == null ? null
						: coupon.getCoupon_name().replace("\\", "\\\\").replace("'", "\\'");
				// The \\' in the Java source becomes \' in the JavaScript literal, so the quotes
				// around the name survive. A name Tom's has already become Tom\'s through the
				// escaping above.
				message = "Der Gutschein \\'" + escapedName + "\\' (" + url + ") gef\u00e4llt mir:";
			}
		} else {
			// Without a coupon the app itself is shared. A user whose preferences hold a
			// recommendation code gets it added to the Twitter text or to the longer message;
			// otherwise a message without a code is used.
			title = "Mobile Gutscheine App";
			url = "http://android.vouchers.example";
			if (type == 1) {
				StringBuilder t = new StringBuilder("Geniale 2:1-Deals von Restaurants & Freizeit!!!");
				if (UserData.getUserData() != null && UserData.getUserData().getUser_pref().getEc_code() != null)
					t.append(" Code f\u00fcr einen GRATIS-GUTSCHEIN: ").append(UserData.getUserData().getUser_pref().getEc_code());
				t.append(".\nApp Mobile Gutscheine:");
				title = t.toString();
			} else {
				if (UserData.getUserData() != null && UserData.getUserData().getUser_pref().getEc_code() != null)
					message = "Hallo,\n\n" +
							"ich habe eine tolle Android App entdeckt, mit der ihr jede Menge richtig guter Gutscheine zur Verf\u00fcgung habt! " +
							"Die App hei\u00dft Mobile Gutscheine und ihr k\u00f6nnt damit Gutscheine spontan, auch unterwegs, direkt \u00fcber euer Smartphone einl\u00f6sen oder auch bequem zu Hause ausdrucken!\n" +
							"\n" +
							"Da ich bereits registriert bin, habe ich einen pers\u00f6nlichen Empfehlungscode erhalten, den ich gerne an euch weitergeben will. " +
							"Mit diesem Code erhaltet ihr einen Gutschein eurer Wahl gratis! So k\u00f6nnt ihr die App und die tollen Gutscheine mal testen und euch selbst \u00fcberzeugen!\n" +
							"\n" +
							"Mein pers\u00f6nlicher Empfehlungscode lautet: " + UserData.getUserData().getUser_pref().getEc_code() + "\n" +
							"\n" +
							"Mobile Gutscheine ist echt eine tolle Sache, da ihr hier deutschlandweit \u00fcber 6000 2:1-Gutscheine und tausende weitere Gutscheine mit Rabattwerten von bis zu 80 % nutzen k\u00f6nnt. " +
							"Und viele davon auch direkt in eurer Region!\n" +
							"\n" +
							"Ihr findet Gutscheine aus den Kategorien Essen & Trinken, Freizeit, Wellness & Spa, Shopping, Hotels, Reise und Dienstleistung. Mit den " +
							"2:1-Gutscheinen erhaltet ihr dann beispielsweise beim Besuch eines Restaurants mit zwei Personen das zweite Hauptgericht gratis " +
							"oder ihr geht ins Kino, in die Therme oder in einen Freizeitpark und bekommt den zweiten Eintritt umsonst! " +
							"Zwei genie\u00dfen, aber nur einer zahlt! Ist doch genial, oder?\n" +
							"\n" + 
							"Den Empfehlungscode k\u00f6nnt ihr bei eurer Registrierung eingeben und bekommt so euren Gratis-Gutschein. Anmelden k\u00f6nnt ihr " +
							"euch \u00fcber die Homepage https://vouchers.example/Registrieren?gift_code=" + UserData.getUserData().getUser_pref().getEc_code() + " oder direkt \u00fcber die App, " +
							"die ihr hier: http://android.vouchers.example kostenlos herunterladen k\u00f6nnt!\n" +
							"\n" +
							"Keine Angst, ihr verpflichtet euch damit zu nichts, sondern k\u00f6nnt einfach mal unverbindlich einen Gutschein testen!\n" +
							"\n" +
							"\n" +
							"Viel Spa\u00df beim Ausprobieren und liebe Gr\u00f6\u00dfe!";
				else
					message = "Hallo,\n\n" +
							"ich habe eine tolle Android App entdeckt, mit der ihr jede Menge richtig guter Gutscheine zur Verf\u00fcgung habt! " +
							"Die App hei\u00dft Mobile Gutscheine und ihr k\u00f6nnt damit Gutscheine spontan, auch unterwegs, direkt \u00fcber euer Smartphone einl\u00f6sen oder auch bequem zu Hause ausdrucken!\n" +
							"\n" +
							"Mobile Gutscheine ist echt eine tolle Sache, da ihr hier deutschlandweit \u00fcber 6000 2:1-Gutscheine und tausende weitere Gutscheine mit Rabattwerten von bis zu 80 % nutzen k\u00f6nnt. " +
							"Und viele davon auch direkt in eurer Region!\n" +
							"\n" +
							"Ihr findet Gutscheine aus den Kategorien Essen & Trinken, Freizeit, Wellness & Spa, Shopping, Hotels, Reise und Dienstleistung. Mit den " +
							"2:1-Gutscheinen erhaltet ihr dann beispielsweise beim Besuch eines Restaurants mit zwei Personen das zweite Hauptgericht gratis " +
							"oder ihr geht ins Kino, in die Therme oder in einen Freizeitpark und bekommt den zweiten Eintritt umsonst! " +
							"Zwei genie\u00dfen, aber nur einer zahlt! Ist doch genial, oder?\n" +
							"\n" +
							"Anmelden k\u00f6nnt ihr euch \u00fcber die Homepage https://vouchers.example/Registrieren oder direkt \u00fcber die App, " +
							"die ihr hier: http://android.vouchers.example kostenlos herunterladen k\u00f6nnt!\n" +
							"\n" +
							"\n" + 
							"Viel Spa\u00df beim Ausprobieren und liebe Gr\u00fc\u00dfe!";
			}
		}

		if(type == 0) {
			// Only the title is URL-encoded, so Mobile Gutscheine App becomes
			// Mobile+Gutscheine+App; the link is inserted unencoded. The one-argument encode uses
			// the platform default charset.
			url = "http://www.facebook.com/sharer.php?u=" + url + "&t=" + URLEncoder.encode(title);
		} else if(type == 1) {
			url = "https://twitter.com/share?url=" + url + "&text=" + URLEncoder.encode(title);
		}

		// Turns each newline into a backslash followed by n, so the message fits on one line of
		// the injected single-quoted JavaScript string and becomes newlines again there.
		final String msg = message.replace("\n", "\\n");

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap facIcon) {
				// The same script runs when a facebook URL starts and when it finishes loading. If
				// no textarea exists yet, the if guard makes the script do nothing, and the later
				// run can still fill it.
				if (url.contains("facebook"))
					view.loadUrl("javascript:"+
							"var textarea = document.querySelector('textarea'); " +
							"if(textarea) { textarea.value = '" + msg + "'; }");
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				if (url.contains("facebook"))
					view.loadUrl("javascript:"+
							"var textarea = document.querySelector('textarea'); " +
							"if(textarea) { textarea.value = '" + msg + "'; }");
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loads every navigation in this WebView itself and returns true, so links are not
				// handed to another app.
				view.loadUrl(url);
				return true;
			}
		});
		webView.setWebChromeClient(new WebChromeClient());
		webView.loadUrl(url);

	}

	/**
	 * Holds the methods page scripts reach through HTMLOUT; processHTML writes the HTML it
	 * receives to standard output.
	 */
	class MyJavaScriptInterface {
		@SuppressWarnings("unused")
		public void processHTML(String html) {
			System.out.print(html);
		}
		@SuppressWarnings("unused")
		public void pasteToFacebook(String val) {

		}
	}
}
