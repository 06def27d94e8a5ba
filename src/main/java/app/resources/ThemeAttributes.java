package app.resources;

/**
 * Holds one raw attribute id, so the only valid index is 0.
 */
public abstract class ThemeAttributes
{

    public ThemeAttributes()
    {
    }

    // Raw theme attribute resource ids.
    public static final int attributeIds[] = {
        2130969853
    };

}
