/*
 * Maps the payment SDK's result code to a toast: 0 shows success and closes the confirm screen, 1
 * reports failure, 2 reports cancellation, and any other code is ignored.
 */
package com.quanevan.explorers.activity.pay;

import com.nordetia.sdk.activity.HandlerCallback;
import com.ixletro.engine.utils.ToastUtil;

class PayResultCallback implements HandlerCallback {

  final ConfirmPayActivity activity;

  PayResultCallback(ConfirmPayActivity activity) {
    this.activity = activity;
  }

  @Override
  public void processResult(int code, String msg) {
    switch (code) {
      case 0:
        //支付成功
        ToastUtil.showVibratingToast("支付成功!");
        // Only a success closes the screen; after a failure or a cancel the user stays and can
        // submit again.
        activity.finish();
        break;
      case 1:
        //支付失败
        ToastUtil.showVibratingToast("支付失败!");
        break;
      case 2:
        //取消支付
        ToastUtil.showVibratingToast("已取消支付!");
        break;
      default:
        break;
    }
  }
}
