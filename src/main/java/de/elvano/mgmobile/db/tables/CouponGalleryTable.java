package de.elvano.mgmobile.db.tables;

public class CouponGalleryTable {
    public long id;
    public String imagePath;
    public String thumbnailPath;
    public String caption;
    /**
     * The columns of the gallery table, named as the table adapters read and write them.
     */
    public long couponId;
    public String thumbAddress;
    public String address;
    public String copyright;

    /**
     * Only this constructor sets caption to an empty string. The int constructor leaves it null.
     */
    public CouponGalleryTable() {
        this.caption = "";
    }

    public CouponGalleryTable(int i) {
    }
}
