/*
 * Holds seventy-seven final references to the views of a product sheet, including its root
 * RelativeLayout. Its one constructor copies each argument into the same-named field in
 * declaration order and does nothing more. It has no superclass beyond Object and checks no
 * argument, so a null passed in is kept as is. Its fields overlap heavily with
 * ProductDetailBinding, but the two are separate types, and neither their field sets nor their
 * parameter orders match exactly.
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
 * Only public final fields and a constructor, so the references are fixed once built, while the
 * views they point to can still change.
 */
public final class ProductSheetBinding {
  public final RelativeLayout root;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView priceText;

  public final AppCompatTextView discountText;

  /**
   * Unlike ProductDetailBinding, there is no detailText after descriptionText, so the seventh
   * parameter here is iconImage rather than a text view.
   */
  public final AppCompatTextView descriptionText;

  public final AppCompatImageView iconImage;

  public final RelativeLayout headerLayout;

  public final RecyclerView suggestedList;

  public final LinearLayout contentLayout;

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

  /**
   * optionsLayout sits between instructionText and suggestedLayout here, earlier than in
   * ProductDetailBinding.
   */
  public final LinearLayout optionsLayout;

  public final LinearLayout suggestedLayout;

  public final LinearLayout unavailableLayout;

  /**
   * The only input widget among these fields. maxText and minText are separate text views, and
   * this class does not connect them to it.
   */
  public final AppCompatSeekBar quantitySeekBar;

  public final AppCompatTextView maxText;

  public final AppCompatTextView minText;

  public final AppCompatTextView addButtonText;

  /**
   * divider and separator are both plain View fields and, like shadowView, expose only View
   * methods without a cast.
   */
  public final View divider;

  public final AppCompatTextView removeButtonText;

  public final RoundedImageView productImage;

  public final AppCompatTextView favText;

  public final RecyclerView testList;

  public final CardView cardView;

  public final LinearLayout layoutOne;

  /**
   * Three numbered CircleIndicator2 fields plus pageIndicator; there is no indicatorFour as in
   * ProductDetailBinding.
   */
  public final CircleIndicator2 indicatorOne;

  public final CircleIndicator2 indicatorTwo;

  public final CircleIndicator2 indicatorThree;

  public final AppCompatTextView headingText;

  public final LinearLayout layoutTwo;

  /**
   * layoutThree and layoutFour, together with separator, cancelText, ratingText and imageCard,
   * exist only in this class and not in ProductDetailBinding.
   */
  public final LinearLayout layoutThree;

  public final LinearLayout layoutFour;

  public final View separator;

  public final LinearLayoutCompat buttonBar;

  public final RelativeLayout bottomBarLayout;

  public final RecyclerView reviewList;

  public final AppCompatTextView reviewCountText;

  public final RelativeLayout emptyLayout;

  public final AppCompatTextView errorText;

  public final AppCompatTextView retryText;

  /**
   * cancelText follows retryText and comes before errorLayout. That makes errorText, retryText and
   * cancelText three AppCompatTextView parameters in a row, which a caller can swap without a
   * compile error.
   */
  public final AppCompatTextView cancelText;

  public final RelativeLayout errorLayout;

  public final RelativeLayout loadingLayout;

  public final RecyclerView categoryList;

  public final LinearLayout categoryLayout;

  public final AppCompatTextView categoryTitle;

  public final LinearLayout tagLayout;

  public final AppCompatTextView tagText;

  public final CardView infoCard;

  /**
   * One of seven RecyclerView fields, along with suggestedList, testList, reviewList,
   * categoryList, imageList and relatedList. This class sets no adapter on any of them.
   */
  public final RecyclerView couponList;

  public final AppCompatTextView couponTitle;

  public final AppCompatTextView couponCode;

  public final AppCompatTextView couponDesc;

  public final LinearLayout couponLayout;

  public final LinearLayout termsLayout;

  public final RelativeLayout bannerLayout;

  public final AppCompatTextView bannerTitle;

  public final LinearLayout ratingLayout;

  public final AppCompatTextView ratingText;

  public final RecyclerView imageList;

  /**
   * imageCard is a CardView like cardView and infoCard, and sits between imageList and
   * imageCountText in both field and parameter order.
   */
  public final CardView imageCard;

  public final AppCompatTextView imageCountText;

  public final RelativeLayout footerBar;

  public final RecyclerView relatedList;

  public final LinearLayout shareLayout;

  public final RelativeLayout toolbarLayout;

  public final View shadowView;

  public final AppCompatTextView closeText;

  /**
   * Parameters mirror the field declarations one for one. Runs of the same type, such as titleText
   * through descriptionText, five AppCompatTextView in a row, still compile when two are swapped,
   * so each position must be matched by name.
   */
  public ProductSheetBinding(RelativeLayout root, AppCompatTextView titleText,
      AppCompatTextView subtitleText, AppCompatTextView priceText,
      AppCompatTextView discountText, AppCompatTextView descriptionText,
      AppCompatImageView iconImage, RelativeLayout headerLayout,
      RecyclerView suggestedList, LinearLayout contentLayout, CircleIndicator2 pageIndicator,
      LinearLayout addedLayout, LinearLayout footerLayout, LinearLayout actionLayout,
      RelativeLayout cartLayout, AppCompatTextView quantityText, AppCompatTextView offerText,
      AppCompatTextView testsText, AppCompatTextView tatText,
      AppCompatTextView instructionText, LinearLayout optionsLayout,
      LinearLayout suggestedLayout, LinearLayout unavailableLayout,
      AppCompatSeekBar quantitySeekBar, AppCompatTextView maxText, AppCompatTextView minText,
      AppCompatTextView addButtonText, View divider, AppCompatTextView removeButtonText,
      RoundedImageView productImage, AppCompatTextView favText, RecyclerView testList,
      CardView cardView, LinearLayout layoutOne, CircleIndicator2 indicatorOne,
      CircleIndicator2 indicatorTwo, CircleIndicator2 indicatorThree,
      AppCompatTextView headingText, LinearLayout layoutTwo, LinearLayout layoutThree,
      LinearLayout layoutFour, View separator, LinearLayoutCompat buttonBar,
      RelativeLayout bottomBarLayout, RecyclerView reviewList, AppCompatTextView reviewCountText,
      RelativeLayout emptyLayout, AppCompatTextView errorText, AppCompatTextView retryText,
      AppCompatTextView cancelText, RelativeLayout errorLayout, RelativeLayout loadingLayout,
      RecyclerView categoryList, LinearLayout categoryLayout, AppCompatTextView categoryTitle,
      LinearLayout tagLayout, AppCompatTextView tagText, CardView infoCard,
      RecyclerView couponList, AppCompatTextView couponTitle, AppCompatTextView couponCode,
      AppCompatTextView couponDesc, LinearLayout couponLayout, LinearLayout termsLayout,
      RelativeLayout bannerLayout, AppCompatTextView bannerTitle,
      LinearLayout ratingLayout, AppCompatTextView ratingText,
      RecyclerView imageList, CardView imageCard, AppCompatTextView imageCountText,
      RelativeLayout footerBar, RecyclerView relatedList, LinearLayout shareLayout,
      RelativeLayout toolbarLayout, View shadowView, AppCompatTextView closeText) {
    // Every final field is assigned exactly once here; a field added without an assignment in this
    // constructor does not compile.
    this.root = root;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.discountText = discountText;
    this.descriptionText = descriptionText;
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
    this.optionsLayout = optionsLayout;
    this.suggestedLayout = suggestedLayout;
    this.unavailableLayout = unavailableLayout;
    this.quantitySeekBar = quantitySeekBar;
    this.maxText = maxText;
    this.minText = minText;
    this.addButtonText = addButtonText;
    // divider is assigned between addButtonText and removeButtonText, following its parameter slot
    // rather than sitting beside separator.
    this.divider = divider;
    this.removeButtonText = removeButtonText;
    this.productImage = productImage;
    this.favText = favText;
    this.testList = testList;
    this.cardView = cardView;
    this.layoutOne = layoutOne;
    this.indicatorOne = indicatorOne;
    this.indicatorTwo = indicatorTwo;
    this.indicatorThree = indicatorThree;
    this.headingText = headingText;
    this.layoutTwo = layoutTwo;
    this.layoutThree = layoutThree;
    this.layoutFour = layoutFour;
    this.separator = separator;
    this.buttonBar = buttonBar;
    this.bottomBarLayout = bottomBarLayout;
    this.reviewList = reviewList;
    this.reviewCountText = reviewCountText;
    this.emptyLayout = emptyLayout;
    this.errorText = errorText;
    this.retryText = retryText;
    this.cancelText = cancelText;
    this.errorLayout = errorLayout;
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
    this.ratingLayout = ratingLayout;
    // ratingText sits directly after ratingLayout, where ProductDetailBinding has reviewLayout
    // instead.
    this.ratingText = ratingText;
    this.imageList = imageList;
    this.imageCard = imageCard;
    this.imageCountText = imageCountText;
    this.footerBar = footerBar;
    this.relatedList = relatedList;
    this.shareLayout = shareLayout;
    this.toolbarLayout = toolbarLayout;
    // The last seven parameters, from imageCountText to closeText, appear in the same order in
    // both this class and ProductDetailBinding.
    this.shadowView = shadowView;
    this.closeText = closeText;
  }

}
