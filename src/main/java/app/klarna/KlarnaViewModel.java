/*
 * Mutable holder for a repository, a client token and an id, kept across configuration changes by
 * the ViewModel base.
 */
package app.klarna;

import androidx.lifecycle.ViewModel;

import api.repository.CouponViewModel;

public final class KlarnaViewModel extends ViewModel {
   public CouponViewModel repository;
   public String clientToken;
   public int id;
}
