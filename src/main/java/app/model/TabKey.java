package app.model;

import gc.u_2;

/**
 * Equality needs the same level and a tag that passes u_2.d; hashCode depends on the level only.
 */
public final class TabKey
{

    public final int level;
    public final String tag;

    /**
     * Takes the tag first and the level second, the reverse of field order.
     */
    public TabKey(String s, int i)
    {
        level = i;
        tag = s;
    }

    @Override
    public final boolean equals(Object obj)
    {
        boolean flag = false;
        if (obj instanceof TabKey)
        {
            obj = (TabKey)obj;
            if (((TabKey) (obj)).level == level && u_2.d(((TabKey) (obj)).tag, tag))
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
