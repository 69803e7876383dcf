/*
 * Maps this module's layout resources to their binding classes and answers the reverse lookups
 * that the data binding framework asks for. A layout resource id is first turned into a small
 * local constant through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then checks the root view's tag
 * against the expected "layout/<name>_0" string and builds the matching binding. getLayoutId goes
 * the other way, from such a tag string back to the resource id, through InnerLayoutIdLookup, and
 * convertBrIdToString turns a bindable-property id into its name through InnerBrLookup. The two
 * tables and the switch must list the same 32 layouts with identical tag strings, or a layout
 * comes back as null or is rejected with an exception.
 */
package pk.com.lorvovan.lorvovan;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pk.com.lorvovan.lorvovan.databinding.ActivityAdvanceFilterBindingImpl;
import pk.com.lorvovan.lorvovan.databinding.FragmentAlertsBindingImpl;
import pk.com.lorvovan.lorvovan.databinding.FragmentBrandsBindingImpl;
import pk.com.lorvovan.lorvovan.databinding.FragmentFullspecsBindingImpl;
import pk.com.lorvovan.lorvovan.databinding.FragmentFullspecsItemBindingImpl;
import pk.com.lorvovan.lorvovan.databinding.FragmentMainBindingImpl;
import pk.com.lorvovan.lorvovan.databinding.FragmentMobilesBindingImpl;
import pk.com.lorvovan.lorvovan.databinding.FragmentMyOpinionsListBindingImpl;
import pk.com.lorvovan.lorvovan.databinding.FragmentNewsBindingImpl;
import pk.com.lorvovan.lorvovan.databinding.FragmentNewsDetailBindingImpl;
import pk.com.lorvovan.lorvovan.databinding.FragmentPricecomparisonListBindingImpl;
import pk.com.lorvovan.lorvovan.databinding.FragmentReviewDetailBindingImpl;
import pk.com.lorvovan.lorvovan.databinding.FragmentReviewsBindingImpl;
import pk.com.lorvovan.lorvovan.databinding.FragmentSpecsBindingImpl;
import pk.com.lorvovan.lorvovan.databinding.FragmentUserOpinionsBindingImpl;
import pk.com.lorvovan.lorvovan.databinding.FragmentVideoBindingImpl;
import pk.com.lorvovan.lorvovan.databinding.FragmentVideoTileBindingImpl;
import pk.com.lorvovan.lorvovan.databinding.ItemAlertBindingImpl;
import pk.com.lorvovan.lorvovan.databinding.ItemAlertLargeBindingImpl;
import pk.com.lorvovan.lorvovan.databinding.ItemBrandBindingImpl;
import pk.com.lorvovan.lorvovan.databinding.ItemBrandLargeBindingImpl;
import pk.com.lorvovan.lorvovan.databinding.ItemCompareBindingImpl;
import pk.com.lorvovan.lorvovan.databinding.ItemCompareHeaderBindingImpl;
import pk.com.lorvovan.lorvovan.databinding.ItemFeatureBindingImpl;
import pk.com.lorvovan.lorvovan.databinding.ItemMobileBindingImpl;
import pk.com.lorvovan.lorvovan.databinding.ItemMobileListBindingImpl;
import pk.com.lorvovan.lorvovan.databinding.ItemNewsBindingImpl;
import pk.com.lorvovan.lorvovan.databinding.ItemPriceGroupBindingImpl;
import pk.com.lorvovan.lorvovan.databinding.ItemReviewBindingImpl;
import pk.com.lorvovan.lorvovan.databinding.ItemSearchBindingImpl;
import pk.com.lorvovan.lorvovan.databinding.ItemUserOpinionBindingImpl;
import pk.com.lorvovan.lorvovan.databinding.PostUserOpinionBindingImpl;

/**
 * Holds no instance state; every table is static and is filled once, when this class or its nested
 * holder class is first used.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local constants start at 1, not 0, because SparseIntArray.get returns 0 for an unknown key.
   * getDataBinder relies on that by treating any result above 0 as one of this module's layouts,
   * so each constant must be unique, positive and have its own switch case.
   */
  private static final int LAYOUT_ACTIVITYADVANCEFILTER = 1;

  private static final int LAYOUT_FRAGMENTALERTS = 2;

  private static final int LAYOUT_FRAGMENTBRANDS = 3;

  private static final int LAYOUT_FRAGMENTFULLSPECS = 4;

  private static final int LAYOUT_FRAGMENTFULLSPECSITEM = 5;

  private static final int LAYOUT_FRAGMENTMAIN = 6;

  private static final int LAYOUT_FRAGMENTMOBILES = 7;

  private static final int LAYOUT_FRAGMENTMYOPINIONSLIST = 8;

  private static final int LAYOUT_FRAGMENTNEWS = 9;

  private static final int LAYOUT_FRAGMENTNEWSDETAIL = 10;

  private static final int LAYOUT_FRAGMENTPRICECOMPARISONLIST = 11;

  private static final int LAYOUT_FRAGMENTREVIEWDETAIL = 12;

  private static final int LAYOUT_FRAGMENTREVIEWS = 13;

  private static final int LAYOUT_FRAGMENTSPECS = 14;

  private static final int LAYOUT_FRAGMENTUSEROPINIONS = 15;

  private static final int LAYOUT_FRAGMENTVIDEO = 16;

  private static final int LAYOUT_FRAGMENTVIDEOTILE = 17;

  private static final int LAYOUT_ITEMALERT = 18;

  private static final int LAYOUT_ITEMALERTLARGE = 19;

  private static final int LAYOUT_ITEMBRAND = 20;

  private static final int LAYOUT_ITEMBRANDLARGE = 21;

  private static final int LAYOUT_ITEMCOMPARE = 22;

  private static final int LAYOUT_ITEMCOMPAREHEADER = 23;

  private static final int LAYOUT_ITEMFEATURE = 24;

  private static final int LAYOUT_ITEMMOBILE = 25;

  private static final int LAYOUT_ITEMMOBILELIST = 26;

  private static final int LAYOUT_ITEMNEWS = 27;

  private static final int LAYOUT_ITEMPRICEGROUP = 28;

  private static final int LAYOUT_ITEMREVIEW = 29;

  private static final int LAYOUT_ITEMSEARCH = 30;

  private static final int LAYOUT_ITEMUSEROPINION = 31;

  /**
   * The highest constant, 32, equals the number of mapped layouts. A new layout takes the next
   * number and needs an entry in both lookup tables and a case in getDataBinder's switch.
   */
  private static final int LAYOUT_POSTUSEROPINION = 32;

  /**
   * Keys are R.layout resource ids and values are the local constants above; the initial capacity
   * of 32 matches the number of entries put in below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(32);

  static {
    // Filled in the class's static initializer, so the table is complete before any getDataBinder
    // call can read it. For example, R.layout.item_news is stored with the value 27,
    // LAYOUT_ITEMNEWS.
    INTERNAL_LAYOUT_ID_LOOKUP.put(pk.com.lorvovan.lorvovan.R.layout.activity_advance_filter, LAYOUT_ACTIVITYADVANCEFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pk.com.lorvovan.lorvovan.R.layout.fragment_alerts, LAYOUT_FRAGMENTALERTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pk.com.lorvovan.lorvovan.R.layout.fragment_brands, LAYOUT_FRAGMENTBRANDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pk.com.lorvovan.lorvovan.R.layout.fragment_fullspecs, LAYOUT_FRAGMENTFULLSPECS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pk.com.lorvovan.lorvovan.R.layout.fragment_fullspecs_item, LAYOUT_FRAGMENTFULLSPECSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pk.com.lorvovan.lorvovan.R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pk.com.lorvovan.lorvovan.R.layout.fragment_mobiles, LAYOUT_FRAGMENTMOBILES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pk.com.lorvovan.lorvovan.R.layout.fragment_my_opinions_list, LAYOUT_FRAGMENTMYOPINIONSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pk.com.lorvovan.lorvovan.R.layout.fragment_news, LAYOUT_FRAGMENTNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pk.com.lorvovan.lorvovan.R.layout.fragment_news_detail, LAYOUT_FRAGMENTNEWSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pk.com.lorvovan.lorvovan.R.layout.fragment_pricecomparison_list, LAYOUT_FRAGMENTPRICECOMPARISONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pk.com.lorvovan.lorvovan.R.layout.fragment_review_detail, LAYOUT_FRAGMENTREVIEWDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pk.com.lorvovan.lorvovan.R.layout.fragment_reviews, LAYOUT_FRAGMENTREVIEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pk.com.lorvovan.lorvovan.R.layout.fragment_specs, LAYOUT_FRAGMENTSPECS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pk.com.lorvovan.lorvovan.R.layout.fragment_user_opinions, LAYOUT_FRAGMENTUSEROPINIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pk.com.lorvovan.lorvovan.R.layout.fragment_video, LAYOUT_FRAGMENTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pk.com.lorvovan.lorvovan.R.layout.fragment_video_tile, LAYOUT_FRAGMENTVIDEOTILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pk.com.lorvovan.lorvovan.R.layout.item_alert, LAYOUT_ITEMALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pk.com.lorvovan.lorvovan.R.layout.item_alert_large, LAYOUT_ITEMALERTLARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pk.com.lorvovan.lorvovan.R.layout.item_brand, LAYOUT_ITEMBRAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pk.com.lorvovan.lorvovan.R.layout.item_brand_large, LAYOUT_ITEMBRANDLARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pk.com.lorvovan.lorvovan.R.layout.item_compare, LAYOUT_ITEMCOMPARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pk.com.lorvovan.lorvovan.R.layout.item_compare_header, LAYOUT_ITEMCOMPAREHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pk.com.lorvovan.lorvovan.R.layout.item_feature, LAYOUT_ITEMFEATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pk.com.lorvovan.lorvovan.R.layout.item_mobile, LAYOUT_ITEMMOBILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pk.com.lorvovan.lorvovan.R.layout.item_mobile_list, LAYOUT_ITEMMOBILELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pk.com.lorvovan.lorvovan.R.layout.item_news, LAYOUT_ITEMNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pk.com.lorvovan.lorvovan.R.layout.item_price_group, LAYOUT_ITEMPRICEGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pk.com.lorvovan.lorvovan.R.layout.item_review, LAYOUT_ITEMREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pk.com.lorvovan.lorvovan.R.layout.item_search, LAYOUT_ITEMSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pk.com.lorvovan.lorvovan.R.layout.item_user_opinion, LAYOUT_ITEMUSEROPINION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pk.com.lorvovan.lorvovan.R.layout.post_user_opinion, LAYOUT_POSTUSEROPINION);
  }

  /**
   * Builds the binding for a single view. Returns null when layoutId is not one of the 32 layouts
   * mapped here. For a mapped layout, the view must carry a tag, and that tag must equal the
   * layout's expected string, or an exception is thrown instead.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.fragment_news gives 9, while an id from another module or any unknown
    // int gives 0 and skips straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A missing tag fails with a RuntimeException before the switch, for every mapped layout
      // alike.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case handles one local constant and requires the tag to be exactly "layout/<layout
      // name>_0". The call is equals on the string literal, so a tag that is not a String simply
      // fails to match. For example, R.layout.item_news maps to 27, the tag "layout/item_news_0"
      // matches, and a new ItemNewsBindingImpl is returned for the given component and view.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADVANCEFILTER: {
          if ("layout/activity_advance_filter_0".equals(tag)) {
            return new ActivityAdvanceFilterBindingImpl(component, view);
          }
          // A tag that differs, such as another layout's name, is reported along with the received
          // value in the message, rather than returning null.
          throw new IllegalArgumentException("The tag for activity_advance_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALERTS: {
          if ("layout/fragment_alerts_0".equals(tag)) {
            return new FragmentAlertsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_alerts is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBRANDS: {
          if ("layout/fragment_brands_0".equals(tag)) {
            return new FragmentBrandsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_brands is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFULLSPECS: {
          if ("layout/fragment_fullspecs_0".equals(tag)) {
            return new FragmentFullspecsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fullspecs is invalid. Received: " + tag);
        }
        // fragment_fullspecs and fragment_fullspecs_item are separate layouts. A view tagged
        // "layout/fragment_fullspecs_0" that is passed with this layout id fails here, because
        // equals compares the whole string.
        case  LAYOUT_FRAGMENTFULLSPECSITEM: {
          if ("layout/fragment_fullspecs_item_0".equals(tag)) {
            return new FragmentFullspecsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fullspecs_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAIN: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new FragmentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMOBILES: {
          if ("layout/fragment_mobiles_0".equals(tag)) {
            return new FragmentMobilesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mobiles is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYOPINIONSLIST: {
          if ("layout/fragment_my_opinions_list_0".equals(tag)) {
            return new FragmentMyOpinionsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_opinions_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWS: {
          if ("layout/fragment_news_0".equals(tag)) {
            return new FragmentNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_news is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWSDETAIL: {
          if ("layout/fragment_news_detail_0".equals(tag)) {
            return new FragmentNewsDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_news_detail is invalid. Received: " + tag);
        }
        // The layout name fragment_pricecomparison_list is carried unchanged into the constant,
        // the tag string and the binding class name; all three must keep that exact spelling.
        case  LAYOUT_FRAGMENTPRICECOMPARISONLIST: {
          if ("layout/fragment_pricecomparison_list_0".equals(tag)) {
            return new FragmentPricecomparisonListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pricecomparison_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREVIEWDETAIL: {
          if ("layout/fragment_review_detail_0".equals(tag)) {
            return new FragmentReviewDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_review_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREVIEWS: {
          if ("layout/fragment_reviews_0".equals(tag)) {
            return new FragmentReviewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reviews is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPECS: {
          if ("layout/fragment_specs_0".equals(tag)) {
            return new FragmentSpecsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_specs is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSEROPINIONS: {
          if ("layout/fragment_user_opinions_0".equals(tag)) {
            return new FragmentUserOpinionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_opinions is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEO: {
          if ("layout/fragment_video_0".equals(tag)) {
            return new FragmentVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOTILE: {
          if ("layout/fragment_video_tile_0".equals(tag)) {
            return new FragmentVideoTileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_tile is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMALERT: {
          if ("layout/item_alert_0".equals(tag)) {
            return new ItemAlertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_alert is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMALERTLARGE: {
          if ("layout/item_alert_large_0".equals(tag)) {
            return new ItemAlertLargeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_alert_large is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBRAND: {
          if ("layout/item_brand_0".equals(tag)) {
            return new ItemBrandBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_brand is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBRANDLARGE: {
          if ("layout/item_brand_large_0".equals(tag)) {
            return new ItemBrandLargeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_brand_large is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMPARE: {
          if ("layout/item_compare_0".equals(tag)) {
            return new ItemCompareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_compare is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMPAREHEADER: {
          if ("layout/item_compare_header_0".equals(tag)) {
            return new ItemCompareHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_compare_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEATURE: {
          if ("layout/item_feature_0".equals(tag)) {
            return new ItemFeatureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feature is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMOBILE: {
          if ("layout/item_mobile_0".equals(tag)) {
            return new ItemMobileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mobile is invalid. Received: " + tag);
        }
        // item_mobile and item_mobile_list share a prefix but have distinct tags.
        // "layout/item_mobile_0" does not satisfy this case, so mixing up the two layout ids
        // throws instead of building the wrong binding.
        case  LAYOUT_ITEMMOBILELIST: {
          if ("layout/item_mobile_list_0".equals(tag)) {
            return new ItemMobileListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mobile_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEWS: {
          if ("layout/item_news_0".equals(tag)) {
            return new ItemNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_news is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRICEGROUP: {
          if ("layout/item_price_group_0".equals(tag)) {
            return new ItemPriceGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_price_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREVIEW: {
          if ("layout/item_review_0".equals(tag)) {
            return new ItemReviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_review is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCH: {
          if ("layout/item_search_0".equals(tag)) {
            return new ItemSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUSEROPINION: {
          if ("layout/item_user_opinion_0".equals(tag)) {
            return new ItemUserOpinionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_user_opinion is invalid. Received: " + tag);
        }
        // This is the last case. A mapped constant with no case would leave the switch and reach
        // the null return below instead of throwing.
        case  LAYOUT_POSTUSEROPINION: {
          if ("layout/post_user_opinion_0".equals(tag)) {
            return new PostUserOpinionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for post_user_opinion is invalid. Received: " + tag);
        }
      }
    }
    // Reached for unmapped layout ids and for any local constant the switch does not cover.
    return null;
  }

  /**
   * Multi-view variant. It returns null for a null or empty array. For a mapped layout, it throws
   * a RuntimeException if views[0] has no tag. Every other path ends in null, because no layout
   * has a case in this overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This check comes first so that views[0] below is never read from a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; any other views in the array are not looked at.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: it converts a tag string such as
   * "layout/item_news_0" into R.layout.item_news. It returns 0 for a null tag or for any string
   * not in InnerLayoutIdLookup.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys triggers that nested class's static
    // initializer, so the map is filled on the first call rather than when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check prevents a NullPointerException from unboxing when the tag is unknown; 0 then
    // serves as the "not found" result.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a bindable-property id into its name using InnerBrLookup; for example, 17 gives "news"
   * and 0 gives "_all". Any id outside 0 to 27 yields null, since SparseArray.get returns null for
   * a missing key and the value is passed back unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a one-element list holding the base adapters mapper from the androidx data binding
   * library, so the framework can consult that mapper as well as this one. A new list and a new
   * mapper instance are created on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Id-to-name table for bindable properties. The ids run consecutively from 0 to 27, and the
   * initial capacity of 28 matches that entry count.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(28);

    static {
      // "_all" takes id 0, and the property names follow in alphabetical order. An id carries no
      // meaning beyond its position in this list.
      sKeys.put(0, "_all");
      sKeys.put(1, "actionHandler");
      sKeys.put(2, "alert");
      sKeys.put(3, "brand");
      sKeys.put(4, "brands");
      sKeys.put(5, "brandsActionHandler");
      sKeys.put(6, "compare");
      sKeys.put(7, "feature");
      sKeys.put(8, "filter");
      sKeys.put(9, "headerType");
      sKeys.put(10, "imageUrl");
      sKeys.put(11, "logoUrl");
      sKeys.put(12, "mobile");
      sKeys.put(13, "mobile1");
      // mobile1 and mobile2 are names distinct from mobile and mobiles; each id maps to exactly
      // one string.
      sKeys.put(14, "mobile2");
      sKeys.put(15, "mobiles");
      sKeys.put(16, "name");
      sKeys.put(17, "news");
      sKeys.put(18, "opinion");
      sKeys.put(19, "priceGroup");
      sKeys.put(20, "review");
      sKeys.put(21, "specsItem");
      sKeys.put(22, "specsModel");
      sKeys.put(23, "stringUtils");
      sKeys.put(24, "thumbnailUrl");
      sKeys.put(25, "title");
      sKeys.put(26, "toolbarViewGroup");
      sKeys.put(27, "video");
    }
  }

  /**
   * Tag-to-resource-id table used by getLayoutId. Its keys are the same strings that
   * getDataBinder's switch compares against, and its values are the same R.layout ids that key
   * INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(32);

    static {
      // For example, "layout/activity_advance_filter_0" maps to R.layout.activity_advance_filter,
      // which INTERNAL_LAYOUT_ID_LOOKUP maps to 1, and that leads to the
      // ActivityAdvanceFilterBindingImpl case.
      sKeys.put("layout/activity_advance_filter_0", pk.com.lorvovan.lorvovan.R.layout.activity_advance_filter);
      sKeys.put("layout/fragment_alerts_0", pk.com.lorvovan.lorvovan.R.layout.fragment_alerts);
      sKeys.put("layout/fragment_brands_0", pk.com.lorvovan.lorvovan.R.layout.fragment_brands);
      sKeys.put("layout/fragment_fullspecs_0", pk.com.lorvovan.lorvovan.R.layout.fragment_fullspecs);
      sKeys.put("layout/fragment_fullspecs_item_0", pk.com.lorvovan.lorvovan.R.layout.fragment_fullspecs_item);
      sKeys.put("layout/fragment_main_0", pk.com.lorvovan.lorvovan.R.layout.fragment_main);
      sKeys.put("layout/fragment_mobiles_0", pk.com.lorvovan.lorvovan.R.layout.fragment_mobiles);
      sKeys.put("layout/fragment_my_opinions_list_0", pk.com.lorvovan.lorvovan.R.layout.fragment_my_opinions_list);
      sKeys.put("layout/fragment_news_0", pk.com.lorvovan.lorvovan.R.layout.fragment_news);
      sKeys.put("layout/fragment_news_detail_0", pk.com.lorvovan.lorvovan.R.layout.fragment_news_detail);
      sKeys.put("layout/fragment_pricecomparison_list_0", pk.com.lorvovan.lorvovan.R.layout.fragment_pricecomparison_list);
      sKeys.put("layout/fragment_review_detail_0", pk.com.lorvovan.lorvovan.R.layout.fragment_review_detail);
      sKeys.put("layout/fragment_reviews_0", pk.com.lorvovan.lorvovan.R.layout.fragment_reviews);
      sKeys.put("layout/fragment_specs_0", pk.com.lorvovan.lorvovan.R.layout.fragment_specs);
      sKeys.put("layout/fragment_user_opinions_0", pk.com.lorvovan.lorvovan.R.layout.fragment_user_opinions);
      sKeys.put("layout/fragment_video_0", pk.com.lorvovan.lorvovan.R.layout.fragment_video);
      sKeys.put("layout/fragment_video_tile_0", pk.com.lorvovan.lorvovan.R.layout.fragment_video_tile);
      sKeys.put("layout/item_alert_0", pk.com.lorvovan.lorvovan.R.layout.item_alert);
      sKeys.put("layout/item_alert_large_0", pk.com.lorvovan.lorvovan.R.layout.item_alert_large);
      sKeys.put("layout/item_brand_0", pk.com.lorvovan.lorvovan.R.layout.item_brand);
      sKeys.put("layout/item_brand_large_0", pk.com.lorvovan.lorvovan.R.layout.item_brand_large);
      sKeys.put("layout/item_compare_0", pk.com.lorvovan.lorvovan.R.layout.item_compare);
      sKeys.put("layout/item_compare_header_0", pk.com.lorvovan.lorvovan.R.layout.item_compare_header);
      sKeys.put("layout/item_feature_0", pk.com.lorvovan.lorvovan.R.layout.item_feature);
      sKeys.put("layout/item_mobile_0", pk.com.lorvovan.lorvovan.R.layout.item_mobile);
      sKeys.put("layout/item_mobile_list_0", pk.com.lorvovan.lorvovan.R.layout.item_mobile_list);
      sKeys.put("layout/item_news_0", pk.com.lorvovan.lorvovan.R.layout.item_news);
      sKeys.put("layout/item_price_group_0", pk.com.lorvovan.lorvovan.R.layout.item_price_group);
      sKeys.put("layout/item_review_0", pk.com.lorvovan.lorvovan.R.layout.item_review);
      sKeys.put("layout/item_search_0", pk.com.lorvovan.lorvovan.R.layout.item_search);
      sKeys.put("layout/item_user_opinion_0", pk.com.lorvovan.lorvovan.R.layout.item_user_opinion);
      // This is the last of 32 entries. Each key here must appear, spelled identically, as the
      // expected tag in the matching switch case.
      sKeys.put("layout/post_user_opinion_0", pk.com.lorvovan.lorvovan.R.layout.post_user_opinion);
    }
  }
}
