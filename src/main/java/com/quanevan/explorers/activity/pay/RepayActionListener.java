/*
 * Callback through which the order adapter reports a repay tap together with that row's order.
 */
package com.quanevan.explorers.activity.pay;

import org.json.JSONObject;

interface RepayActionListener {

  void onRepayClick(JSONObject obj);

}
