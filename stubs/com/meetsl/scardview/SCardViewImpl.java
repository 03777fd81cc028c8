// Part of the SCardView stand-in (com.meetsl.scardview, not served): draws a card as a rounded
// GradientDrawable with the platform elevation as its shadow, padded on the shadow's sides.
package com.meetsl.scardview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;

import app.cardview.CardViewDelegate;
import app.cardview.CardViewImpl;
import app.cardview.CornerFlags;
import app.cardview.ShadowDirection;

class SCardViewImpl implements CardViewImpl {

    /**
     * A card's background together with the settings it was drawn from.
     */
    private static class Card extends GradientDrawable {
        ColorStateList color;
        float radius;
        float maxElevation;
        int direction;
        int cornerVisibility;
        int startColor;
        int endColor;
    }

    @Override
    public void initStatic() {
        // GradientDrawable needs no shared set-up.
    }

    @Override
    public void initialize(CardViewDelegate cardView, Context context, ColorStateList backgroundColor, float radius,
                           float elevation, float maxElevation, int direction, int cornerVisibility, int startColor, int endColor) {
        Card card = new Card();
        card.direction = direction;
        card.cornerVisibility = cornerVisibility;
        cardView.setCardBackground(card);
        setBackgroundColor(cardView, backgroundColor);
        setRadius(cardView, radius);
        setShadowColors(cardView, startColor, endColor);
        setMaxCardElevation(cardView, maxElevation);
        setCardElevation(cardView, elevation);
    }

    @Override
    public void setBackgroundColor(CardViewDelegate cardView, ColorStateList color) {
        card(cardView).color = color == null ? ColorStateList.valueOf(Color.TRANSPARENT) : color;
        card(cardView).setColor(card(cardView).color);
    }

    @Override
    public ColorStateList getBackgroundColor(CardViewDelegate cardView) {
        return card(cardView).color;
    }

    @Override
    public void setCardElevation(CardViewDelegate cardView, float elevation) {
        cardView.getCardView().setElevation(elevation);
    }

    @Override
    public float getCardElevation(CardViewDelegate cardView) {
        return cardView.getCardView().getElevation();
    }

    @Override
    public void setMaxCardElevation(CardViewDelegate cardView, float maxElevation) {
        card(cardView).maxElevation = maxElevation;
        updatePadding(cardView);
    }

    @Override
    public float getMaxCardElevation(CardViewDelegate cardView) {
        return card(cardView).maxElevation;
    }

    /**
     * -1 keeps the platform's shadow colour, as do systems before Android 9.
     */
    @Override
    public void setShadowColors(CardViewDelegate cardView, int startColor, int endColor) {
        card(cardView).startColor = startColor;
        card(cardView).endColor = endColor;
        drawShadow(cardView, card(cardView).color.getDefaultColor(), startColor, endColor);
    }

    @Override
    public void drawShadow(CardViewDelegate cardView, int backgroundColor, int shadowStartColor, int shadowEndColor) {
        card(cardView).setColor(backgroundColor);
        if (Build.VERSION.SDK_INT < 28) {
            return;
        }
        if (shadowStartColor != -1) {
            cardView.getCardView().setOutlineAmbientShadowColor(shadowStartColor);
        }
        if (shadowEndColor != -1) {
            cardView.getCardView().setOutlineSpotShadowColor(shadowEndColor);
        }
    }

    @Override
    public float getMinWidth(CardViewDelegate cardView) {
        return 2 * (card(cardView).radius + card(cardView).maxElevation);
    }

    @Override
    public float getMinHeight(CardViewDelegate cardView) {
        return getMinWidth(cardView);
    }

    /**
     * Leaves room for the shadow on the sides it falls to (all sides for directionNone).
     */
    @Override
    public void updatePadding(CardViewDelegate cardView) {
        if (!cardView.getUseCompatPadding()) {
            cardView.setShadowPadding(0, 0, 0, 0);
            return;
        }
        int d = card(cardView).direction;
        int shadow = (int) Math.ceil(card(cardView).maxElevation);
        boolean none = d == ShadowDirection.directionNone;
        int left = none || d == ShadowDirection.directionLeft || d == ShadowDirection.directionLt || d == ShadowDirection.directionLb ? shadow : 0;
        int top = none || d == ShadowDirection.directionTop || d == ShadowDirection.directionLt || d == ShadowDirection.directionRt ? shadow : 0;
        int right = none || d == ShadowDirection.directionRight || d == ShadowDirection.directionRt || d == ShadowDirection.directionRb ? shadow : 0;
        int bottom = none || d == ShadowDirection.directionBottom || d == ShadowDirection.directionLb || d == ShadowDirection.directionRb ? shadow : 0;
        cardView.setShadowPadding(left, top, right, bottom);
        cardView.setMinWidthHeightInternal((int) Math.ceil(getMinWidth(cardView)), (int) Math.ceil(getMinHeight(cardView)));
    }

    @Override
    public void refreshPadding(CardViewDelegate cardView) {
        updatePadding(cardView);
    }

    @Override
    public void onPreventCornerOverlapChanged(CardViewDelegate cardView) {
        updatePadding(cardView);
    }

    @Override
    public Drawable getCardBackground(CardViewDelegate cardView) {
        return cardView.getCardBackground();
    }

    /**
     * Rounds the corners CornerFlags leaves visible (all for 0).
     */
    @Override
    public void setRadius(CardViewDelegate cardView, float radius) {
        Card card = card(cardView);
        card.radius = radius;
        int c = card.cornerVisibility;
        float lt = c == CornerFlags.noLeftCorner || c == CornerFlags.noTopCorner || c == CornerFlags.noLtRbCorner || c == CornerFlags.noCorners ? 0 : radius;
        float rt = c == CornerFlags.noRightCorner || c == CornerFlags.noTopCorner || c == CornerFlags.noRtLbCorner || c == CornerFlags.noCorners ? 0 : radius;
        float rb = c == CornerFlags.noRightCorner || c == CornerFlags.noBottomCorner || c == CornerFlags.noLtRbCorner || c == CornerFlags.noCorners ? 0 : radius;
        float lb = c == CornerFlags.noLeftCorner || c == CornerFlags.noBottomCorner || c == CornerFlags.noRtLbCorner || c == CornerFlags.noCorners ? 0 : radius;
        card.setCornerRadii(new float[]{lt, lt, rt, rt, rb, rb, lb, lb});
        updatePadding(cardView);
    }

    @Override
    public float getRadius(CardViewDelegate cardView) {
        return card(cardView).radius;
    }

    private static Card card(CardViewDelegate cardView) {
        return (Card) cardView.getCardBackground();
    }
}
