/*
 * SnackbarMessage subtype holding two lists, filters and items, both null until assigned.
 */
package app.model;

import java.util.ArrayList;

import app.ui.SnackbarMessage;

public final class CouponListState extends SnackbarMessage
{

    public ArrayList filters;
    public ArrayList items;

    public CouponListState()
    {
    }
}
