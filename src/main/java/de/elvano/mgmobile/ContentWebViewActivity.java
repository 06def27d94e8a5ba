package de.elvano.mgmobile;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import de.elvano.mgmobile.customcontrol.ExtendedActivity;
import de.elvano.mgmobile.helper.APIRequest;
import de.elvano.mgmobile.helper.Global;

import java.util.List;
import java.util.Map;

public class ContentWebViewActivity extends ExtendedActivity {

	/**
	 * One-shot inputs set before launch; onCreate reads them and then resets both to null, so a
	 * later launch does not reuse them.
	 */
	public static String content;
	public static String url;

	private WebView webView = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_webview);

		webView = (WebView) findViewById(R.id.webViewContent);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setSupportZoom(true);

		// handle mgmobile:// URIs
		Intent intent = getIntent();
		Uri data = intent.getData();
		// The name is URI-encoded before it is placed into the request, and it takes priority over
		// a preset url.
		if (data != null && data.getHost().equalsIgnoreCase("content")) {
			List<String> name = data.getQueryParameters("name");
			if (name.size() > 0)
				content = Uri.encode(name.get(0));
		}

		if (content != null) {
			url = new APIRequest("content", content + "&format=txt").getUrl();
		}

		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(new MyJavaScriptInterface(),
				"HTMLOUT");

		if (url != null && url.length() > 0) {
			// Removes an "&oswsid=" parameter with an alphanumeric value before loading; with no
			// url to load, the activity closes at once.
			url = url.replaceAll("[&]oswsid[=][A-Za-z0-9]+", "");
			webView.loadUrl(url);
		} else {
			finish();
		}

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Log.d("url", url);

				// Matching is done on the lowercased URL without its fragment; the fragment is
				// kept and appended to API content URLs.
				String nextUrl = url.toLowerCase(), urlHash = "";
				if (url.contains("#")) {
					urlHash = url.substring(url.indexOf("#"));
					nextUrl = nextUrl.substring(0, url.indexOf("#"));
				}
				
				Map params = Global.getParamsOfUrl(nextUrl);
				// A target=webview query parameter lets the WebView load the link itself,
				// unchanged.
				if (params.containsKey("target") && "webview".equals(params.get("target"))) {
					return false;
				}
				
				String apiContent = null;
				if (nextUrl.endsWith("/so-funktionierts")) {
					apiContent = "regeln";
				} else if (nextUrl.endsWith("/faq-hilfe")) {
					apiContent = "hilfe";
				} else if (nextUrl.endsWith("/symbol-legende")) {
					apiContent = "legende";
				} else if (nextUrl.endsWith("/datenschutz")) {
					apiContent = "datenschutz";
				} else if (nextUrl
						.endsWith("/allgemeinen-geschaeftsbedingungen-agb")) {
					apiContent = "agb";
				} else if (nextUrl.endsWith("/gutschein-supporter-so-funktionierts")) {
					apiContent = "empfehler-sofunktionierts";
				} else if (nextUrl
						.contains("registry-one.example/gutschein/")
						|| nextUrl
								.contains("registry-two.example/gutschein/")) {
					// Takes the coupon id from after the last underscore, e.g.
					// ".../gutschein/name_123" becomes coupon_id=123.
					nextUrl = "mgmobile://couponbyid?coupon_id="
							+ nextUrl.substring(nextUrl.lastIndexOf("_") + 1);
					Intent intent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(nextUrl));
					startActivity(intent);
					return true;
				}

				String nextContent = apiContent != null ? new APIRequest(
						"content", apiContent + "&format=txt").getUrl()
						+ urlHash : url;
				nextContent = nextContent.replaceAll(
						"[&]oswsid[=][A-Za-z0-9]+", "");

				view.loadUrl(nextContent);

				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// After each page load, the page's full HTML is passed to the registered HTMLOUT
				// interface.
				view.loadUrl("javascript:window.HTMLOUT.processHTML(document.documentElement.outerHTML);");
			}
		});

		content = null;
		url = null;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuItem backMenuItem = menu.add(0, 1, 0, "Zurück");
		backMenuItem.setIcon(android.R.drawable.ic_media_previous);
		backMenuItem.setVisible(webView.canGoBack());

		menu.add(0, 2, 0, "Neuladen");

		MenuItem forwardMenuItem = menu.add(0, 3, 0, "Vor");
		forwardMenuItem.setIcon(android.R.drawable.ic_media_next);
		forwardMenuItem.setVisible(webView.canGoForward());

		return true;
	}

	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		// Refreshes back and forward visibility every time the menu opens, since
		// onCreateOptionsMenu sets it only once.
		MenuItem item = menu.findItem(1);
		if (item != null)
			item.setVisible(webView.canGoBack());

		item = menu.findItem(3);
		if (item != null)
			item.setVisible(webView.canGoForward());

		return super.onMenuOpened(featureId, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 1:
			webView.goBack();
			return true;
		case 2:
			webView.reload();
			return true;
		case 3:
			webView.goForward();
			return true;
		default:
			return false;
		}
	}

	/* An instance of this class will be registered as a JavaScript interface */
	class MyJavaScriptInterface {
		@SuppressWarnings("unused")
		public void processHTML(String html) {
		}
	}
}
