/*
 * Holds seventy-nine final references to the views of a product detail screen, the root
 * RelativeLayout among them, and does nothing else. Its single constructor copies each argument
 * into the field of the same name, in declaration order. There is no superclass beyond Object, no
 * lookup by id and no null check, so the fields hold whatever the caller passes, including null.
 * ProductSheetBinding shares most of these fields but not all of them, and orders some of them
 * differently.
 */
package com.belnerix.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import me.relex.circleindicator.CircleIndicator2;

/**
 * A final class with only public final fields, so no reference can be reassigned after
 * construction, though the views themselves can still be changed.
 */
public final class ProductDetailBinding {
  /**
   * Unlike FormFieldsBinding and ProductCardBindingBase, this class keeps its root view in a
   * field.
   */
  public final RelativeLayout root;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView priceText;

  public final AppCompatTextView discountText;

  public final AppCompatTextView descriptionText;

  /**
   * detailText has no counterpart in ProductSheetBinding, and neither do showAllLayout,
   * indicatorFour, priceLayout, bottomLayout, progressLayout, bannerSubtitle and reviewLayout.
   */
  public final AppCompatTextView detailText;

  public final AppCompatImageView iconImage;

  public final RelativeLayout headerLayout;

  /**
   * One of seven RecyclerView fields here, along with testList, reviewList, categoryList,
   * couponList, imageList and relatedList. This class sets no adapter or layout manager on any of
   * them.
   */
  public final RecyclerView suggestedList;

  public final LinearLayout contentLayout;

  /**
   * pageIndicator and the four numbered indicators are CircleIndicator2 views from the
   * circleindicator library. Nothing here attaches any of them to a RecyclerView.
   */
  public final CircleIndicator2 pageIndicator;

  public final LinearLayout addedLayout;

  public final LinearLayout footerLayout;

  public final LinearLayout actionLayout;

  public final RelativeLayout cartLayout;

  public final AppCompatTextView quantityText;

  public final AppCompatTextView offerText;

  public final AppCompatTextView testsText;

  public final AppCompatTextView tatText;

  public final AppCompatTextView instructionText;

  public final LinearLayout suggestedLayout;

  public final LinearLayout unavailableLayout;

  public final LinearLayout showAllLayout;

  /**
   * The only input widget among the fields. maxText and minText beside it are plain text views,
   * and nothing here links them to it.
   */
  public final AppCompatSeekBar quantitySeekBar;

  public final AppCompatTextView maxText;

  public final AppCompatTextView minText;

  public final AppCompatTextView addButtonText;

  public final AppCompatTextView removeButtonText;

  /**
   * productImage is a RoundedImageView while iconImage is an AppCompatImageView; both are only
   * stored.
   */
  public final RoundedImageView productImage;

  public final AppCompatTextView favText;

  public final RecyclerView testList;

  /**
   * cardView and infoCard are androidx CardView instances, a different type from the
   * MaterialCardView that ProductCardBindingImpl casts for its card.
   */
  public final CardView cardView;

  public final LinearLayout layoutOne;

  public final LinearLayout layoutTwo;

  public final CircleIndicator2 indicatorOne;

  public final CircleIndicator2 indicatorTwo;

  public final CircleIndicator2 indicatorThree;

  public final CircleIndicator2 indicatorFour;

  public final AppCompatTextView headingText;

  public final LinearLayout optionsLayout;

  public final LinearLayout priceLayout;

  public final LinearLayout bottomLayout;

  public final RelativeLayout bottomBarLayout;

  /**
   * divider and shadowView are typed only as View, so callers get no widget-specific methods on
   * them without a cast.
   */
  public final View divider;

  /**
   * The one LinearLayoutCompat field. The other linear containers are LinearLayout, and neither
   * type extends the other, so they cannot stand in for each other where a declared type is
   * required.
   */
  public final LinearLayoutCompat buttonBar;

  public final RelativeLayout emptyLayout;

  public final RecyclerView reviewList;

  public final AppCompatTextView reviewCountText;

  public final RelativeLayout errorLayout;

  public final AppCompatTextView errorText;

  public final AppCompatTextView retryText;

  public final RelativeLayout progressLayout;

  public final RelativeLayout loadingLayout;

  public final RecyclerView categoryList;

  public final LinearLayout categoryLayout;

  public final AppCompatTextView categoryTitle;

  public final LinearLayout tagLayout;

  public final AppCompatTextView tagText;

  public final CardView infoCard;

  public final RecyclerView couponList;

  public final AppCompatTextView couponTitle;

  public final AppCompatTextView couponCode;

  public final AppCompatTextView couponDesc;

  public final LinearLayout couponLayout;

  public final LinearLayout termsLayout;

  public final RelativeLayout bannerLayout;

  public final AppCompatTextView bannerTitle;

  public final AppCompatTextView bannerSubtitle;

  public final LinearLayout ratingLayout;

  public final LinearLayout reviewLayout;

  public final RecyclerView imageList;

  public final AppCompatTextView imageCountText;

  public final RelativeLayout footerBar;

  public final RecyclerView relatedList;

  public final LinearLayout shareLayout;

  public final RelativeLayout toolbarLayout;

  public final View shadowView;

  public final AppCompatTextView closeText;

  /**
   * Parameters run in the same order as the field declarations, and long runs share one type. For
   * example, titleText through detailText are six AppCompatTextView in a row, so a call that swaps
   * two of them still compiles and puts each view in the other's field.
   */
  public ProductDetailBinding(RelativeLayout root, AppCompatTextView titleText,
      AppCompatTextView subtitleText, AppCompatTextView priceText,
      AppCompatTextView discountText, AppCompatTextView descriptionText,
      AppCompatTextView detailText, AppCompatImageView iconImage,
      RelativeLayout headerLayout, RecyclerView suggestedList, LinearLayout contentLayout,
      CircleIndicator2 pageIndicator, LinearLayout addedLayout, LinearLayout footerLayout,
      LinearLayout actionLayout, RelativeLayout cartLayout, AppCompatTextView quantityText,
      AppCompatTextView offerText, AppCompatTextView testsText, AppCompatTextView tatText,
      AppCompatTextView instructionText, LinearLayout suggestedLayout,
      LinearLayout unavailableLayout, LinearLayout showAllLayout,
      AppCompatSeekBar quantitySeekBar, AppCompatTextView maxText, AppCompatTextView minText,
      AppCompatTextView addButtonText, AppCompatTextView removeButtonText,
      RoundedImageView productImage, AppCompatTextView favText, RecyclerView testList,
      CardView cardView, LinearLayout layoutOne, LinearLayout layoutTwo,
      CircleIndicator2 indicatorOne, CircleIndicator2 indicatorTwo,
      CircleIndicator2 indicatorThree, CircleIndicator2 indicatorFour,
      AppCompatTextView headingText, LinearLayout optionsLayout, LinearLayout priceLayout,
      LinearLayout bottomLayout, RelativeLayout bottomBarLayout, View divider,
      LinearLayoutCompat buttonBar, RelativeLayout emptyLayout, RecyclerView reviewList,
      AppCompatTextView reviewCountText, RelativeLayout errorLayout, AppCompatTextView errorText,
      AppCompatTextView retryText, RelativeLayout progressLayout, RelativeLayout loadingLayout,
      RecyclerView categoryList, LinearLayout categoryLayout, AppCompatTextView categoryTitle,
      LinearLayout tagLayout, AppCompatTextView tagText, CardView infoCard,
      RecyclerView couponList, AppCompatTextView couponTitle, AppCompatTextView couponCode,
      AppCompatTextView couponDesc, LinearLayout couponLayout, LinearLayout termsLayout,
      RelativeLayout bannerLayout, AppCompatTextView bannerTitle,
      AppCompatTextView bannerSubtitle, LinearLayout ratingLayout, LinearLayout reviewLayout,
      RecyclerView imageList, AppCompatTextView imageCountText, RelativeLayout footerBar,
      RecyclerView relatedList, LinearLayout shareLayout, RelativeLayout toolbarLayout,
      View shadowView, AppCompatTextView closeText) {
    // Assignments follow parameter order one to one. A new field needs both a parameter and an
    // assignment here, because a final field left unset does not compile.
    this.root = root;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.discountText = discountText;
    this.descriptionText = descriptionText;
    this.detailText = detailText;
    this.iconImage = iconImage;
    this.headerLayout = headerLayout;
    this.suggestedList = suggestedList;
    this.contentLayout = contentLayout;
    this.pageIndicator = pageIndicator;
    this.addedLayout = addedLayout;
    this.footerLayout = footerLayout;
    this.actionLayout = actionLayout;
    this.cartLayout = cartLayout;
    this.quantityText = quantityText;
    this.offerText = offerText;
    this.testsText = testsText;
    this.tatText = tatText;
    this.instructionText = instructionText;
    this.suggestedLayout = suggestedLayout;
    this.unavailableLayout = unavailableLayout;
    this.showAllLayout = showAllLayout;
    this.quantitySeekBar = quantitySeekBar;
    this.maxText = maxText;
    this.minText = minText;
    this.addButtonText = addButtonText;
    this.removeButtonText = removeButtonText;
    this.productImage = productImage;
    this.favText = favText;
    this.testList = testList;
    this.cardView = cardView;
    // layoutOne and layoutTwo sit next to each other here, whereas ProductSheetBinding places
    // layoutTwo after headingText, so an argument list for one class cannot be reused positionally
    // for the other.
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.indicatorOne = indicatorOne;
    this.indicatorTwo = indicatorTwo;
    this.indicatorThree = indicatorThree;
    this.indicatorFour = indicatorFour;
    this.headingText = headingText;
    // optionsLayout comes after headingText here but after instructionText in ProductSheetBinding.
    this.optionsLayout = optionsLayout;
    this.priceLayout = priceLayout;
    this.bottomLayout = bottomLayout;
    this.bottomBarLayout = bottomBarLayout;
    this.divider = divider;
    this.buttonBar = buttonBar;
    this.emptyLayout = emptyLayout;
    this.reviewList = reviewList;
    this.reviewCountText = reviewCountText;
    // errorLayout comes before errorText and retryText here. ProductSheetBinding reverses this and
    // places errorLayout after cancelText.
    this.errorLayout = errorLayout;
    this.errorText = errorText;
    this.retryText = retryText;
    this.progressLayout = progressLayout;
    this.loadingLayout = loadingLayout;
    this.categoryList = categoryList;
    this.categoryLayout = categoryLayout;
    this.categoryTitle = categoryTitle;
    this.tagLayout = tagLayout;
    this.tagText = tagText;
    this.infoCard = infoCard;
    this.couponList = couponList;
    this.couponTitle = couponTitle;
    this.couponCode = couponCode;
    this.couponDesc = couponDesc;
    this.couponLayout = couponLayout;
    this.termsLayout = termsLayout;
    this.bannerLayout = bannerLayout;
    this.bannerTitle = bannerTitle;
    this.bannerSubtitle = bannerSubtitle;
    this.ratingLayout = ratingLayout;
    this.reviewLayout = reviewLayout;
    this.imageList = imageList;
    this.imageCountText = imageCountText;
    this.footerBar = footerBar;
    this.relatedList = relatedList;
    this.shareLayout = shareLayout;
    this.toolbarLayout = toolbarLayout;
    this.shadowView = shadowView;
    this.closeText = closeText;
  }

}
