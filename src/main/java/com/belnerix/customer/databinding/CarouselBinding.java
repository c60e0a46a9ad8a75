/*
 * Keeps nine final view references: a primary label and image, a CircleIndicator2 page indicator,
 * a RelativeLayout container, a RecyclerView, a LinearLayout footer and three more text labels.
 * The class is abstract and extends h, so a subclass must supply all nine views through the
 * constructor, and none of them changes afterwards.
 */
package com.belnerix.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.h;
import androidx.recyclerview.widget.RecyclerView;

import me.relex.circleindicator.CircleIndicator2;

public abstract class CarouselBinding extends h {
    public final AppCompatTextView primaryLabel;
    public final AppCompatImageView primaryImage;
    public final CircleIndicator2 pageIndicator;
    public final RelativeLayout container;
    public final RecyclerView recyclerView;
    public final LinearLayout footer;
    public final AppCompatTextView labelOne;
    public final AppCompatTextView labelTwo;
    public final AppCompatTextView labelThree;

    /**
     * Stores each argument in its field by position. The three trailing labels share one type, so
     * a subclass that swaps labelOne, labelTwo and labelThree still compiles but binds the wrong
     * views.
     */
    public CarouselBinding(View view, AppCompatTextView appCompatTextView, AppCompatImageView appCompatImageView, CircleIndicator2 circleIndicator2, RelativeLayout relativeLayout, RecyclerView recyclerView, LinearLayout linearLayout, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4) {
        super(view, 0, (Object) null);
        this.primaryLabel= appCompatTextView;
        this.primaryImage = appCompatImageView;
        this.pageIndicator=circleIndicator2;
        this.container=relativeLayout;
        this.recyclerView=recyclerView;
        this.footer=linearLayout;
        this.labelOne=appCompatTextView2;
        this.labelTwo=appCompatTextView3;
        this.labelThree=appCompatTextView4;
    }
}
