/*
 * Holds direct references to the views of one cart item layout, so a caller can reach each view
 * through a field. Four constructors each take a root layout and the same twelve views, each in a
 * different parameter order, and copy the views into matching final fields. The object does
 * nothing beyond holding these references.
 */
package com.belnerix.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Every field is final, so each of the four constructors must assign each field exactly once; a
 * new field needs an assignment in all four or the class stops compiling.
 */
public final class CartItemBinding {
   /**
    * Overloads are told apart only by the sequence of parameter types. Six parameters here are
    * LinearLayout, so passing two of them in swapped order still compiles and wires the wrong view
    * to the field.
    */
   public CartItemBinding(RelativeLayout rootView, LinearLayout headerLayout,
       AppCompatImageView iconImage, LinearLayout contentLayout, LinearLayout footerLayout,
       AppCompatTextView titleText, LinearLayout actionLayout, LinearLayoutCompat optionsLayout,
       RecyclerView itemsRecyclerView, RelativeLayout cardLayout, LinearLayout bottomLayout,
       LinearLayout dividerView, RelativeLayout rootContainer) {
      this.headerLayout = headerLayout;
      this.iconImage = iconImage;
      this.contentLayout = contentLayout;
      this.footerLayout = footerLayout;
      this.titleText = titleText;
      this.actionLayout = actionLayout;
      this.optionsLayout = optionsLayout;
      this.itemsRecyclerView = itemsRecyclerView;
      this.cardLayout = cardLayout;
      this.bottomLayout = bottomLayout;
      this.dividerView = dividerView;
      this.rootContainer = rootContainer;
   }

   /**
    * Takes the same views as the first constructor, but with itemsRecyclerView moved up to third
    * place; because that changes the type sequence, a call still resolves to exactly one overload.
    */
   public CartItemBinding(RelativeLayout rootView, LinearLayout headerLayout,
       RecyclerView itemsRecyclerView, AppCompatImageView iconImage, LinearLayout contentLayout,
       LinearLayout footerLayout, AppCompatTextView titleText, LinearLayout actionLayout,
       LinearLayoutCompat optionsLayout, RelativeLayout cardLayout, LinearLayout bottomLayout,
       LinearLayout dividerView, RelativeLayout rootContainer) {
      this.headerLayout = headerLayout;
      this.itemsRecyclerView = itemsRecyclerView;
      this.iconImage = iconImage;
      this.contentLayout = contentLayout;
      this.footerLayout = footerLayout;
      this.titleText = titleText;
      this.actionLayout = actionLayout;
      this.optionsLayout = optionsLayout;
      this.cardLayout = cardLayout;
      this.bottomLayout = bottomLayout;
      this.dividerView = dividerView;
      this.rootContainer = rootContainer;
   }

   /**
    * Takes dividerView as an AppCompatTextView rather than a LinearLayout; that works because the
    * dividerView field is declared as a plain View.
    */
   public CartItemBinding(RelativeLayout rootView, AppCompatImageView iconImage,
       LinearLayout headerLayout, LinearLayout contentLayout, AppCompatTextView titleText,
       LinearLayout footerLayout, LinearLayoutCompat optionsLayout, RelativeLayout cardLayout,
       LinearLayout actionLayout, LinearLayout bottomLayout, RelativeLayout rootContainer,
       AppCompatTextView dividerView, RecyclerView itemsRecyclerView) {
      this.iconImage = iconImage;
      this.headerLayout = headerLayout;
      this.contentLayout = contentLayout;
      this.titleText = titleText;
      this.footerLayout = footerLayout;
      this.optionsLayout = optionsLayout;
      this.cardLayout = cardLayout;
      this.actionLayout = actionLayout;
      this.bottomLayout = bottomLayout;
      this.rootContainer = rootContainer;
      this.dividerView = dividerView;
      this.itemsRecyclerView = itemsRecyclerView;
   }

   /**
    * Differs from the previous overload in where the RecyclerView comes and in dividerView being a
    * LinearLayout, which is what keeps the two signatures distinct.
    */
   public CartItemBinding(RelativeLayout rootView, AppCompatImageView iconImage,
       LinearLayout headerLayout, LinearLayout contentLayout, AppCompatTextView titleText,
       LinearLayout footerLayout, LinearLayoutCompat optionsLayout, RelativeLayout cardLayout,
       RecyclerView itemsRecyclerView, LinearLayout actionLayout, LinearLayout bottomLayout,
       RelativeLayout rootContainer, LinearLayout dividerView) {
      this.iconImage = iconImage;
      this.headerLayout = headerLayout;
      this.contentLayout = contentLayout;
      this.titleText = titleText;
      this.footerLayout = footerLayout;
      this.optionsLayout = optionsLayout;
      this.cardLayout = cardLayout;
      this.itemsRecyclerView = itemsRecyclerView;
      this.actionLayout = actionLayout;
      this.bottomLayout = bottomLayout;
      this.rootContainer = rootContainer;
      this.dividerView = dividerView;
   }

   
   public final LinearLayout headerLayout;

   
   public final AppCompatImageView iconImage;

   
   public final LinearLayout contentLayout;

   
   public final LinearLayout footerLayout;

   
   public final AppCompatTextView titleText;

   
   public final LinearLayout actionLayout;

   
   public final LinearLayoutCompat optionsLayout;

   
   /**
    * Only holds the list view; nothing here sets an adapter or layout manager, and a RecyclerView
    * shows no rows until it has both.
    */
   public final RecyclerView itemsRecyclerView;

   
   public final RelativeLayout cardLayout;

   
   public final LinearLayout bottomLayout;

   
   /**
    * Typed as View, not a concrete layout, so it can hold either the LinearLayout or the
    * AppCompatTextView that different constructors pass.
    */
   public final View dividerView;

   
   public final RelativeLayout rootContainer;
}
