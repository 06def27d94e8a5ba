/*
 * Compound tile view that inflates desktop_item into itself and shows an image, a title and a
 * numeric badge. It keeps its own enabled flag instead of the View one. While that flag is false,
 * the touch listener consumes events, so no press tint or click happens, and lowered alpha dims
 * the tile. When enabled, the touch listener tints the image while pressed and returns false, so
 * the platform still turns the gesture into a click, which internalListener forwards to the
 * OnClickedListener. With autoEnableOnBadge set, each badge update also enables or disables the
 * tile.
 */
package de.elvano.mgmobile.customcontrol;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.elvano.mgmobile.R;

public class DesktopItem extends RelativeLayout {

    public interface OnClickedListener {
        void onClicked(DesktopItem desktopItem);
    }

    private ImageView itemImage = null;
    private TextView itemTitle = null;
    private TextView itemBadge = null;

    private String title = null;
    private int imageResourceId = 0;
    private String itemId = null;
    private int titleColor = 0;
    private int badgeNumber = 0;

    /**
     * Separate from View's enabled state, which setEnabled below leaves untouched, so touches
     * still arrive and are gated here.
     */
    private boolean enabled = true;
    private boolean autoEnableOnBadge = false;

    private OnClickedListener listener = null;

    private OnTouchListener touchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Consuming the event keeps the base touch handling from running, so a disabled tile
            // gets neither tint nor click.
            if(!enabled) return true;

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Start - define colors.
                itemImage.getBackground().setColorFilter(Color.argb(200, 100, 100, 100), PorterDuff.Mode.MULTIPLY);
            } else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                // Action-up - clear colors.
                itemImage.getBackground().setColorFilter(null);
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // Finger moved in view - check if finger still in view.
                float x = event.getX();
                float y = event.getY();

                // Coordinates are relative to the view, so anything outside 0..width and 0..height
                // means the finger has left the tile.
                if (x < 0 || x > v.getWidth() || y < 0 || y > v.getHeight()) {
                    // Finger outside view - clear colors.
                    itemImage.getBackground().setColorFilter(null);
                    return false;
                }
            }
            // Returning false lets the View's own handling continue and produce the click that
            // reaches internalListener.
            return false;
        }
    };

    private OnClickListener internalListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Checked again here because a click can also be triggered without going through the
            // touch listener.
            if(listener != null && enabled) {
                listener.onClicked((DesktopItem)v);
            }
        }
    };

    public DesktopItem(Context context) {
        super(context);
        initItem(context, null, 0);
    }

    public DesktopItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initItem(context, attrs, 0);
    }

    public DesktopItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initItem(context, attrs, defStyle);
    }

    private void initItem(Context context, AttributeSet attributeSet, int defStyle) {
        // Attaching to this view makes the layout's children its own, so the findViewById calls
        // below resolve.
        LayoutInflater.from(context).inflate(R.layout.desktop_item, this, true);
        itemImage = (ImageView) findViewById(R.id.itemImage);
        itemTitle = (TextView) findViewById(R.id.itemTitle);
        itemBadge = (TextView) findViewById(R.id.itemBadge);
        setOnClickListener(internalListener);
        setOnTouchListener(touchListener);

        if(attributeSet != null) {
            // Attributes are matched by plain name in any namespace; an image set this way leaves
            // imageResourceId at 0, and titleColor goes through Color.parseColor, which throws on
            // an unrecognised colour string.
            for(int i = 0; i < attributeSet.getAttributeCount(); ++i) {
                if (attributeSet.getAttributeName(i).equals("title")) {
                    title = attributeSet.getAttributeValue(i);
                    itemTitle.setText(title);
                } else if (attributeSet.getAttributeName(i).equals("image")) {
                    itemImage.setBackgroundResource(attributeSet.getAttributeResourceValue(i, 0));
                } else if (attributeSet.getAttributeName(i).equals("titleColor")) {
                    titleColor = Color.parseColor(attributeSet.getAttributeValue(i));
                    itemTitle.setTextColor(titleColor);
                }
            }
        }
    }

    public String getTitle() { return title; }

    public void setTitle(String title) {
        this.title = title;
        this.itemTitle.setText(title);
    }

    public int getTitleColor() { return titleColor; }

    public void setTitleColor(int color) { this.titleColor = color; itemTitle.setTextColor(titleColor); }

    @Override
    public boolean isEnabled() { return enabled; }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // Assumes the image and badge both have a background drawable; disabled gives alpha 100 on
        // the image and 150 on badge and title.
        itemImage.getBackground().setAlpha(enabled ? 255 : 100);
        itemBadge.getBackground().setAlpha(enabled ? 255 : 150);
        itemTitle.setTextColor(itemTitle.getTextColors().withAlpha(enabled ? 255 : 150));
    }

    public int getBadgeNumber() { return badgeNumber; }

    public void setBadgeNumber(int badgeNumber) {
        this.badgeNumber = badgeNumber;
        String suffix = "";
        // Large counts are capped for display: 12000 is stored as 9999 and shown as "9999+". Zero
        // or negative hides the badge with INVISIBLE, so its space stays reserved.
        if(this.badgeNumber > 9999) { this.badgeNumber = 9999; suffix = "+"; }
        this.itemBadge.setText("" + this.badgeNumber + suffix);
        this.itemBadge.setVisibility(this.badgeNumber > 0 ? VISIBLE : INVISIBLE);

        // Runs after the cap, so any positive count enables the tile and 0 disables it.
        if(autoEnableOnBadge) this.setEnabled(this.badgeNumber > 0);
    }

    public boolean isAutoEnableOnBadge() { return autoEnableOnBadge; }

    public void setAutoEnableOnBadge(boolean autoEnableOnBadge) { this.autoEnableOnBadge = autoEnableOnBadge; }

    public int getImageResourceId() {
        return imageResourceId;
    }

    public void setImageResourceId(int imageResourceId) {
        this.imageResourceId = imageResourceId;
        itemImage.setBackgroundResource(imageResourceId);

        // A new background drawable starts at full alpha, so the current enabled dimming is
        // applied again.
        setEnabled(this.enabled);
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public OnClickedListener getListener() {
        return listener;
    }

    public void setListener(OnClickedListener listener) {
        this.listener = listener;
    }
}
