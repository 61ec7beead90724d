/*
 * Maps Android layout resource ids and root-view tags to this module's data-binding classes, and
 * answers the data-binding library's reverse lookups. A static table turns each of thirteen layout
 * resource ids into a small internal constant from 1 to 13. getDataBinder switches on that
 * constant and checks the root view's tag before building the matching binding. getLayoutId turns
 * a tag string back into a resource id, and convertBrIdToString turns a binding variable id into
 * its name. collectDependencies returns the mappers of three further modules that this mapper
 * depends on.
 */
package com.fenlebex.core.dspos;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenlebex.core.dspos.databinding.AcceptCancelDialogBindingImpl;
import com.fenlebex.core.dspos.databinding.ActivityBluetoothDeviceBindingImpl;
import com.fenlebex.core.dspos.databinding.BottomSheetFragmentConnectReaderBindingImpl;
import com.fenlebex.core.dspos.databinding.BottomSheetMultiApplicationBindingImpl;
import com.fenlebex.core.dspos.databinding.BottomSheetRegisteredDevicesOptionsBindingImpl;
import com.fenlebex.core.dspos.databinding.DialogCvvBindingImpl;
import com.fenlebex.core.dspos.databinding.DialogPinBindingImpl;
import com.fenlebex.core.dspos.databinding.DialogValerasBindingImpl;
import com.fenlebex.core.dspos.databinding.FragmentCardTransactionBindingImpl;
import com.fenlebex.core.dspos.databinding.FragmentSearchBluetoothBottomSheetBindingImpl;
import com.fenlebex.core.dspos.databinding.ItemApplicationBindingImpl;
import com.fenlebex.core.dspos.databinding.ItemRegisteredDeviceBindingImpl;
import com.fenlebex.core.dspos.databinding.ItemSelectDeviceViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The internal constants start at 1 because SparseIntArray.get returns 0 for an absent key, so 0
   * can mean "not one of this module's layouts".
   */
  private static final int LAYOUT_ACCEPTCANCELDIALOG = 1;

  private static final int LAYOUT_ACTIVITYBLUETOOTHDEVICE = 2;

  private static final int LAYOUT_BOTTOMSHEETFRAGMENTCONNECTREADER = 3;

  private static final int LAYOUT_BOTTOMSHEETMULTIAPPLICATION = 4;

  private static final int LAYOUT_BOTTOMSHEETREGISTEREDDEVICESOPTIONS = 5;

  private static final int LAYOUT_DIALOGCVV = 6;

  private static final int LAYOUT_DIALOGPIN = 7;

  private static final int LAYOUT_DIALOGVALERAS = 8;

  private static final int LAYOUT_FRAGMENTCARDTRANSACTION = 9;

  private static final int LAYOUT_FRAGMENTSEARCHBLUETOOTHBOTTOMSHEET = 10;

  private static final int LAYOUT_ITEMAPPLICATION = 11;

  private static final int LAYOUT_ITEMREGISTEREDDEVICE = 12;

  private static final int LAYOUT_ITEMSELECTDEVICEVIEW = 13;

  /**
   * Keyed by R.layout id and valued by the LAYOUT_ constants above. It is filled once in the
   * static block below and only read afterwards.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.accept_cancel_dialog, LAYOUT_ACCEPTCANCELDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bluetooth_device, LAYOUT_ACTIVITYBLUETOOTHDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_fragment_connect_reader, LAYOUT_BOTTOMSHEETFRAGMENTCONNECTREADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_multi_application, LAYOUT_BOTTOMSHEETMULTIAPPLICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_registered_devices_options, LAYOUT_BOTTOMSHEETREGISTEREDDEVICESOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_cvv, LAYOUT_DIALOGCVV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pin, LAYOUT_DIALOGPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_valeras, LAYOUT_DIALOGVALERAS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_card_transaction, LAYOUT_FRAGMENTCARDTRANSACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_bluetooth_bottom_sheet, LAYOUT_FRAGMENTSEARCHBLUETOOTHBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_application, LAYOUT_ITEMAPPLICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_registered_device, LAYOUT_ITEMREGISTEREDDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_device_view, LAYOUT_ITEMSELECTDEVICEVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id yields 0, which fails the check below and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts. It must equal the exact "layout/<name>_0" string
      // for that layout, so a view whose tag was changed or cleared is rejected rather than bound.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Example: R.layout.dialog_pin maps to 7, so the view's tag must be "layout/dialog_pin_0"
      // and a DialogPinBindingImpl is returned. Any other tag throws IllegalArgumentException
      // naming the layout and the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACCEPTCANCELDIALOG: {
          if ("layout/accept_cancel_dialog_0".equals(tag)) {
            return new AcceptCancelDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for accept_cancel_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBLUETOOTHDEVICE: {
          if ("layout/activity_bluetooth_device_0".equals(tag)) {
            return new ActivityBluetoothDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bluetooth_device is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETFRAGMENTCONNECTREADER: {
          if ("layout/bottom_sheet_fragment_connect_reader_0".equals(tag)) {
            return new BottomSheetFragmentConnectReaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_fragment_connect_reader is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETMULTIAPPLICATION: {
          if ("layout/bottom_sheet_multi_application_0".equals(tag)) {
            return new BottomSheetMultiApplicationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_multi_application is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETREGISTEREDDEVICESOPTIONS: {
          if ("layout/bottom_sheet_registered_devices_options_0".equals(tag)) {
            return new BottomSheetRegisteredDevicesOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_registered_devices_options is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCVV: {
          if ("layout/dialog_cvv_0".equals(tag)) {
            return new DialogCvvBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_cvv is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPIN: {
          if ("layout/dialog_pin_0".equals(tag)) {
            return new DialogPinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pin is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVALERAS: {
          if ("layout/dialog_valeras_0".equals(tag)) {
            return new DialogValerasBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_valeras is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCARDTRANSACTION: {
          if ("layout/fragment_card_transaction_0".equals(tag)) {
            return new FragmentCardTransactionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_card_transaction is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHBLUETOOTHBOTTOMSHEET: {
          if ("layout/fragment_search_bluetooth_bottom_sheet_0".equals(tag)) {
            return new FragmentSearchBluetoothBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_bluetooth_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAPPLICATION: {
          if ("layout/item_application_0".equals(tag)) {
            return new ItemApplicationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_application is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREGISTEREDDEVICE: {
          if ("layout/item_registered_device_0".equals(tag)) {
            return new ItemRegisteredDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_registered_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTDEVICEVIEW: {
          if ("layout/item_select_device_view_0".equals(tag)) {
            return new ItemSelectDeviceViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_device_view is invalid. Received: " + tag);
        }
      }
    }
    // A null result tells the caller that this mapper has no binding for layoutId.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only the first view's tag is checked. No case here builds a binding from several root views,
    // so a known layout with a tagged first view still returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // The keys are the same tag strings that getDataBinder expects. For example,
    // "layout/dialog_cvv_0" gives R.layout.dialog_cvv, and any other string gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0 to 5 are absent, so SparseArray.get returns null for them.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list holding new mapper instances is built on every call. The capacity of 3 matches
    // the three entries added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.fenlebex.commons.DataBinderMapperImpl());
    result.add(new com.fenlebex.core.voucher.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Binding variable ids 0 to 5 map to their names. Id 0, "_all", is the entry for every
     * variable at once. The nested class is initialized on its first use, so the table is filled
     * only when convertBrIdToString is first called.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "viewEvents");
      sKeys.put(3, "viewModel");
      sKeys.put(4, "viewModels");
      sKeys.put(5, "viewmodel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * This is the inverse of the tag checks in getDataBinder. Adding a layout means updating this
     * map, INTERNAL_LAYOUT_ID_LOOKUP and the switch together.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

    static {
      sKeys.put("layout/accept_cancel_dialog_0", R.layout.accept_cancel_dialog);
      sKeys.put("layout/activity_bluetooth_device_0", R.layout.activity_bluetooth_device);
      sKeys.put("layout/bottom_sheet_fragment_connect_reader_0", R.layout.bottom_sheet_fragment_connect_reader);
      sKeys.put("layout/bottom_sheet_multi_application_0", R.layout.bottom_sheet_multi_application);
      sKeys.put("layout/bottom_sheet_registered_devices_options_0", R.layout.bottom_sheet_registered_devices_options);
      sKeys.put("layout/dialog_cvv_0", R.layout.dialog_cvv);
      sKeys.put("layout/dialog_pin_0", R.layout.dialog_pin);
      sKeys.put("layout/dialog_valeras_0", R.layout.dialog_valeras);
      sKeys.put("layout/fragment_card_transaction_0", R.layout.fragment_card_transaction);
      sKeys.put("layout/fragment_search_bluetooth_bottom_sheet_0", R.layout.fragment_search_bluetooth_bottom_sheet);
      sKeys.put("layout/item_application_0", R.layout.item_application);
      sKeys.put("layout/item_registered_device_0", R.layout.item_registered_device);
      sKeys.put("layout/item_select_device_view_0", R.layout.item_select_device_view);
    }
  }
}
