/*
 * Turns an inflated layout root into its typed binding object for 24 voucher-related layouts, and
 * answers two reverse lookups: from a tag string to a layout resource id, and from a small
 * variable id to its name. A resource id is first translated through INTERNAL_LAYOUT_ID_LOOKUP
 * into a dense code from 1 to 24. The root view's tag is then compared with the one string that
 * layout must carry, and only on a match is the binding class built. The tag strings in the switch
 * and in InnerLayoutIdLookup must stay in step so that getLayoutId and getDataBinder agree.
 * Layouts this mapper does not know yield null or 0, and collectDependencies names two further
 * mappers for what lies outside this package. Every table is static, filled once in a static
 * initializer and only read afterwards.
 */
package com.fenlebex.core.voucher;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenlebex.core.voucher.databinding.ActivityCancellations2BindingImpl;
import com.fenlebex.core.voucher.databinding.FragmentCancellation2BindingImpl;
import com.fenlebex.core.voucher.databinding.FragmentDeleteCustomerContactBottomSheetBindingImpl;
import com.fenlebex.core.voucher.databinding.FragmentShareTicketBindingImpl;
import com.fenlebex.core.voucher.databinding.FragmentShareTicketBottomSheetBindingImpl;
import com.fenlebex.core.voucher.databinding.FragmentSignatureBindingImpl;
import com.fenlebex.core.voucher.databinding.FragmentVoucherBindingImpl;
import com.fenlebex.core.voucher.databinding.ItemShareTicketContactBindingImpl;
import com.fenlebex.core.voucher.databinding.ShareTicketBottomsheetBindingImpl;
import com.fenlebex.core.voucher.databinding.ViewCancelSimpleButtonsVoucherBindingImpl;
import com.fenlebex.core.voucher.databinding.ViewCardNipVoucherBindingImpl;
import com.fenlebex.core.voucher.databinding.ViewCardVoucherBindingImpl;
import com.fenlebex.core.voucher.databinding.ViewCashVoucherBindingImpl;
import com.fenlebex.core.voucher.databinding.ViewGenericVoucherBindingImpl;
import com.fenlebex.core.voucher.databinding.ViewGenericVoucherPrinterBindingImpl;
import com.fenlebex.core.voucher.databinding.ViewOnlyShareVoucherBindingImpl;
import com.fenlebex.core.voucher.databinding.ViewPaymentOutLinkBindingImpl;
import com.fenlebex.core.voucher.databinding.ViewRefundButtonsVoucherBindingImpl;
import com.fenlebex.core.voucher.databinding.ViewRefundResultButtonsVoucherBindingImpl;
import com.fenlebex.core.voucher.databinding.ViewRefundVoucherBindingImpl;
import com.fenlebex.core.voucher.databinding.ViewRefundVoucherPrinterBindingImpl;
import com.fenlebex.core.voucher.databinding.ViewReportButtonsVoucherBindingImpl;
import com.fenlebex.core.voucher.databinding.ViewSaleSimpleButtonsVoucherBindingImpl;
import com.fenlebex.core.voucher.databinding.ViewSendAndCancelBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state, so any number of instances behave the same; every lookup goes through
 * the static tables below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local codes run from 1 to 24 without gaps and none is 0. SparseIntArray.get returns 0 for
   * a key it does not hold, so 0 is kept free to mean "not one of these layouts" in both
   * getDataBinder overloads.
   */
  private static final int LAYOUT_ACTIVITYCANCELLATIONS2 = 1;

  private static final int LAYOUT_FRAGMENTCANCELLATION2 = 2;

  private static final int LAYOUT_FRAGMENTDELETECUSTOMERCONTACTBOTTOMSHEET = 3;

  private static final int LAYOUT_FRAGMENTSHARETICKET = 4;

  private static final int LAYOUT_FRAGMENTSHARETICKETBOTTOMSHEET = 5;

  private static final int LAYOUT_FRAGMENTSIGNATURE = 6;

  private static final int LAYOUT_FRAGMENTVOUCHER = 7;

  private static final int LAYOUT_ITEMSHARETICKETCONTACT = 8;

  private static final int LAYOUT_SHARETICKETBOTTOMSHEET = 9;

  private static final int LAYOUT_VIEWCANCELSIMPLEBUTTONSVOUCHER = 10;

  private static final int LAYOUT_VIEWCARDNIPVOUCHER = 11;

  private static final int LAYOUT_VIEWCARDVOUCHER = 12;

  private static final int LAYOUT_VIEWCASHVOUCHER = 13;

  private static final int LAYOUT_VIEWGENERICVOUCHER = 14;

  private static final int LAYOUT_VIEWGENERICVOUCHERPRINTER = 15;

  private static final int LAYOUT_VIEWONLYSHAREVOUCHER = 16;

  private static final int LAYOUT_VIEWPAYMENTOUTLINK = 17;

  private static final int LAYOUT_VIEWREFUNDBUTTONSVOUCHER = 18;

  private static final int LAYOUT_VIEWREFUNDRESULTBUTTONSVOUCHER = 19;

  private static final int LAYOUT_VIEWREFUNDVOUCHER = 20;

  private static final int LAYOUT_VIEWREFUNDVOUCHERPRINTER = 21;

  private static final int LAYOUT_VIEWREPORTBUTTONSVOUCHER = 22;

  private static final int LAYOUT_VIEWSALESIMPLEBUTTONSVOUCHER = 23;

  private static final int LAYOUT_VIEWSENDANDCANCEL = 24;

  /**
   * Maps an R.layout resource id to its local code. The initial capacity of 24 equals the number
   * of entries put below, so the array is sized once. Resource ids are large and sparse, so they
   * are never used directly as switch labels.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(24);

  static {
    // Each resource id appears once. Adding a layout means adding a new code constant, an entry
    // here, a switch case in getDataBinder and a tag entry in InnerLayoutIdLookup; leaving out any
    // one of them makes that layout fall through to null or 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cancellations2, LAYOUT_ACTIVITYCANCELLATIONS2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cancellation2, LAYOUT_FRAGMENTCANCELLATION2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_delete_customer_contact_bottom_sheet, LAYOUT_FRAGMENTDELETECUSTOMERCONTACTBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share_ticket, LAYOUT_FRAGMENTSHARETICKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share_ticket_bottom_sheet, LAYOUT_FRAGMENTSHARETICKETBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_signature, LAYOUT_FRAGMENTSIGNATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_voucher, LAYOUT_FRAGMENTVOUCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_share_ticket_contact, LAYOUT_ITEMSHARETICKETCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_ticket_bottomsheet, LAYOUT_SHARETICKETBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_cancel_simple_buttons_voucher, LAYOUT_VIEWCANCELSIMPLEBUTTONSVOUCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_card_nip_voucher, LAYOUT_VIEWCARDNIPVOUCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_card_voucher, LAYOUT_VIEWCARDVOUCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_cash_voucher, LAYOUT_VIEWCASHVOUCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_generic_voucher, LAYOUT_VIEWGENERICVOUCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_generic_voucher_printer, LAYOUT_VIEWGENERICVOUCHERPRINTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_only_share_voucher, LAYOUT_VIEWONLYSHAREVOUCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_payment_out_link, LAYOUT_VIEWPAYMENTOUTLINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_refund_buttons_voucher, LAYOUT_VIEWREFUNDBUTTONSVOUCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_refund_result_buttons_voucher, LAYOUT_VIEWREFUNDRESULTBUTTONSVOUCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_refund_voucher, LAYOUT_VIEWREFUNDVOUCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_refund_voucher_printer, LAYOUT_VIEWREFUNDVOUCHERPRINTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_report_buttons_voucher, LAYOUT_VIEWREPORTBUTTONSVOUCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_sale_simple_buttons_voucher, LAYOUT_VIEWSALESIMPLEBUTTONSVOUCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_send_and_cancel, LAYOUT_VIEWSENDANDCANCEL);
  }

  /**
   * Builds the binding for a layout with a single root view. Example: R.layout.fragment_voucher
   * maps to code 7, the root's tag must equal "layout/fragment_voucher_0", and a
   * FragmentVoucherBindingImpl wrapping that view is returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id from another module, or any unknown id, yields 0 here, and the method then returns
    // null without reading the view at all.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of ours, so a null view throws
      // NullPointerException only for mapped layouts. An untagged root fails at once with a
      // RuntimeException rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws, so for a mapped layout control never
      // reaches the final return null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCANCELLATIONS2: {
          if ("layout/activity_cancellations2_0".equals(tag)) {
            return new ActivityCancellations2BindingImpl(component, view);
          }
          // The layout id matched but the root carries some other tag, for example one written for
          // a different layout. The received tag is put in the message so the mismatch can be
          // traced.
          throw new IllegalArgumentException("The tag for activity_cancellations2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCANCELLATION2: {
          if ("layout/fragment_cancellation2_0".equals(tag)) {
            return new FragmentCancellation2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cancellation2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDELETECUSTOMERCONTACTBOTTOMSHEET: {
          if ("layout/fragment_delete_customer_contact_bottom_sheet_0".equals(tag)) {
            return new FragmentDeleteCustomerContactBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_delete_customer_contact_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHARETICKET: {
          if ("layout/fragment_share_ticket_0".equals(tag)) {
            return new FragmentShareTicketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share_ticket is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHARETICKETBOTTOMSHEET: {
          if ("layout/fragment_share_ticket_bottom_sheet_0".equals(tag)) {
            return new FragmentShareTicketBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share_ticket_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNATURE: {
          if ("layout/fragment_signature_0".equals(tag)) {
            return new FragmentSignatureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_signature is invalid. Received: " + tag);
        }
        // Code 7 is the example traced above: the tag must be exactly "layout/fragment_voucher_0",
        // and the equals is called on the literal, so a non-string tag simply fails the test and
        // throws.
        case  LAYOUT_FRAGMENTVOUCHER: {
          if ("layout/fragment_voucher_0".equals(tag)) {
            return new FragmentVoucherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_voucher is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHARETICKETCONTACT: {
          if ("layout/item_share_ticket_contact_0".equals(tag)) {
            return new ItemShareTicketContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_share_ticket_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_SHARETICKETBOTTOMSHEET: {
          if ("layout/share_ticket_bottomsheet_0".equals(tag)) {
            return new ShareTicketBottomsheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_ticket_bottomsheet is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCANCELSIMPLEBUTTONSVOUCHER: {
          if ("layout/view_cancel_simple_buttons_voucher_0".equals(tag)) {
            return new ViewCancelSimpleButtonsVoucherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_cancel_simple_buttons_voucher is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCARDNIPVOUCHER: {
          if ("layout/view_card_nip_voucher_0".equals(tag)) {
            return new ViewCardNipVoucherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_card_nip_voucher is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCARDVOUCHER: {
          if ("layout/view_card_voucher_0".equals(tag)) {
            return new ViewCardVoucherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_card_voucher is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCASHVOUCHER: {
          if ("layout/view_cash_voucher_0".equals(tag)) {
            return new ViewCashVoucherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_cash_voucher is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWGENERICVOUCHER: {
          if ("layout/view_generic_voucher_0".equals(tag)) {
            return new ViewGenericVoucherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_generic_voucher is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWGENERICVOUCHERPRINTER: {
          if ("layout/view_generic_voucher_printer_0".equals(tag)) {
            return new ViewGenericVoucherPrinterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_generic_voucher_printer is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWONLYSHAREVOUCHER: {
          if ("layout/view_only_share_voucher_0".equals(tag)) {
            return new ViewOnlyShareVoucherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_only_share_voucher is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPAYMENTOUTLINK: {
          if ("layout/view_payment_out_link_0".equals(tag)) {
            return new ViewPaymentOutLinkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_payment_out_link is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWREFUNDBUTTONSVOUCHER: {
          if ("layout/view_refund_buttons_voucher_0".equals(tag)) {
            return new ViewRefundButtonsVoucherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_refund_buttons_voucher is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWREFUNDRESULTBUTTONSVOUCHER: {
          if ("layout/view_refund_result_buttons_voucher_0".equals(tag)) {
            return new ViewRefundResultButtonsVoucherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_refund_result_buttons_voucher is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWREFUNDVOUCHER: {
          if ("layout/view_refund_voucher_0".equals(tag)) {
            return new ViewRefundVoucherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_refund_voucher is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWREFUNDVOUCHERPRINTER: {
          if ("layout/view_refund_voucher_printer_0".equals(tag)) {
            return new ViewRefundVoucherPrinterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_refund_voucher_printer is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWREPORTBUTTONSVOUCHER: {
          if ("layout/view_report_buttons_voucher_0".equals(tag)) {
            return new ViewReportButtonsVoucherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_report_buttons_voucher is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSALESIMPLEBUTTONSVOUCHER: {
          if ("layout/view_sale_simple_buttons_voucher_0".equals(tag)) {
            return new ViewSaleSimpleButtonsVoucherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_sale_simple_buttons_voucher is invalid. Received: " + tag);
        }
        // Last of the 24 codes. A new layout added after it would take code 25 and needs its own
        // case here.
        case  LAYOUT_VIEWSENDANDCANCEL: {
          if ("layout/view_send_and_cancel_0".equals(tag)) {
            return new ViewSendAndCancelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_send_and_cancel is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, that is, for a layout this mapper does not recognise.
    return null;
  }

  /**
   * Overload for a layout inflated with several root views, where the tag is taken from the first
   * root.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view overload: an unknown layout id gives 0 and leads
    // straight to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so for a known layout whose first root is tagged, the method
      // still returns null. The only other outcome is the RuntimeException for a missing tag.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of the tag test in getDataBinder: it turns a tag string back into its R.layout id.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the lookup, so HashMap.get is never called with null.
    if (tag == null) {
      return 0;
    }
    // An unknown tag, or one that differs even in its trailing "_0", is missing from the map. In
    // that case the method returns 0, which is never a valid resource id, rather than unboxing a
    // null Integer.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the name of a binding variable id. Ids 0 to 5 map to the names listed in InnerBrLookup.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id outside 0 to 5, and that null is passed straight back
    // to the caller.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on every call, so callers may change it without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // This first mapper comes from the data binding library itself.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // This second mapper is constructed from the com.fenlebex.commons package, so layouts and
    // variables defined there are resolved by that mapper rather than by this one.
    result.add(new com.fenlebex.commons.DataBinderMapperImpl());
    return result;
  }

  /**
   * A separate nested class, so this table is filled only when convertBrIdToString first touches
   * it, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 6 equals the number of ids put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // Ids are dense from 0 to 5. "viewModel" and "viewmodel" are two distinct keys with two
      // distinct ids, because the lookup is case sensitive.
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "viewEvents");
      sKeys.put(3, "viewModel");
      sKeys.put(4, "viewModels");
      sKeys.put(5, "viewmodel");
    }
  }

  /**
   * Also a nested holder, so its static block runs only when getLayoutId first reads it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity of 24 covers one tag for each layout in INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(24);

    static {
      // Each key has the form "layout/<layout name>_0" and must be the exact string tested in the
      // matching switch case of getDataBinder.
      sKeys.put("layout/activity_cancellations2_0", com.fenlebex.core.voucher.R.layout.activity_cancellations2);
      sKeys.put("layout/fragment_cancellation2_0", com.fenlebex.core.voucher.R.layout.fragment_cancellation2);
      sKeys.put("layout/fragment_delete_customer_contact_bottom_sheet_0", com.fenlebex.core.voucher.R.layout.fragment_delete_customer_contact_bottom_sheet);
      sKeys.put("layout/fragment_share_ticket_0", com.fenlebex.core.voucher.R.layout.fragment_share_ticket);
      sKeys.put("layout/fragment_share_ticket_bottom_sheet_0", com.fenlebex.core.voucher.R.layout.fragment_share_ticket_bottom_sheet);
      sKeys.put("layout/fragment_signature_0", com.fenlebex.core.voucher.R.layout.fragment_signature);
      sKeys.put("layout/fragment_voucher_0", com.fenlebex.core.voucher.R.layout.fragment_voucher);
      sKeys.put("layout/item_share_ticket_contact_0", com.fenlebex.core.voucher.R.layout.item_share_ticket_contact);
      sKeys.put("layout/share_ticket_bottomsheet_0", com.fenlebex.core.voucher.R.layout.share_ticket_bottomsheet);
      sKeys.put("layout/view_cancel_simple_buttons_voucher_0", com.fenlebex.core.voucher.R.layout.view_cancel_simple_buttons_voucher);
      sKeys.put("layout/view_card_nip_voucher_0", com.fenlebex.core.voucher.R.layout.view_card_nip_voucher);
      sKeys.put("layout/view_card_voucher_0", com.fenlebex.core.voucher.R.layout.view_card_voucher);
      sKeys.put("layout/view_cash_voucher_0", com.fenlebex.core.voucher.R.layout.view_cash_voucher);
      sKeys.put("layout/view_generic_voucher_0", com.fenlebex.core.voucher.R.layout.view_generic_voucher);
      sKeys.put("layout/view_generic_voucher_printer_0", com.fenlebex.core.voucher.R.layout.view_generic_voucher_printer);
      sKeys.put("layout/view_only_share_voucher_0", com.fenlebex.core.voucher.R.layout.view_only_share_voucher);
      sKeys.put("layout/view_payment_out_link_0", com.fenlebex.core.voucher.R.layout.view_payment_out_link);
      sKeys.put("layout/view_refund_buttons_voucher_0", com.fenlebex.core.voucher.R.layout.view_refund_buttons_voucher);
      sKeys.put("layout/view_refund_result_buttons_voucher_0", com.fenlebex.core.voucher.R.layout.view_refund_result_buttons_voucher);
      sKeys.put("layout/view_refund_voucher_0", com.fenlebex.core.voucher.R.layout.view_refund_voucher);
      sKeys.put("layout/view_refund_voucher_printer_0", com.fenlebex.core.voucher.R.layout.view_refund_voucher_printer);
      sKeys.put("layout/view_report_buttons_voucher_0", com.fenlebex.core.voucher.R.layout.view_report_buttons_voucher);
      sKeys.put("layout/view_sale_simple_buttons_voucher_0", com.fenlebex.core.voucher.R.layout.view_sale_simple_buttons_voucher);
      // The last entry, for view_send_and_cancel, closes the set of 24 tags. It matches the tag
      // tested under LAYOUT_VIEWSENDANDCANCEL.
      sKeys.put("layout/view_send_and_cancel_0", com.fenlebex.core.voucher.R.layout.view_send_and_cancel);
    }
  }
}
