/*
 * Key made of a level and a tag. equals needs an equal level and u_2.d to accept both tags.
 * hashCode returns the level alone, so equal keys share a hash, and keys that differ only by tag
 * collide.
 */
package app.model;

import gc.u_2;

public final class CouponKey
{

    public final int level;
    public final String tag;

    public CouponKey(String s, int i)
    {
        level = i;
        tag = s;
    }

    @Override
    public final boolean equals(Object obj)
    {
        boolean flag = false;
        if (obj instanceof CouponKey)
        {
            obj = (CouponKey)obj;
            if (((CouponKey) (obj)).level == level && u_2.d(((CouponKey) (obj)).tag, tag))
            {
                return true;
            }
        }
        return flag;
    }

    @Override
    public final int hashCode()
    {
        return level;
    }
}
