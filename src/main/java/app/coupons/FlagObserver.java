/*
 * Every branch sets the first entry of the shared Boolean array to true whatever value arrives, so
 * the array's holder can see afterwards that a value was observed.
 */
package app.coupons;

import androidx.lifecycle.f0_2;

public final class FlagObserver implements f0_2
{
    public final int kind;
    public final Boolean[] flags;

    public FlagObserver(Boolean[] flags, int kind)
    {
        this.kind = kind;
        this.flags = flags;
    }

    @Override
    public final void a(Object parameter)
    {
        switch(kind)
        {
            default:
                flags[0] = true;
                break;

            case 0:
                flags[0] = true;
                break;
        }
    }
}
