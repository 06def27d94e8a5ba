/*
 * Shows a payment button fragment in a WebView, clicks it automatically, and closes with RESULT_OK
 * or RESULT_CANCELED depending on where the payment flow ends. payButtonHtml must be set on the
 * static field before the activity starts. It is wrapped in a hidden page whose onload handler
 * follows the first link or submits the first form. The WebViewClient watches navigations and
 * resource loads for balance-overview URLs. After each page load, an injected script calls
 * paySuccess through the HTMLOUT bridge ten seconds after a completion form appears.
 */
package de.elvano.mgmobile;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import de.elvano.mgmobile.customcontrol.ExtendedActivity;

public class PayWebViewActivity extends ExtendedActivity {
    /**
     * Raw HTML placed unescaped into the page body below. It must be set before onCreate runs.
     */
    public static String payButtonHtml;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_webview);

        WebView webView = (WebView)findViewById(R.id.webViewPay);
        webView.getSettings().setJavaScriptEnabled(true);
        // Page scripts can reach this object as window.HTMLOUT; the script injected in
        // onPageFinished calls its paySuccess.
        webView.addJavascriptInterface(new MyJavaScriptInterface(this), "HTMLOUT");
        // The table is hidden. clickPay follows the first link's href, or submits the first form
        // when there is no link, so the user never has to press the embedded button.
        String htmlData = "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no, target-densitydpi=device-dpi;\" />" +
                "<meta http-equiv=\"Content-type\" content=\"text/html; charset=utf-8\">" +
                "<title>titel</title> " +
                "<script type=\"text/javascript\">" +
                "function clickPay() { " +
                "var elements = document.getElementsByTagName(\"a\");" +
                " if(elements.length > 0){ window.location = elements[0].href;} else { " +
                "elements = document.getElementsByTagName(\"form\");" +
                " if(elements.length) { elements[0].submit(); } " +
                " } } </script> </head>" +
                "<body onload=\"clickPay();\" style=\"background-color:#ddd;\"><table style=\"visibility:hidden; width:100%; margin-top:40%; table-layout: auto;\"><tr><td style=\"width:50%\"></td><td id=\"TDButton\" style=\"width:0%; white-space:nowrap;\">" +
                payButtonHtml +
                "</td><td style=\"width:50%\"></td></tr></table></body></html></html>";
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after every page load. If a form with id doneForm exists, it relabels the
                // merchant_return_link element and calls paySuccess after 10000 ms.
                view.loadUrl( "javascript:var submitForm = document.getElementById('doneForm'); if(submitForm){ var elements = document.getElementsByName('merchant_return_link'); if(elements.length) { elements[0].value = 'Zurück zur MG mobile App'; setTimeout(function() { window.HTMLOUT.paySuccess('success'); }, 10000); } } " );
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation stays inside this WebView; URLs accepted by handleUrl are not
                // loaded.
                if(handleUrl(url)) return true;
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                // Only URLs shorter than 100 characters are passed to handleUrl; longer resource
                // URLs go straight to the default handling.
                if (url.length()<100&&handleUrl(url)) {
                    return;
                }
                super.onLoadResource(view, url);
            }

        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                Log.d("onJsConfirm", message);
                // Only the payment site's confirm containing "Kauf abbrechen" gets the native
                // dialog. "Ja" confirms the page's dialog and "Nein" cancels it. Returning true
                // tells the WebView that this code answers the result.
                if (url.contains("mobile.paypal.com")&&message.contains("Kauf abbrechen")) {
                    AlertDialog alertDialog = new AlertDialog.Builder(view.getContext()).create();
                    alertDialog.setTitle("Abbrechen");
                    alertDialog.setMessage("Möchten Sie den Bezahlvorgang abbrechen?");
                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Ja", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                        }
                    });
                    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Nein", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result.cancel();
                        }
                    });
                    alertDialog.show();
                    return true;
                } else {
                    return super.onJsConfirm(view, url, message, result);
                }
            }
        });
        // loadData parses its string as URL-encoded text, so the page is escaped first.
        htmlData = this.saveHtmlData(htmlData);
        webView.loadData(htmlData, "text/html", "UTF-8");

    }
    /**
     * Example: "50%" becomes "50%25" and "a?b" becomes "a%3fb"; all other characters pass through
     * unchanged.
     */
    public static final String saveHtmlData( String data ){
        StringBuilder sb = new StringBuilder(data.length());
        // percent-encode characters that loadData would otherwise misinterpret
        for(char ch : data.toCharArray()){
            if(ch == '%') sb.append("%25");
            else if(ch == '#') sb.append("%23");
            else if(ch == '\'') sb.append("%27");
            else if(ch == '?') sb.append("%3f");
            else sb.append(ch);

        }
        return sb.toString();
    }

    /**
     * Returns true for any URL containing either balance-overview path, even when it has neither
     * pay=2 nor pay=1; the URL is then not loaded and the activity stays open. pay=2 is checked
     * first, so a URL containing both ends as canceled.
     */
    boolean handleUrl(String url) {
        if(url.toLowerCase().contains("voucher-shop.example/guthaben-uebersicht")
                || url.toLowerCase().contains("voucher-registry.example/guthaben-uebersicht")){

            if (url.contains("pay=2"))
            {
                setResult(RESULT_CANCELED);
                finish();
            }
            else if (url.contains("pay=1"))
            {

                setResult(RESULT_OK);
                finish();
            }

            return true;
        }
        return false;
    }

    /**
     * Bridge object that keeps the hosting context and casts it to Activity to set the result and
     * finish.
     */
    class MyJavaScriptInterface
    {
        Context context = null;

        MyJavaScriptInterface(Context context)
        {
            this.context = context;
        }

        public void processHTML(String html)
        {
            System.out.print(html);
        }
        /**
         * msg is not read; every call ends the activity with RESULT_OK.
         */
        @JavascriptInterface
        public void paySuccess(String msg)
        {
            ((Activity)context).setResult(RESULT_OK);
            ((Activity)context).finish();
        }

    }
}
