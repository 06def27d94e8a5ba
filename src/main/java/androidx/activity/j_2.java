package androidx.activity;

import android.content.Context;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.webkit.WebView;

import app.internalbrowser.PrintInterface;

/**
 * Runnables posted to the main thread, one class for several call sites; the case id picks the
 * body.
 */
public final class j_2 implements Runnable {

    public final Object target;
    public final int caseId;

    public j_2(Object target, int caseId) {
        this.target = target;
        this.caseId = caseId;
    }

    @Override
    public void run() {
        switch (caseId) {
            case 26: {
                // window.print() of the internal browser's page: the page goes to the system's
                // print service, named by its title (or its address while it has none).
                WebView webView = ((PrintInterface) target).webView;
                PrintManager printManager = (PrintManager) webView.getContext().getSystemService(Context.PRINT_SERVICE);
                String jobName = webView.getTitle() != null && !webView.getTitle().isEmpty() ? webView.getTitle() : String.valueOf(webView.getUrl());
                printManager.print(jobName, webView.createPrintDocumentAdapter(jobName), new PrintAttributes.Builder().build());
                break;
            }
            default:
                break;
        }
    }
}
