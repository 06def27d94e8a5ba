package app.klarna;

import androidx.lifecycle.c1_2;

import api.repository.CouponViewModel;

public final class KlarnaViewModel extends c1_2 {
   /**
    * The fields start as null and 0 until a caller assigns them.
    */
   public CouponViewModel repository;
   public String clientToken;
   public int id;
}
