/*
 * Click listener that passes the clicked view to q1_2.b, then calls n on the result with the
 * search action and a bundle.
 */
package app.coupons2;

import android.os.Bundle;
import android.view.View;

import de.elvano.mgmobile.R;

import e2.w_2;

import java.util.HashMap;

import app.compat2.q1_2;

public final class SearchClickListener
    implements android.view.View.OnClickListener
{

    public SearchClickListener()
    {
    }

    @Override
    public final void onClick(View view)
    {
        w_2 navcontroller = q1_2.b(view);
        HashMap hashmap = new HashMap();
        Bundle bundle = new Bundle();
        // The map was just built and is empty, so scrollToTop is always put as false here.
        if (hashmap.containsKey("scrollToTop"))
        {
            boolean flag = ((Boolean)hashmap.get("scrollToTop")).booleanValue();
            bundle.putBoolean("scrollToTop", flag);
        } else
        {
            bundle.putBoolean("scrollToTop", false);
        }
        navcontroller.n(R.id.action_global_nav_search, bundle, null);
    }
}
