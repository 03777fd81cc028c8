// Stand-in for SCardView (com.meetsl.scardview, not served): a card whose rounded background,
// shadow and padding come from app.cardview's CardViewImpl, through the CardViewDelegate it is.
package com.meetsl.scardview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.cardview.CardViewDelegate;
import app.cardview.CardViewImpl;
import app.cardview.ShadowDirection;

public class SCardView extends FrameLayout implements CardViewDelegate {
    private static final CardViewImpl IMPL = new SCardViewImpl();

    private Drawable cardBackground;

    public SCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // white card, 4 dp corners, 2 dp shadow below and right, all corners round, default shadow colours
        CardViewImpl.CardViewImplDefaults.initialize(IMPL, this, context, ColorStateList.valueOf(Color.WHITE),
                4 * density, 2 * density, 2 * density, ShadowDirection.directionRb, 0, 0, 0, 0x300, null);
    }

    @Override
    public Drawable getCardBackground() {
        return cardBackground;
    }

    @Override
    public void setCardBackground(Drawable drawable) {
        cardBackground = drawable;
        setBackground(drawable);
    }

    @Override
    public boolean getUseCompatPadding() {
        return true;
    }

    @Override
    public boolean getPreventCornerOverlap() {
        return true;
    }

    @Override
    public void setShadowPadding(int left, int top, int right, int bottom) {
        setPadding(left, top, right, bottom);
    }

    @Override
    public void setMinWidthHeightInternal(int width, int height) {
        setMinimumWidth(width);
        setMinimumHeight(height);
    }

    @Override
    public View getCardView() {
        return this;
    }
}
