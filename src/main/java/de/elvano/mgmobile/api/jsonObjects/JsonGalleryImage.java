package de.elvano.mgmobile.api.jsonObjects;

import j6.b_2;

/**
 * Information about a image.
 */
public class JsonGalleryImage {

    @b_2("copyright")
    public String mCopyright;

    @b_2("image")
    public String mImage;

    @b_2("thumb")
    public String mThumb;

}
