/*
 * Shows one product received as a JSON string extra, lets the user pick a quantity, and turns that
 * choice into an order and then a payment. initViews parses the extra into productData and closes
 * the screen if parsing fails. The quantity listener keeps totalView's tag and text in step with
 * the picker. The submit listener calls submitOrder, whose server reply goes to
 * OrderSubmitCallback, which calls startPay with the order id and sum returned by the server. The
 * payment SDK reports back through PayResultCallback, which closes this screen on success.
 */
package com.quanevan.explorers.activity.pay;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanevan.explorers.R;
import com.quanevan.explorers.util.ApiUrls;
import com.nordetia.sdk.api.PaySdk;
import com.nordetia.sdk.bean.PayParam;
import com.ixletro.engine.picker.BaseActivity2;
import com.ixletro.engine.request.json.JsonRequester;
import com.ixletro.engine.utils.DisplayUtil;
import com.ixletro.engine.utils.PreferencesUtil;
import com.ixletro.engine.utils.StringUtils;
import com.ixletro.engine.utils.ToastUtil;
import com.ixletro.engine.viewdao.NumberInputView;
import com.ixletro.engine.viewdao.WXTitle;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 产品详情、提交订单、支付
 */
public class ConfirmPayActivity extends BaseActivity2 {

  private TextView priceView, titleView, descriptionView;
  /**
   * Package-private so ConfirmPayQuantityListener can write it; its tag holds the chosen quantity
   * as an Integer, and submitOrder sends that tag as prnum.
   */
  TextView totalView;

  private LinearLayout numberContainer;
  private NumberInputView numberPicker;
  private Button submitButton;
  /**
   * Product parsed from the "data" extra; every method reads title, id, price or sort from it, and
   * it stays null only when parsing fails, in which case the screen finishes.
   */
  private JSONObject productData;
  /**
   * Product price parsed once in initViews; the quantity listener multiplies it by the picked
   * number, e.g. 12.50 times 3 gives 37.50.
   */
  BigDecimal unitPrice;

  /**
   * Hands an order to the payment SDK; id and price come from the server reply in
   * OrderSubmitCallback, not from this screen's own total.
   */
  void startPay(String id, String price) {
    // The uid is read from preferences again rather than passed in, so payment stops here if no
    // uid is stored by now.
    String uid = String.valueOf(PreferencesUtil.getData("uid", ""));
    if (StringUtils.isEmpty(uid)) {
      ToastUtil.showVibratingToast("请登录后使用");
      return;
    }
    PayParam param = new PayParam();
    //商品名
    param.setGoodsname(productData.optString("title"));
    //支付id
    param.setPayid(id);
    //支付金额
    param.setAmount(price);
    //玩家id
    param.setPlayerid(uid);
    PaySdk.startPay(this, param, new PayResultCallback(this));
  }

  /**
   * Builds the order_setnew request from the stored uid, the product id and the quantity kept in
   * totalView's tag, then posts it; OrderSubmitCallback calls dismissLoading on both success and
   * failure.
   */
  final void submitOrder() {
    JSONObject obj = new JSONObject();
    String uid = String.valueOf(PreferencesUtil.getData("uid", ""));
    if (StringUtils.isEmpty(uid)) {
      ToastUtil.showVibratingToast("请登录后使用");
      return;
    }

    try {
      obj.putOpt("v", "order_setnew");
      obj.putOpt("uid", uid);
      obj.putOpt("prid", productData.optString("id"));
      // The tag is an Integer, set to 1 in initViews and replaced on each picker change.
      obj.putOpt("prnum", totalView.getTag());
    }
    catch (JSONException e) {
      e.printStackTrace();
    }

    showMessageDialog("正在提交订单!");
    JsonRequester requester = new JsonRequester();
    requester.request(ApiUrls.defaultUrl, obj, new OrderSubmitCallback(this));
  }

  @Override
  public void initViews() {
    setContentView(R.layout.confirm_pay_layout);

    try {
      // A missing extra is null here, and the parser throws NullPointerException on it.
      productData = new JSONObject(getIntent().getStringExtra("data"));
    }
    catch (JSONException | NullPointerException e) {
      e.printStackTrace();
    }

    // Reached when the extra was absent or not valid JSON; with no product data to show, the
    // screen closes before touching any view.
    if (productData == null) {
      finish();
      return;
    }

    priceView = (TextView) findViewById(R.id.price_confirm_pay_tv);
    // A missing or non-numeric price makes this constructor throw NumberFormatException.
    unitPrice = new BigDecimal(productData.optString("price"));
    priceView.setText("产品单价:" + unitPrice.toString());

    titleView = (TextView) findViewById(R.id.product_name_confirm_pay_tv);
    titleView.setText("产品名称:" + productData.optString("title"));

    titleBar = (WXTitle) findViewById(R.id.titlebar);
    titleBar.setTitleText("订单信息");
    titleBar.setBackgroundResourceAt(1, R.drawable.ic_action_bar_back);
    titleBar.getTextView(1).setOnClickListener(new ConfirmPayFinishListener(this));

    numberContainer = (LinearLayout) findViewById(R.id.number_picker_container);
    numberPicker = new NumberInputView(this);
    // Quantity is limited to 1 through 100 and starts at 1, matching the tag and total set further
    // down.
    numberPicker.setMaximum(100);
    numberPicker.setMinimum(1);
    numberPicker.setNum(1);
    int btSize = DisplayUtil.dpToPx(this, 6.0F);
    numberPicker.setAddbuttonTextSize(btSize);
    numberPicker.setSubbuttonTextSize(btSize);
    // The picker is half the screen wide and a third of that tall, e.g. 360 px wide and 120 px
    // tall on a 720 px screen.
    int numWidth = DisplayUtil.getScreenWidth(this) * 1 / 2;
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(numWidth, numWidth / 3);
    numberPicker.setLayoutParams(params);
    numberContainer.addView(numberPicker);

    descriptionView = (TextView) findViewById(R.id.description_confirm_pay_tv);
    // The server text carries literal backslash-n pairs; replacing them with real newlines breaks
    // the description into lines.
    descriptionView.setText(productData.optString("sort").replace("\\n", "\n"));

    totalView = (TextView) findViewById(R.id.total_confirm_pay_tv);
    // Seeds the quantity tag with 1 so a submit without touching the picker still sends a
    // quantity, and shows the single-unit price as the first total.
    totalView.setTag(Integer.valueOf(1));
    totalView.setText("合计：" + unitPrice.toString());

    numberPicker.setOnNumChangeListener(new ConfirmPayQuantityListener(this));

    submitButton = (Button) findViewById(R.id.submit_confirm_pay_btn);

    submitButton.setOnClickListener(new ConfirmPaySubmitListener(this));
  }
}
