/*
 * Keeps final references to the views of one large screen layout, grouped by name prefix into
 * header, price, promo, info, footer, section, badge, toolbar, bottom, grid and list areas. A
 * single constructor takes 119 views in a fixed order and copies each into the field of the same
 * name, so a caller can read any view through its field. The class holds no state beyond these
 * references and has no methods that draw, bind data or handle events.
 */
package com.belnerix.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Final class with final fields: the set of views is fixed once the constructor returns, and
 * adding a view means adding a parameter, an assignment and a field together.
 */
public final class ScreenMainBinding {
   /**
    * All 119 parameters are positional and many neighbours share a type, often several
    * AppCompatTextView in a row. The call site must therefore match this order exactly; swapping
    * two text views compiles and silently binds the wrong one.
    */
   public ScreenMainBinding(RelativeLayout rootLayout, AppCompatTextView titleText,
       LinearLayout headerLayout, LinearLayout headerIconLayout, AppCompatTextView subtitleText,
       AppCompatTextView detailText, LinearLayout contentLayout, AppCompatTextView labelText,
       LinearLayout listLayout, AppCompatTextView priceText, AppCompatTextView originalPriceText,
       AppCompatTextView discountText, RelativeLayout promoLayout, AppCompatTextView promoText,
       AppCompatImageView promoIcon, AppCompatTextView promoHintText,
       AppCompatTextView promoCaption, MaterialCardView promoCard, AppCompatTextView infoTitleText,
       AppCompatTextView infoText, LinearLayout infoLayout, AppCompatTextView infoValueText,
       AppCompatTextView infoCaptionText, LinearLayout infoContainer, MaterialCardView infoCard,
       MaterialCardView infoCardAlt, AppCompatTextView footerTitleText,
       AppCompatTextView footerText, RelativeLayout footerLayout, AppCompatTextView footerLabelText,
       AppCompatTextView footerValueText, LinearLayout footerContainer,
       AppCompatTextView footerAmountText, RelativeLayout footerSection,
       AppCompatTextView footerNoteText, LinearLayout sectionLayout, LinearLayout sectionContainer,
       RelativeLayout sectionSection, LinearLayout sectionListLayout,
       AppCompatTextView sectionItemText, AppCompatImageView sectionIcon,
       AppCompatTextView sectionHintText, AppCompatTextView sectionCaptionText,
       LinearLayout sectionContainerTwo, MaterialCardView sectionCard,
       AppCompatTextView sectionTitleText, CircleImageView avatarImage,
       AppCompatImageView badgeIcon, AppCompatTextView badgeTitleText,
       AppCompatTextView badgeValueText, LinearLayout badgeLayout,
       AppCompatTextView badgeLabelText, LinearLayout badgeContainer,
       RelativeLayout badgeSection, LinearLayout badgeFooterLayout,
       LinearLayoutCompat toolbarLayout, LinearLayout toolbarContainer,
       RelativeLayout toolbarSection, AppCompatTextView toolbarTitleText,
       LinearLayout toolbarActionLayout, View dividerView, LinearLayout bottomLayout,
       AppCompatTextView bottomTitleText, RelativeLayout bottomSection,
       AppCompatTextView bottomTextOne, AppCompatTextView bottomTextTwo,
       AppCompatTextView bottomTextThree, AppCompatImageView bottomIcon,
       AppCompatTextView bottomCaptionText, RecyclerView recyclerView, LinearLayout gridLayout,
       AppCompatTextView gridTitleText, LinearLayout gridContainer, AppCompatTextView gridValueText,
       LinearLayout gridLayoutTwo, AppCompatTextView gridTextOne, AppCompatTextView gridTextTwo,
       LinearLayout gridContainerTwo, AppCompatTextView gridTitleTwoText,
       RelativeLayout gridSection, RecyclerView gridRecyclerView, LinearLayout gridItemLayout,
       AppCompatTextView gridItemText, LinearLayout listSectionLayout,
       LinearLayout listSectionContainer, MaterialCardView listSectionCard,
       RecyclerView listRecyclerView, AppCompatTextView listTitleText,
       AppCompatTextView listValueText, RelativeLayout listSectionSection,
       MaterialCardView listCard, AppCompatTextView listTextText, MaterialCardView listCardTwo,
       AppCompatTextView listValueTwoText, AppCompatTextView listCaptionText,
       LinearLayout listContainerTwo, RelativeLayout listSectionTwo, LinearLayout listLayoutTwo,
       LinearLayout listLayoutThree, MaterialCardView listCardThree,
       AppCompatTextView listTitleThreeText, AppCompatTextView listValueThreeText,
       RecyclerView listRecyclerTwo, AppCompatTextView listCaptionTwoText,
       RelativeLayout listSectionThree, RecyclerView listRecyclerThree,
       LinearLayout listItemLayout, AppCompatTextView listItemText,
       RelativeLayout listItemSection, AppCompatTextView listItemValueText,
       RelativeLayout listItemSectionTwo, RelativeLayout listItemSectionThree,
       AppCompatTextView listItemTitleText, AppCompatTextView listItemSubtitleText,
       RelativeLayout listItemSectionFour, RelativeLayout listItemSectionFive,
       AppCompatTextView listItemCaptionText, View listItemDivider,
       AppCompatTextView listItemFooterText) {
      // Each line copies one parameter into the field with the same name, in declaration order. No
      // argument is checked, so a null passed in stays null in its field and fails only when that
      // field is dereferenced.
      this.rootLayout = rootLayout;
      this.titleText = titleText;
      this.headerLayout = headerLayout;
      this.headerIconLayout = headerIconLayout;
      this.subtitleText = subtitleText;
      this.detailText = detailText;
      this.contentLayout = contentLayout;
      this.labelText = labelText;
      this.listLayout = listLayout;
      // The three price views are plain text views; this class applies no formatting to amounts or
      // discounts.
      this.priceText = priceText;
      this.originalPriceText = originalPriceText;
      this.discountText = discountText;
      // The promo area spans a RelativeLayout, three text views, an icon and a MaterialCardView,
      // all assigned here in parameter order.
      this.promoLayout = promoLayout;
      this.promoText = promoText;
      this.promoIcon = promoIcon;
      this.promoHintText = promoHintText;
      this.promoCaption = promoCaption;
      this.promoCard = promoCard;
      this.infoTitleText = infoTitleText;
      this.infoText = infoText;
      this.infoLayout = infoLayout;
      this.infoValueText = infoValueText;
      this.infoCaptionText = infoCaptionText;
      this.infoContainer = infoContainer;
      // infoCard and infoCardAlt come from distinct parameters of the same type, so each can refer
      // to a different card and must not be swapped at the call site.
      this.infoCard = infoCard;
      this.infoCardAlt = infoCardAlt;
      this.footerTitleText = footerTitleText;
      this.footerText = footerText;
      this.footerLayout = footerLayout;
      this.footerLabelText = footerLabelText;
      // The footer area mixes RelativeLayout and LinearLayout containers with six text views. Each
      // view is a separate reference, so any one can be hidden or updated on its own.
      this.footerValueText = footerValueText;
      this.footerContainer = footerContainer;
      this.footerAmountText = footerAmountText;
      this.footerSection = footerSection;
      this.footerNoteText = footerNoteText;
      // The section group has several LinearLayout containers next to one another in the parameter
      // list, so their order is easy to confuse at the call site.
      this.sectionLayout = sectionLayout;
      this.sectionContainer = sectionContainer;
      this.sectionSection = sectionSection;
      this.sectionListLayout = sectionListLayout;
      this.sectionItemText = sectionItemText;
      this.sectionIcon = sectionIcon;
      this.sectionHintText = sectionHintText;
      this.sectionCaptionText = sectionCaptionText;
      this.sectionContainerTwo = sectionContainerTwo;
      this.sectionCard = sectionCard;
      this.sectionTitleText = sectionTitleText;
      // avatarImage is a CircleImageView from the hdodenhof library, which shows its image cropped
      // to a circle; it is the only field of that type.
      this.avatarImage = avatarImage;
      this.badgeIcon = badgeIcon;
      this.badgeTitleText = badgeTitleText;
      this.badgeValueText = badgeValueText;
      this.badgeLayout = badgeLayout;
      this.badgeLabelText = badgeLabelText;
      this.badgeContainer = badgeContainer;
      this.badgeSection = badgeSection;
      this.badgeFooterLayout = badgeFooterLayout;
      // toolbarLayout is the AppCompat LinearLayoutCompat; it is the only linear container here
      // that is not a platform LinearLayout.
      this.toolbarLayout = toolbarLayout;
      this.toolbarContainer = toolbarContainer;
      this.toolbarSection = toolbarSection;
      this.toolbarTitleText = toolbarTitleText;
      this.toolbarActionLayout = toolbarActionLayout;
      // dividerView, like listItemDivider, is typed as a plain View, so any view class can be
      // passed for it.
      this.dividerView = dividerView;
      this.bottomLayout = bottomLayout;
      this.bottomTitleText = bottomTitleText;
      this.bottomSection = bottomSection;
      // bottomTextOne, bottomTextTwo and bottomTextThree are three distinct text views; this class
      // enforces no relation between them beyond their parameter order.
      this.bottomTextOne = bottomTextOne;
      this.bottomTextTwo = bottomTextTwo;
      this.bottomTextThree = bottomTextThree;
      this.bottomIcon = bottomIcon;
      this.bottomCaptionText = bottomCaptionText;
      // recyclerView is the first of five RecyclerView references, the others being
      // gridRecyclerView, listRecyclerView, listRecyclerTwo and listRecyclerThree. None gets an
      // adapter or layout manager here.
      this.recyclerView = recyclerView;
      this.gridLayout = gridLayout;
      this.gridTitleText = gridTitleText;
      this.gridContainer = gridContainer;
      this.gridValueText = gridValueText;
      this.gridLayoutTwo = gridLayoutTwo;
      this.gridTextOne = gridTextOne;
      this.gridTextTwo = gridTextTwo;
      this.gridContainerTwo = gridContainerTwo;
      this.gridTitleTwoText = gridTitleTwoText;
      this.gridSection = gridSection;
      this.gridRecyclerView = gridRecyclerView;
      this.gridItemLayout = gridItemLayout;
      this.gridItemText = gridItemText;
      // The list groups follow, with three cards and two of the RecyclerViews among many text
      // views; their positions in the parameter list must match the caller's argument order.
      this.listSectionLayout = listSectionLayout;
      this.listSectionContainer = listSectionContainer;
      this.listSectionCard = listSectionCard;
      this.listRecyclerView = listRecyclerView;
      this.listTitleText = listTitleText;
      this.listValueText = listValueText;
      this.listSectionSection = listSectionSection;
      this.listCard = listCard;
      this.listTextText = listTextText;
      this.listCardTwo = listCardTwo;
      this.listValueTwoText = listValueTwoText;
      this.listCaptionText = listCaptionText;
      this.listContainerTwo = listContainerTwo;
      this.listSectionTwo = listSectionTwo;
      this.listLayoutTwo = listLayoutTwo;
      this.listLayoutThree = listLayoutThree;
      this.listCardThree = listCardThree;
      this.listTitleThreeText = listTitleThreeText;
      this.listValueThreeText = listValueThreeText;
      this.listRecyclerTwo = listRecyclerTwo;
      this.listCaptionTwoText = listCaptionTwoText;
      this.listSectionThree = listSectionThree;
      this.listRecyclerThree = listRecyclerThree;
      this.listItemLayout = listItemLayout;
      this.listItemText = listItemText;
      this.listItemSection = listItemSection;
      this.listItemValueText = listItemValueText;
      this.listItemSectionTwo = listItemSectionTwo;
      this.listItemSectionThree = listItemSectionThree;
      this.listItemTitleText = listItemTitleText;
      this.listItemSubtitleText = listItemSubtitleText;
      this.listItemSectionFour = listItemSectionFour;
      this.listItemSectionFive = listItemSectionFive;
      this.listItemCaptionText = listItemCaptionText;
      this.listItemDivider = listItemDivider;
      // Last assignment; after it all 119 final fields are set, which the compiler requires before
      // the constructor can finish.
      this.listItemFooterText = listItemFooterText;
   }

   /**
    * Root-level RelativeLayout reference, stored like every other view and given no special
    * handling.
    */
   public final RelativeLayout rootLayout;
   public final AppCompatTextView titleText;
   public final LinearLayout headerLayout;
   public final LinearLayout headerIconLayout;
   public final AppCompatTextView subtitleText;
   public final AppCompatTextView detailText;
   public final LinearLayout contentLayout;
   public final AppCompatTextView labelText;
   public final LinearLayout listLayout;
   public final AppCompatTextView priceText;
   public final AppCompatTextView originalPriceText;
   public final AppCompatTextView discountText;
   public final RelativeLayout promoLayout;
   public final AppCompatTextView promoText;
   public final AppCompatImageView promoIcon;
   public final AppCompatTextView promoHintText;
   public final AppCompatTextView promoCaption;
   /**
    * Eight fields are MaterialCardView: promoCard, infoCard, infoCardAlt, sectionCard,
    * listSectionCard, listCard, listCardTwo and listCardThree.
    */
   public final MaterialCardView promoCard;
   public final AppCompatTextView infoTitleText;
   public final AppCompatTextView infoText;
   public final LinearLayout infoLayout;
   public final AppCompatTextView infoValueText;
   public final AppCompatTextView infoCaptionText;
   public final LinearLayout infoContainer;
   public final MaterialCardView infoCard;
   public final MaterialCardView infoCardAlt;
   public final AppCompatTextView footerTitleText;
   public final AppCompatTextView footerText;
   public final RelativeLayout footerLayout;
   public final AppCompatTextView footerLabelText;
   public final AppCompatTextView footerValueText;
   public final LinearLayout footerContainer;
   public final AppCompatTextView footerAmountText;
   public final RelativeLayout footerSection;
   public final AppCompatTextView footerNoteText;
   public final LinearLayout sectionLayout;
   public final LinearLayout sectionContainer;
   public final RelativeLayout sectionSection;
   public final LinearLayout sectionListLayout;
   public final AppCompatTextView sectionItemText;
   public final AppCompatImageView sectionIcon;
   public final AppCompatTextView sectionHintText;
   public final AppCompatTextView sectionCaptionText;
   public final LinearLayout sectionContainerTwo;
   public final MaterialCardView sectionCard;
   public final AppCompatTextView sectionTitleText;
   /**
    * Declared as CircleImageView, so the view passed for it must be that class or a subclass; a
    * plain ImageView does not fit.
    */
   public final CircleImageView avatarImage;
   public final AppCompatImageView badgeIcon;
   public final AppCompatTextView badgeTitleText;
   public final AppCompatTextView badgeValueText;
   public final LinearLayout badgeLayout;
   public final AppCompatTextView badgeLabelText;
   public final LinearLayout badgeContainer;
   public final RelativeLayout badgeSection;
   public final LinearLayout badgeFooterLayout;
   /**
    * Declared as LinearLayoutCompat, so the constructor argument must be that AppCompat class
    * rather than a platform LinearLayout.
    */
   public final LinearLayoutCompat toolbarLayout;
   public final LinearLayout toolbarContainer;
   public final RelativeLayout toolbarSection;
   public final AppCompatTextView toolbarTitleText;
   public final LinearLayout toolbarActionLayout;
   /**
    * Plain View type, so the field exposes only View methods; code that needs a specific subclass
    * has to cast it.
    */
   public final View dividerView;
   public final LinearLayout bottomLayout;
   public final AppCompatTextView bottomTitleText;
   public final RelativeLayout bottomSection;
   public final AppCompatTextView bottomTextOne;
   public final AppCompatTextView bottomTextTwo;
   public final AppCompatTextView bottomTextThree;
   public final AppCompatImageView bottomIcon;
   public final AppCompatTextView bottomCaptionText;
   public final RecyclerView recyclerView;
   public final LinearLayout gridLayout;
   public final AppCompatTextView gridTitleText;
   public final LinearLayout gridContainer;
   public final AppCompatTextView gridValueText;
   public final LinearLayout gridLayoutTwo;
   public final AppCompatTextView gridTextOne;
   public final AppCompatTextView gridTextTwo;
   public final LinearLayout gridContainerTwo;
   public final AppCompatTextView gridTitleTwoText;
   public final RelativeLayout gridSection;
   /**
    * Separate from recyclerView, so the grid list can get its own adapter and layout manager.
    */
   public final RecyclerView gridRecyclerView;
   public final LinearLayout gridItemLayout;
   public final AppCompatTextView gridItemText;
   public final LinearLayout listSectionLayout;
   public final LinearLayout listSectionContainer;
   public final MaterialCardView listSectionCard;
   public final RecyclerView listRecyclerView;
   public final AppCompatTextView listTitleText;
   public final AppCompatTextView listValueText;
   public final RelativeLayout listSectionSection;
   public final MaterialCardView listCard;
   public final AppCompatTextView listTextText;
   public final MaterialCardView listCardTwo;
   public final AppCompatTextView listValueTwoText;
   public final AppCompatTextView listCaptionText;
   public final LinearLayout listContainerTwo;
   public final RelativeLayout listSectionTwo;
   public final LinearLayout listLayoutTwo;
   public final LinearLayout listLayoutThree;
   public final MaterialCardView listCardThree;
   public final AppCompatTextView listTitleThreeText;
   public final AppCompatTextView listValueThreeText;
   /**
    * listRecyclerTwo and listRecyclerThree are independent of listRecyclerView, and each needs its
    * own adapter and layout manager before it shows rows.
    */
   public final RecyclerView listRecyclerTwo;
   public final AppCompatTextView listCaptionTwoText;
   public final RelativeLayout listSectionThree;
   public final RecyclerView listRecyclerThree;
   public final LinearLayout listItemLayout;
   public final AppCompatTextView listItemText;
   public final RelativeLayout listItemSection;
   public final AppCompatTextView listItemValueText;
   public final RelativeLayout listItemSectionTwo;
   public final RelativeLayout listItemSectionThree;
   public final AppCompatTextView listItemTitleText;
   public final AppCompatTextView listItemSubtitleText;
   public final RelativeLayout listItemSectionFour;
   public final RelativeLayout listItemSectionFive;
   public final AppCompatTextView listItemCaptionText;
   /**
    * Second plain View field besides dividerView.
    */
   public final View listItemDivider;
   /**
    * Last in parameter, assignment and field order; keeping those three lists in the same order
    * makes a missing assignment easy to spot.
    */
   public final AppCompatTextView listItemFooterText;
}
