/*
 * Hosts one VoucherFragment in a FrameLayout built in code and answers the fragment's actions.
 * onCreate reads the extras and falls back to fixed names for any that are missing, then places
 * the first voucher. onAttachFragment makes this screen the listener of that voucher and of any
 * later or restored one. Each listener callback only reports its name through told, except
 * onRequestRefundResult. That one replaces the voucher through the same show path and reuses this
 * intent's deviceType and username.
 */
package com.fenlebex.app;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import com.stella.design.support.DesignSupportActivity;
import com.fenlebex.core.voucher.ui.voucher.VoucherActionsListener;
import com.fenlebex.core.voucher.ui.voucher.VoucherFragment;
import com.fenlebex.core.voucher.utils.DeviceType;
import com.fenlebex.core.voucher.utils.VoucherButtonsType;
import com.fenlebex.core.voucher.utils.VoucherOrigin;
import com.fenlebex.core.voucher.utils.VoucherType;
import com.fenlebex.repository.io.transaction.FinancialTransaction;
import com.fenlebex.repository.io.transaction.Transaction;
import dagger.hilt.android.AndroidEntryPoint;

/**
 * The app's screen that shows a VoucherFragment (after a sale, a refund or from a report) and takes its actions.
 * After a refund it shows the refund's voucher. Extras: transactionId, voucherType, buttonsType, origin, deviceType, username, signature (bytes).
 */
@AndroidEntryPoint(DesignSupportActivity.class)
public class VoucherHostActivity extends Hilt_VoucherHostActivity implements VoucherActionsListener {
  /**
   * Log tag of every line that told writes.
   */
  public static final String TAG = "VoucherHost";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    FrameLayout container = new FrameLayout(this);
    // The container carries the voucher module's container id, which is the one show replaces
    // into; after recreation the fragment manager restores the voucher into the view with this id.
    container.setId(com.fenlebex.core.voucher.R.id.container);
    setContentView(container);
    // On recreation the restored voucher is already attached, so building another one here would
    // stack a second voucher over it.
    if (savedInstanceState != null) return;
    String id = getIntent().getStringExtra("transactionId");
    // A missing extra takes its fallback name. A present one must be an exact constant name, or
    // valueOf throws IllegalArgumentException: voucherType=sale fails, while no voucherType at all
    // gives SALE.
    VoucherType type = VoucherType.valueOf(extra("voucherType", "SALE"));
    VoucherButtonsType buttons = VoucherButtonsType.valueOf(extra("buttonsType", "SIMPLE_FROM_SALE"));
    VoucherOrigin origin = VoucherOrigin.valueOf(extra("origin", "SALE"));
    DeviceType device = DeviceType.valueOf(extra("deviceType", "SMARTPOST"));
    String user = extra("username", "cajero");
    // The signature's presence picks the factory overload; with no bytes, the one without a
    // signature is used.
    byte[] signature = getIntent().getByteArrayExtra("signature");
    VoucherFragment fragment = signature == null
        ? VoucherFragment.Companion.newInstance(this, id, type, buttons, origin, device, user)
        : VoucherFragment.Companion.newInstance(this, id, signature, type, buttons, origin, device, user);
    show(fragment);
  }

  /** Every voucher attached here, a new one or one the fragment manager restores (the device turned), takes this screen as its listener. */
  @Override
  public void onAttachFragment(androidx.fragment.app.Fragment fragment) {
    super.onAttachFragment(fragment);
    if (fragment instanceof VoucherFragment) ((VoucherFragment) fragment).setOnVoucherActionsListener(this);
  }

  private void show(VoucherFragment fragment) {
    // replace drops the voucher already in the container, so the refund voucher takes the sale
    // voucher's place; nothing goes on the back stack, so Back does not return to the earlier
    // voucher.
    getSupportFragmentManager().beginTransaction().replace(com.fenlebex.core.voucher.R.id.container, fragment).commit();
  }

  private String extra(String key, String fallback) {
    String value = getIntent().getStringExtra(key);
    return value == null ? fallback : value;
  }

  /**
   * Each callback goes both to the log and to standard output; the prefix "--- listener: " makes
   * it stand out in console output.
   */
  private void told(String what) {
    Log.i(TAG, what);
    System.out.println("--- listener: " + what);
  }

  @Override public void onSessionExpiredVoucher() { told("onSessionExpiredVoucher"); }
  @Override public void onNewSaleClick() { told("onNewSaleClick"); }
  @Override public void onFinishClick() { told("onFinishClick"); }
  @Override public void onPrintVoucherClick(View v) { told("onPrintVoucherClick " + v.getClass().getSimpleName()); }
  @Override public void onCancelTransactionClick(View v, String terminalId) { told("onCancelTransactionClick terminal " + terminalId); }
  @Override public void onCloseVoucherActivity() { told("onCloseVoucherActivity"); }
  @Override public void onShowHomeActivity() { told("onShowHomeActivity"); }
  /** The refund went through: the app shows the refund's voucher. */
  @Override public void onRequestRefundResult(Transaction transaction) {
    told("onRequestRefundResult " + transaction.getId() + " " + transaction.getTotal() + " " + transaction.getRefundType());
    // The refund voucher is opened by the transaction's transactionId, not the id logged above,
    // with REFUND_RESULT type and buttons and REFUND origin.
    show(VoucherFragment.Companion.newInstance(this, transaction.getTransactionId(), VoucherType.REFUND_RESULT,
        VoucherButtonsType.REFUND_RESULT, VoucherOrigin.REFUND, DeviceType.valueOf(extra("deviceType", "SMARTPOST")), extra("username", "cajero")));
  }
  @Override public void onRequestRefundError(FinancialTransaction refundRequest) { told("onRequestRefundError " + refundRequest.getTotal()); }
  @Override public void onOpenOriginalTransaction(String originalTransactionId, VoucherType voucherType, VoucherOrigin voucherOrigin, VoucherButtonsType voucherButtonsType) {
    told("onOpenOriginalTransaction " + originalTransactionId + " " + voucherType + " " + voucherOrigin + " " + voucherButtonsType);
  }
}
