package de.elvano.mgmobile.db.tables;

public class CouponGalleryTable {
    public long id;
    public String imagePath;
    public String thumbnailPath;
    public String caption;

    /**
     * Only this constructor sets caption to an empty string. The int constructor leaves it null.
     */
    public CouponGalleryTable() {
        this.caption = "";
    }

    public CouponGalleryTable(int i) {
    }
}
