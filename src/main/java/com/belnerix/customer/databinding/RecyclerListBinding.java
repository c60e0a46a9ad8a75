/*
 * Plain holder, not a subclass of androidx.databinding.h, for the views of a screen with header,
 * name, date, time and status rows, a summary card and a card holding a RecyclerView. The
 * constructor copies each argument into a final field of exactly that type, so callers use the
 * fields without casts. The binding does no lookup or null checking of its own.
 */
package com.belnerix.customer.databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

public final class RecyclerListBinding {
  public final AppCompatTextView headerText;

  public final LinearLayout headerContainer;

  public final AppCompatImageView headerIcon;

  public final AppCompatTextView nameText;

  public final LinearLayout nameContainer;

  public final AppCompatTextView dateText;

  public final LinearLayout dateContainer;

  public final AppCompatTextView timeText;

  public final LinearLayout timeContainer;

  /**
   * The only LinearLayoutCompat here; the other row containers are plain LinearLayouts, so
   * compat-only methods are available on this field alone without a cast.
   */
  public final LinearLayoutCompat contentLayout;

  public final AppCompatTextView statusText;

  public final LinearLayout statusContainer;

  public final MaterialCardView summaryCard;

  public final AppCompatTextView summaryTitleText;

  public final AppCompatTextView summaryValueText;

  public final LinearLayout summaryContainer;

  public final AppCompatTextView totalText;

  public final LinearLayout totalContainer;

  public final MaterialCardView listCard;

  public final AppCompatTextView emptyText;

  /**
   * Only the RecyclerView reference is kept; nothing in this class sets its adapter or layout
   * manager.
   */
  public final RecyclerView itemList;

  /**
   * The views after root come in field declaration order, one per field, so adding a field means a
   * new parameter at the matching position and a change to every caller.
   */
  public RecyclerListBinding(RelativeLayout root, AppCompatTextView headerText,
      LinearLayout headerContainer, AppCompatImageView headerIcon, AppCompatTextView nameText,
      LinearLayout nameContainer, AppCompatTextView dateText, LinearLayout dateContainer,
      AppCompatTextView timeText, LinearLayout timeContainer, LinearLayoutCompat contentLayout,
      AppCompatTextView statusText, LinearLayout statusContainer, MaterialCardView summaryCard,
      AppCompatTextView summaryTitleText, AppCompatTextView summaryValueText,
      LinearLayout summaryContainer, AppCompatTextView totalText, LinearLayout totalContainer,
      MaterialCardView listCard, AppCompatTextView emptyText, RecyclerView itemList) {
    this.headerText = headerText;
    this.headerContainer = headerContainer;
    this.headerIcon = headerIcon;
    this.nameText = nameText;
    this.nameContainer = nameContainer;
    this.dateText = dateText;
    this.dateContainer = dateContainer;
    this.timeText = timeText;
    this.timeContainer = timeContainer;
    this.contentLayout = contentLayout;
    this.statusText = statusText;
    this.statusContainer = statusContainer;
    this.summaryCard = summaryCard;
    this.summaryTitleText = summaryTitleText;
    this.summaryValueText = summaryValueText;
    this.summaryContainer = summaryContainer;
    this.totalText = totalText;
    this.totalContainer = totalContainer;
    this.listCard = listCard;
    this.emptyText = emptyText;
    this.itemList = itemList;
  }
}
