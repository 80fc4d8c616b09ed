/*
 * Shows a recharge screen: it requests the products of category 1 for the signed-in user and opens
 * ConfirmPayActivity with the chosen product's JSON as the "data" extra. The server reply goes to
 * PayPriceCallback, and the product grid is backed by PriceAdapter with item taps going to
 * PayItemClickListener. showPrices and onClick require the tag of each of the five option views to
 * hold a product JSONObject. showPrices writes the prices, preselects the first option and enables
 * pay. onClick moves the highlight, the selection and the description, or opens the confirm screen
 * when pay is tapped.
 */
package com.quanevan.explorers.activity.pay;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanevan.explorers.R;
import com.quanevan.explorers.util.ApiUrls;
import com.ixletro.engine.picker.BaseActivity2;
import com.ixletro.engine.request.json.JsonRequester;
import com.ixletro.engine.utils.PreferencesUtil;
import com.ixletro.engine.utils.StringUtils;
import com.ixletro.engine.utils.ToastUtil;
import com.ixletro.engine.viewdao.WXTitle;
import com.ixletro.engine.viewdao.photoaibum.MyGridView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值
 */
public class PaySeActivity extends BaseActivity2 implements View.OnClickListener {

  private MyGridView productGrid;

  /**
   * Package-private so the listeners and callbacks in this package can reach them.
   */
  TextView optionOne, optionTwo, optionThree, optionFour, optionFive, descriptionView;
  Button payButton;
  LinearLayout container;
  PriceAdapter productAdapter;
  ArrayList<JSONObject> products;
  /**
   * The product sent on when pay is tapped; it is null until showPrices or an option tap sets it,
   * and the pay button starts disabled.
   */
  JSONObject selected = null;

  /**
   * Sends the order_products request for category 1; the reply goes to PayPriceCallback. With no
   * stored uid it returns before the loading dialog, so neither a request nor a dialog appears.
   */
  private void loadProducts() {
    final JSONObject obj = new JSONObject();
    String uid = String.valueOf(PreferencesUtil.getData("uid", ""));
    if (StringUtils.isEmpty(uid)) {
      ToastUtil.showVibratingToast("请登录后使用");
      return;
    }

    try {
      obj.putOpt("v", "order_products");
      obj.putOpt("uid", uid);
      obj.putOpt("category", "1");
    }
    catch (JSONException e) {
      e.printStackTrace();
    }

    showMessageDialog("正在获取商品详情!");
    JsonRequester requester = new JsonRequester();
    requester.request(ApiUrls.defaultUrl, obj, new PayPriceCallback(this));
  }

  final void showPrices() {
    // Each option's tag must already hold a product JSONObject here, since this cast throws
    // ClassCastException on the Integer placeholders that initViews sets.
    JSONObject option = (JSONObject) optionOne.getTag();
    optionOne.setText(option.optString("price"));
    option = (JSONObject) optionTwo.getTag();
    optionTwo.setText(option.optString("price"));
    option = (JSONObject) optionThree.getTag();
    optionThree.setText(option.optString("price"));
    option = (JSONObject) optionFour.getTag();
    optionFour.setText(option.optString("price"));
    option = (JSONObject) optionFive.getTag();
    optionFive.setText(option.optString("price"));
    // The first option starts highlighted and selected, so the pay button can be enabled at once.
    optionOne.setBackgroundResource(R.drawable.pay_checked_shape);
    optionTwo.setBackgroundResource(R.drawable.pay_shape);
    optionThree.setBackgroundResource(R.drawable.pay_shape);
    optionFour.setBackgroundResource(R.drawable.pay_shape);
    optionFive.setBackgroundResource(R.drawable.pay_shape);
    selected = (JSONObject) optionOne.getTag();
    payButton.setEnabled(true);
    // Literal backslash-n pairs from the server become real line breaks.
    descriptionView.setText(selected.optString("sort").replace("\\n", "\n"));
  }

  @Override
  public void initViews() {
    setContentView(R.layout.pay_se_layout);

    titleBar = (WXTitle) findViewById(R.id.titlebar_pay_se);
    titleBar.setTitleText("充值");
    titleBar.setBackgroundResourceAt(1, R.drawable.ic_action_bar_back);
    titleBar.getTextView(1).setOnClickListener(new CloseClickListener(this));
    titleBar.setBackgroundResourceAt(5, R.drawable.pay_settings_shape);
    titleBar.getTextView(5).setOnClickListener(new OpenOrderListClickListener(this));

    // A caller that passes no "back" extra, or 0, gets a hidden back button; any other value keeps
    // it visible.
    int back = getIntent().getIntExtra("back", 0);
    if (back == 0) {
      titleBar.getTextView(1).setVisibility(View.INVISIBLE);
    }

    productGrid = (MyGridView) findViewById(R.id.product_list_gv);
    productAdapter = new PriceAdapter(this);
    productGrid.setAdapter(productAdapter);
    products = new ArrayList<JSONObject>();

    productGrid.setOnItemClickListener(new PayItemClickListener(this));

    optionOne = (TextView) findViewById(R.id.option_one_tv);
    optionTwo = (TextView) findViewById(R.id.option_two_tv);
    optionThree = (TextView) findViewById(R.id.option_three_tv);
    optionFour = (TextView) findViewById(R.id.option_four_tv);
    optionFive = (TextView) findViewById(R.id.option_five_tv);
    optionOne.setOnClickListener(this);
    optionTwo.setOnClickListener(this);
    optionThree.setOnClickListener(this);
    optionFour.setOnClickListener(this);
    optionFive.setOnClickListener(this);

    descriptionView = (TextView) findViewById(R.id.description_confirm_pay_tv);
    payButton = (Button) findViewById(R.id.submit_confirm_pay_btn);
    container = (LinearLayout) findViewById(R.id.option_container_ll);
    // The option row starts hidden and the pay button invisible and disabled, so nothing can be
    // chosen or paid before product data is shown.
    container.setVisibility(View.GONE);
    payButton.setOnClickListener(this);
    payButton.setVisibility(View.INVISIBLE);
    payButton.setEnabled(false);

    // Integer placeholders in the option tags; they must be replaced by product JSONObjects before
    // showPrices runs or an option is tapped, because both cast the tag to JSONObject.
    optionOne.setTag(Integer.valueOf(100));
    optionTwo.setTag(Integer.valueOf(100));
    optionThree.setTag(Integer.valueOf(100));
    optionFour.setTag(Integer.valueOf(100));
    optionFive.setTag(Integer.valueOf(100));

    loadProducts();

    ViewGroup view = (ViewGroup) findViewById(android.R.id.content);
    view.setTag(Integer.valueOf(10));
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.submit_confirm_pay_btn:
        // The product is passed as a string because ConfirmPayActivity parses the "data" extra
        // back into a JSONObject. In this file the pay button is enabled only where selected is
        // set too.
        Intent intent = new Intent(this, ConfirmPayActivity.class);
        intent.putExtra("data", selected.toString());
        startActivity(intent);
        break;
      // Each option case highlights its own view, resets the other four to the plain shape, takes
      // the product from its own tag, enables pay and shows that product's description; the cases
      // differ only in which view is which.
      case R.id.option_one_tv:
        optionOne.setBackgroundResource(R.drawable.pay_checked_shape);
        optionTwo.setBackgroundResource(R.drawable.pay_shape);
        optionThree.setBackgroundResource(R.drawable.pay_shape);
        optionFour.setBackgroundResource(R.drawable.pay_shape);
        optionFive.setBackgroundResource(R.drawable.pay_shape);
        selected = (JSONObject) optionOne.getTag();
        payButton.setEnabled(true);
        descriptionView.setText(selected.optString("sort").replace("\\n", "\n"));
        break;
      case R.id.option_two_tv:
        optionTwo.setBackgroundResource(R.drawable.pay_checked_shape);
        optionOne.setBackgroundResource(R.drawable.pay_shape);
        optionThree.setBackgroundResource(R.drawable.pay_shape);
        optionFour.setBackgroundResource(R.drawable.pay_shape);
        optionFive.setBackgroundResource(R.drawable.pay_shape);
        selected = (JSONObject) optionTwo.getTag();
        payButton.setEnabled(true);
        descriptionView.setText(selected.optString("sort").replace("\\n", "\n"));
        break;
      case R.id.option_four_tv:
        optionFour.setBackgroundResource(R.drawable.pay_checked_shape);
        optionTwo.setBackgroundResource(R.drawable.pay_shape);
        optionThree.setBackgroundResource(R.drawable.pay_shape);
        optionOne.setBackgroundResource(R.drawable.pay_shape);
        optionFive.setBackgroundResource(R.drawable.pay_shape);
        selected = (JSONObject) optionFour.getTag();
        payButton.setEnabled(true);
        descriptionView.setText(selected.optString("sort").replace("\\n", "\n"));
        break;
      case R.id.option_three_tv:
        optionThree.setBackgroundResource(R.drawable.pay_checked_shape);
        optionTwo.setBackgroundResource(R.drawable.pay_shape);
        optionOne.setBackgroundResource(R.drawable.pay_shape);
        optionFour.setBackgroundResource(R.drawable.pay_shape);
        optionFive.setBackgroundResource(R.drawable.pay_shape);
        selected = (JSONObject) optionThree.getTag();
        payButton.setEnabled(true);
        descriptionView.setText(selected.optString("sort").replace("\\n", "\n"));
        break;
      case R.id.option_five_tv:
        optionFive.setBackgroundResource(R.drawable.pay_checked_shape);
        optionTwo.setBackgroundResource(R.drawable.pay_shape);
        optionThree.setBackgroundResource(R.drawable.pay_shape);
        optionFour.setBackgroundResource(R.drawable.pay_shape);
        optionOne.setBackgroundResource(R.drawable.pay_shape);
        selected = (JSONObject) optionFive.getTag();
        payButton.setEnabled(true);
        descriptionView.setText(selected.optString("sort").replace("\\n", "\n"));
        break;
      default:
        break;
    }
  }
}
