package de.elvano.mgmobile.db.tables;

import gc.u_2;

/**
 * No constructor is declared, so a new instance starts with every number at 0, isRefunded false
 * and transactionId null.
 */
public class PaymentTable {
    public long id;
    public long couponId;
    public long userId;
    public String transactionId;
    public double amount;
    public boolean isRefunded;
    public int status;
    /**
     * The columns of the payment table, named as the table adapters read and write them; the date
     * is as the server sends it.
     */
    public long bsId;
    public long paymentDate;
    public String paymentService;
    public float paymentValue;
    public int paymentType;
    public boolean isPublic;

    /**
     * All seven columns must match. The value is compared with ==, so a NaN value never equals
     * anything.
     */
    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof PaymentTable)) {
            return false;
        }
        PaymentTable paymentTable = (PaymentTable) obj;
        return paymentTable.bsId == this.bsId && paymentTable.couponId == this.couponId && paymentTable.paymentDate == this.paymentDate && u_2.d(paymentTable.paymentService, this.paymentService) && paymentTable.paymentValue == this.paymentValue && paymentTable.isPublic == this.isPublic && paymentTable.paymentType == this.paymentType;
    }
}
