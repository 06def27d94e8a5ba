/*
 * Holds the scrollToTop navigation argument in a map and reads it back from a Bundle. fromBundle
 * always stores a Boolean under scrollToTop, and getScrollToTop unboxes that entry. equals,
 * hashCode and toString all go through getScrollToTop.
 */
package app.coupons2;

import android.os.Bundle;

import java.util.HashMap;

public final class CouponOverviewArgs
{

    public final HashMap values = new HashMap();

    public CouponOverviewArgs()
    {
    }

    public static CouponOverviewArgs fromBundle(Bundle bundle)
    {
        CouponOverviewArgs couponoverviewfragmentargs = new CouponOverviewArgs();
        bundle.setClassLoader(CouponOverviewArgs.class.getClassLoader());
        boolean flag;
        if (bundle.containsKey("scrollToTop"))
        {
            flag = bundle.getBoolean("scrollToTop");
            couponoverviewfragmentargs.values.put("scrollToTop", Boolean.valueOf(flag));
        } else
        {
            // A bundle without the key reads as false, the same value SearchClickListener puts
            // explicitly.
            couponoverviewfragmentargs.values.put("scrollToTop", Boolean.valueOf(false));
        }
        return couponoverviewfragmentargs;
    }

    public final boolean getScrollToTop()
    {
        return ((Boolean)values.get("scrollToTop")).booleanValue();
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null || getClass() != obj.getClass())
        {
            return false;
        }
        CouponOverviewArgs other = (CouponOverviewArgs)obj;
        // Two instances differ if only one of them holds the key; otherwise their values decide.
        if (values.containsKey("scrollToTop") != other.values.containsKey("scrollToTop"))
        {
            return false;
        }
        return getScrollToTop() == other.getScrollToTop();
    }

    @Override
    public final int hashCode()
    {
        byte byte0 = 1;
        if (!getScrollToTop())
        {
            byte0 = 0;
        }
        // Gives 32 for true and 31 for false.
        return byte0 + 31;
    }

    @Override
    public final String toString()
    {
        return (new StringBuilder()).append("CouponOverviewFragmentArgs{scrollToTop=").append(getScrollToTop()).append("}").toString();
    }
}
