package payments;

import com.selviren.mobile.sdk.core.webview.WebViewStateController;

import ui.component.AppComponent;

/**
 * The SDK's common controller of a payment view: a component that is told when the pages of
 * its web views have loaded.
 */
public abstract class KlarnaComponent implements AppComponent {

    public final WebViewStateController pageLoadListener;

    protected KlarnaComponent(WebViewStateController pageLoadListener) {
        this.pageLoadListener = pageLoadListener;
    }
}
