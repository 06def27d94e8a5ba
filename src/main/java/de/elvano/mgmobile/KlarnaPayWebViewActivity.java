/*
 * Payment web view whose handleUrl closes the screen with RESULT_CANCELED or RESULT_OK when a
 * sofortueberweisung URL carries action=abort or action=success.
 */
package de.elvano.mgmobile;

public class KlarnaPayWebViewActivity extends PayWebViewActivity {
	boolean handleUrl(String url){
		if(url.toLowerCase().contains("https://shop.example/sofortueberweisung") || url.toLowerCase().contains("staging.example/sofortueberweisung")){
			
			if(url.contains("action=abort")){
				setResult(RESULT_CANCELED);
				finish();
			} else if(url.contains("action=success")){
				setResult(RESULT_OK);
				finish();
			} else {
				return false;
			}
			return true;
		}
		
		return false;
	}
}
