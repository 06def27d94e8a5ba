/*
 * Holds the state of the coupon detail screen for one coupon id. Callers set couponId, repository,
 * couponViewModel and appSettings before use. The live data getters then create each repository
 * query once and cache it, and getDetailLiveData also attaches a gallery observer and a refresh
 * observer that onCleared later hands back to the same live data. The toggle methods invert the
 * Boolean values behind the expandable texts and the amenities section, and createSocialLinkInfo
 * maps an outbound link to an icon and label by its host.
 */
package app.coupon.detail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;

import androidx.lifecycle.b0_2;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.e0_2;

import api.repository.CouponLoadTask;
import api.repository.CouponViewModel;

import app.coupons.CouponObserver;
import app.coupons.CouponRepository;
import app.coupons.RefreshObserver;
import app.settings.AppSettings;

import common.ScanState;

import com.squareup.picasso.Picasso;

import de.elvano.mgmobile.R;

import androidx.core.content.ContextCompat;

import app.user.ImageLoader;

public final class CouponDetailViewModel extends ViewModel {
    public final String TAG = CouponDetailViewModel.class.getCanonicalName();
    /**
     * Not set by the constructor. Every repository query and CouponLoadTask uses it, so it must be
     * assigned before the first getter or setFavorite call.
     */
    public long couponId;
    public CouponRepository repository;
    public CouponViewModel couponViewModel;
    public Picasso config;
    public ImageLoader imageLoader;
    public AppSettings appSettings;
    public b0_2 detailLiveData;
    public b0_2 amenitiesLiveData;
    /**
     * Each cached live data stays null until its getter first runs, and a non-null value is
     * returned as is on every later call.
     */
    public b0_2 couponLiveData = null;
    public b0_2 voteLiveData;

    public e0_2 showAmenities;
    public boolean detailsLoaded;
    public boolean galleryLoaded;
    /**
     * Kept so onCleared can pass the exact observer instances that getDetailLiveData created. Both
     * stay null if that getter never ran.
     */
    public RefreshObserver couponObserver = null;
    public CouponObserver galleryObserver = null;

    public final e0_2 showAmenitiesText;
    public final e0_2 showSpecialtiesText;

    /**
     * Seeds both text flags with false, so the first toggle of either yields true. showAmenities
     * is left null for toggleShowAmenities to create.
     */
    public CouponDetailViewModel() {
        // noinspection UnnecessaryBoxing
        this.showAmenitiesText = new e0_2(Boolean.valueOf(false));
        this.showSpecialtiesText = new e0_2(Boolean.valueOf(false));
        this.detailsLoaded = false;
        this.galleryLoaded = false;
    }

    /**
     * Returns the icon drawable and the social link text for the passed in link.
     */
    public static ScanState createSocialLinkInfo(Context context, String link) {
        int res = 0;
        ScanState linkInfo = new ScanState();

        // A null or empty link goes straight to the generic web label and icon.
        if (link == null || link.isEmpty()) {
            linkInfo.second = context.getString(R.string.detail_coupon_web_text);
            res = R.drawable.ic_web;
        } else {
            Uri parse = Uri.parse(link);
            if (parse != null) {
                String host = parse.getHost();
                if (host != null) {
                    if (host.endsWith("facebook.com")) {
                        // Facebook
                        linkInfo.second = context.getString(R.string.detail_coupon_facebook_text);
                        res = R.drawable.ic_facebook;
                    } else if (host.endsWith("instagram.com")) {
                        // Instagram
                        linkInfo.second = context.getString(R.string.detail_coupon_instagram_text);
                        res = R.drawable.ic_instagram;
                    } else if (host.endsWith("youtube.com") || host.endsWith("youtu.be")) {
                        // Youtube
                        linkInfo.second = context.getString(R.string.detail_coupon_youtube_text);
                        res = R.drawable.ic_youtube;
                    } else if (host.endsWith("twitter.com")) {
                        // Twitter
                        linkInfo.second = context.getString(R.string.detail_coupon_twitter_text);
                        res = R.drawable.ic_twitter;
                    } else if (host.endsWith("tripadvisor.com") || host.endsWith("tripadvisor.de")) {
                        // Tripadvisor
                        linkInfo.second = context.getString(R.string.detail_coupon_tripadvisor_text);
                        res = R.drawable.ic_tripadvisor;
                    } else if (host.endsWith("tiktok.com")) {
                        // Tik Tok
                        linkInfo.second = context.getString(R.string.detail_coupon_tik_tok_text);
                        res = R.drawable.ic_tiktok;
                    } else if (host.endsWith("yelp.com")) {
                        // Yelp
                        linkInfo.second = context.getString(R.string.detail_coupon_yelp_text);
                        res = R.drawable.ic_yelp;
                    } else if (host.endsWith("pinterest.com") || host.endsWith("pinterest.de")) {
                        // Pinterest
                        linkInfo.second = context.getString(R.string.detail_coupon_pinterest_text);
                        res = R.drawable.ic_pinterest;
                    } else if (host.endsWith("xing.com")) {
                        // Xing
                        linkInfo.second = context.getString(R.string.detail_coupon_xing_text);
                        res = R.drawable.ic_xing;
                    }
                }
            }
        }
        if (res == 0) {
            linkInfo.second = context.getString(R.string.detail_coupon_web_text);
            res = R.drawable.ic_web;
        }
        // Always called with a non-zero resource here, because of the fallback above.
        Drawable drawable = ContextCompat.getDrawable(context, res);
        linkInfo.first = drawable;
        return linkInfo;
    }

    // Removes the observers added in getDetailLiveData()
    @Override
    protected final void onCleared() {
        // Each observer is handed back only if both it and detailLiveData exist, so clearing a
        // model whose detail getter never ran does nothing.
        RefreshObserver refreshObserver = this.couponObserver;
        if (refreshObserver != null) {
            b0_2 liveData = this.detailLiveData;
            if (liveData != null) {
                liveData.j(refreshObserver);
            }
        }

        CouponObserver observer = this.galleryObserver;
        if (observer != null) {
            b0_2 liveData = this.detailLiveData;
            if (liveData != null) {
                liveData.j(observer);
            }
        }
    }

    public final b0_2 getDetailLiveData() {
        b0_2 liveData = this.detailLiveData;
        if (liveData != null) {
            return liveData;
        }
        // Requires repository to be set. The gallery observer is attached before the refresh
        // observer, and because the cached value short-circuits later calls, each observer is
        // attached once per view model.
        this.detailLiveData = this.repository.dao.getCouponDetail(this.couponId);
        this.galleryObserver = new CouponObserver(this.repository, 0);
        this.detailLiveData.f(this.galleryObserver);
        this.couponObserver = new RefreshObserver(this.repository, this.couponId);
        this.detailLiveData.f(this.couponObserver);
        return this.detailLiveData;
    }

    /**
     * @return the images of the coupon's gallery, loaded once like the detail data
     */
    public final b0_2 getRegistrationRequest() {
        b0_2 liveData = this.couponLiveData;
        if (liveData != null) {
            return liveData;
        }
        return this.couponLiveData = this.repository.dao.getImages(this.couponId);
    }

    public final b0_2 getAmenitiesLiveData() {
        b0_2 liveData = this.amenitiesLiveData;
        if (liveData != null) {
            return liveData;
        }
        // Cached in its own field, independent of couponLiveData, so this getter and
        // getRegistrationRequest each create their query on their own first call.
        return this.amenitiesLiveData = this.repository.dao.getImages(this.couponId);
    }

    public final void setFavorite(boolean favorite) {
        // The third CouponLoadTask argument is 1 when marking and 0 when unmarking. The task is
        // handed to couponViewModel.executor instead of being called directly.
        if (favorite) {
            CouponLoadTask task = new CouponLoadTask(this.couponViewModel, this.couponId, 1);
            this.couponViewModel.executor.execute(task);
        } else {
            CouponLoadTask task = new CouponLoadTask(this.couponViewModel, this.couponId, 0);
            this.couponViewModel.executor.execute(task);
        }
    }

    public final void toggleShowAmenitiesText() {
        e0_2 showAmenitiesTextValue = this.showAmenitiesText;
        // The constructor seeds false, so a null value is not expected. If it happens, the value
        // becomes true and a warning is logged, the same outcome as toggling from false.
        if (showAmenitiesTextValue.d() != null) {
            showAmenitiesTextValue.k(Boolean.valueOf(!(Boolean) showAmenitiesTextValue.d()));
        } else {
            showAmenitiesTextValue.k(Boolean.TRUE);
            String tag = TAG;
            String msg = "switchShowAmenitiesText: getValue was null, but this should not happen";
            Log.w(tag, msg);
        }
    }

    public final void toggleShowAmenities() {
        // On the first call, or when the stored value is null, a new object is created holding the
        // inverse of appSettings.showGalleryByDefault instead of inverting, so appSettings must be
        // set by then. With showGalleryByDefault true, the first result is false.
        if (this.showAmenities != null && this.showAmenities.d() != null) {
            this.showAmenities.k(!(boolean) this.showAmenities.d());
        } else {
            this.showAmenities = new e0_2(Boolean.valueOf(!appSettings.showGalleryByDefault));
        }
    }

    public final void toggleShowSpecialtiesText() {
        e0_2 showSpecialtiesTextValue = this.showSpecialtiesText;
        // Mirrors toggleShowAmenitiesText for the specialties text flag.
        if (showSpecialtiesTextValue.d() != null) {
            showSpecialtiesTextValue.k(Boolean.valueOf(!(Boolean) showSpecialtiesTextValue.d()));
        } else {
            showSpecialtiesTextValue.k(Boolean.TRUE);
            String tag = TAG;
            String msg = "mIsShowSpecialtiesText: getValue was null, but this should not happen";
            Log.w(tag, msg);
        }
    }
}
