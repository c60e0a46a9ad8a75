/*
 * Holds final references to the views of one large screen: layouts, panels, text views, two seek
 * bars, a horizontal tab strip and a rounded logo image. The single constructor copies its
 * arguments, starting with mainLayout, into fields of the same exact types in declaration order,
 * so callers reach every view without a cast or a lookup. The class neither inflates nor checks
 * anything: whoever builds it must already have found each view, and a null passed in stays null
 * in the final field.
 */
package com.belnerix.customer.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.makeramen.roundedimageview.RoundedImageView;

public final class ScrollableFormBinding {
  public final RelativeLayout mainLayout;

  /**
   * headerLayout, bodyLayout and footerLayout are LinearLayoutCompat, as are detailsLayout,
   * profileLayout and tabsLayout further down; the other rows are plain LinearLayout, so
   * compat-only methods apply to these six without a cast.
   */
  public final LinearLayoutCompat headerLayout;

  public final LinearLayoutCompat bodyLayout;

  public final LinearLayoutCompat footerLayout;

  public final RelativeLayout topPanel;

  public final AppCompatTextView topTitleText;

  public final AppCompatImageView topIcon;

  public final LinearLayout topRow;

  public final RelativeLayout middlePanel;

  public final LinearLayout middleRow;

  public final RelativeLayout summaryPanel;

  public final AppCompatTextView summaryTitleText;

  public final AppCompatTextView summaryValueText;

  public final AppCompatTextView summaryNoteText;

  public final LinearLayoutCompat detailsLayout;

  public final AppCompatTextView detailsTitleText;

  public final AppCompatTextView detailsValueText;

  public final AppCompatTextView detailsNoteText;

  public final LinearLayout detailsRow;

  public final LinearLayout detailsStartRow;

  public final LinearLayout detailsEndRow;

  /**
   * One of two AppCompatSeekBar fields, the other being extrasSeekBar; the seekStartText and
   * seekEndText views that follow are separate references with no link to the bar in this class,
   * so keeping them in step is up to the caller.
   */
  public final AppCompatSeekBar detailsSeekBar;

  public final AppCompatTextView seekStartText;

  public final AppCompatTextView seekEndText;

  public final AppCompatImageView infoIcon;

  public final LinearLayout infoRow;

  public final RelativeLayout infoPanel;

  public final LinearLayout infoStartRow;

  public final LinearLayout infoMiddleRow;

  public final LinearLayout infoEndRow;

  /**
   * The only field typed as plain View, so only View methods are available on it without a cast.
   */
  public final View dividerView;

  public final LinearLayout optionsRow;

  public final RelativeLayout optionsPanel;

  public final AppCompatTextView optionsText;

  public final RelativeLayout listPanel;

  public final AppCompatTextView listTitleText;

  public final AppCompatTextView listValueText;

  public final AppCompatTextView listNoteText;

  public final AppCompatTextView listLabelText;

  public final AppCompatTextView listCountText;

  public final RelativeLayout actionPanel;

  public final AppCompatTextView actionText;

  public final RelativeLayout confirmPanel;

  public final LinearLayout confirmRow;

  public final RelativeLayout cancelPanel;

  public final RelativeLayout retryPanel;

  public final AppCompatTextView messageText;

  public final LinearLayoutCompat profileLayout;

  /**
   * A RoundedImageView from the com.makeramen roundedimageview library, the only widget here that
   * comes from neither the Android framework nor AppCompat.
   */
  public final RoundedImageView logoImage;

  public final AppCompatTextView welcomeText;

  public final AppCompatTextView subtitleText;

  public final LinearLayout profileRow;

  public final RelativeLayout badgePanel;

  public final AppCompatTextView badgeText;

  public final AppCompatTextView badgeCountText;

  public final LinearLayout extrasRow;

  public final LinearLayout extrasEndRow;

  public final AppCompatSeekBar extrasSeekBar;

  /**
   * The only HorizontalScrollView; tabsLayout, tabsRow and chipsRow are separate fields, so none
   * of them has to be reached through this view.
   */
  public final HorizontalScrollView tabsScrollView;

  public final LinearLayoutCompat tabsLayout;

  public final LinearLayout tabsRow;

  public final LinearLayout chipsRow;

  /**
   * errorPanel and emptyPanel are plain RelativeLayout references; nothing here shows or hides
   * them, so their visibility is whatever the caller sets.
   */
  public final RelativeLayout errorPanel;

  public final RelativeLayout emptyPanel;

  public final LinearLayout bottomRow;

  public final AppCompatTextView bottomText;

  public final LinearLayout bottomEndRow;

  /**
   * One parameter per field, in declaration order, each stored unchanged. With so many arguments
   * of the same type, such as AppCompatTextView, a misplaced argument still compiles, so adding a
   * field needs care to keep every caller's order matching.
   */
  public ScrollableFormBinding(RelativeLayout mainLayout, LinearLayoutCompat headerLayout,
      LinearLayoutCompat bodyLayout, LinearLayoutCompat footerLayout, RelativeLayout topPanel,
      AppCompatTextView topTitleText, AppCompatImageView topIcon, LinearLayout topRow,
      RelativeLayout middlePanel, LinearLayout middleRow, RelativeLayout summaryPanel,
      AppCompatTextView summaryTitleText, AppCompatTextView summaryValueText,
      AppCompatTextView summaryNoteText, LinearLayoutCompat detailsLayout,
      AppCompatTextView detailsTitleText, AppCompatTextView detailsValueText,
      AppCompatTextView detailsNoteText, LinearLayout detailsRow, LinearLayout detailsStartRow,
      LinearLayout detailsEndRow, AppCompatSeekBar detailsSeekBar, AppCompatTextView seekStartText,
      AppCompatTextView seekEndText, AppCompatImageView infoIcon, LinearLayout infoRow,
      RelativeLayout infoPanel, LinearLayout infoStartRow, LinearLayout infoMiddleRow,
      LinearLayout infoEndRow, View dividerView, LinearLayout optionsRow,
      RelativeLayout optionsPanel, AppCompatTextView optionsText, RelativeLayout listPanel,
      AppCompatTextView listTitleText, AppCompatTextView listValueText,
      AppCompatTextView listNoteText, AppCompatTextView listLabelText,
      AppCompatTextView listCountText, RelativeLayout actionPanel, AppCompatTextView actionText,
      RelativeLayout confirmPanel, LinearLayout confirmRow, RelativeLayout cancelPanel,
      RelativeLayout retryPanel, AppCompatTextView messageText, LinearLayoutCompat profileLayout,
      RoundedImageView logoImage, AppCompatTextView welcomeText, AppCompatTextView subtitleText,
      LinearLayout profileRow, RelativeLayout badgePanel, AppCompatTextView badgeText,
      AppCompatTextView badgeCountText, LinearLayout extrasRow, LinearLayout extrasEndRow,
      AppCompatSeekBar extrasSeekBar, HorizontalScrollView tabsScrollView,
      LinearLayoutCompat tabsLayout, LinearLayout tabsRow, LinearLayout chipsRow,
      RelativeLayout errorPanel, RelativeLayout emptyPanel, LinearLayout bottomRow,
      AppCompatTextView bottomText, LinearLayout bottomEndRow) {
    this.mainLayout = mainLayout;
    this.headerLayout = headerLayout;
    this.bodyLayout = bodyLayout;
    this.footerLayout = footerLayout;
    this.topPanel = topPanel;
    this.topTitleText = topTitleText;
    this.topIcon = topIcon;
    this.topRow = topRow;
    this.middlePanel = middlePanel;
    this.middleRow = middleRow;
    this.summaryPanel = summaryPanel;
    this.summaryTitleText = summaryTitleText;
    this.summaryValueText = summaryValueText;
    this.summaryNoteText = summaryNoteText;
    this.detailsLayout = detailsLayout;
    this.detailsTitleText = detailsTitleText;
    this.detailsValueText = detailsValueText;
    this.detailsNoteText = detailsNoteText;
    this.detailsRow = detailsRow;
    this.detailsStartRow = detailsStartRow;
    this.detailsEndRow = detailsEndRow;
    this.detailsSeekBar = detailsSeekBar;
    this.seekStartText = seekStartText;
    this.seekEndText = seekEndText;
    this.infoIcon = infoIcon;
    this.infoRow = infoRow;
    this.infoPanel = infoPanel;
    this.infoStartRow = infoStartRow;
    this.infoMiddleRow = infoMiddleRow;
    this.infoEndRow = infoEndRow;
    this.dividerView = dividerView;
    this.optionsRow = optionsRow;
    this.optionsPanel = optionsPanel;
    this.optionsText = optionsText;
    this.listPanel = listPanel;
    this.listTitleText = listTitleText;
    this.listValueText = listValueText;
    this.listNoteText = listNoteText;
    this.listLabelText = listLabelText;
    this.listCountText = listCountText;
    this.actionPanel = actionPanel;
    this.actionText = actionText;
    this.confirmPanel = confirmPanel;
    this.confirmRow = confirmRow;
    this.cancelPanel = cancelPanel;
    this.retryPanel = retryPanel;
    this.messageText = messageText;
    this.profileLayout = profileLayout;
    this.logoImage = logoImage;
    this.welcomeText = welcomeText;
    this.subtitleText = subtitleText;
    this.profileRow = profileRow;
    this.badgePanel = badgePanel;
    this.badgeText = badgeText;
    this.badgeCountText = badgeCountText;
    this.extrasRow = extrasRow;
    this.extrasEndRow = extrasEndRow;
    this.extrasSeekBar = extrasSeekBar;
    this.tabsScrollView = tabsScrollView;
    this.tabsLayout = tabsLayout;
    this.tabsRow = tabsRow;
    this.chipsRow = chipsRow;
    this.errorPanel = errorPanel;
    this.emptyPanel = emptyPanel;
    this.bottomRow = bottomRow;
    this.bottomText = bottomText;
    this.bottomEndRow = bottomEndRow;
  }
}
