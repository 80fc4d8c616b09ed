/*
 * Shows a payment failure screen whose error text comes from the payurl intent extra and offers a
 * button that resubmits the original order. The resubmission goes through OrderSubmitter with the
 * PayFailureHandler created in onCreate. That handler opens WapPayActivity when a non-empty submit
 * result arrives.
 */
package com.nordetia.sdk.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordetia.sdk.bean.PayParam;
import com.nordetia.sdk.util.BeanJsonUtils;
import com.nordetia.sdk.util.OrderSubmitter;
import com.nordetia.sdk.util.ResourceUtils;
import com.nordetia.sdk.view.BaseActivity;

public class PayFailureActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * PayFailureHandler reads orderParam for the payid and partnerid, and sets nextActivity
	 * itself.
	 */
	PayParam orderParam;
	Class<?> nextActivity;

	private String message;

	private Handler mHandler;

	private void initView() {
		Button rebindBankCard = (Button) findViewById(ResourceUtils.getId(this,
				"fanwei_Rebind_bank_card"));
		TextView errText = (TextView) findViewById(ResourceUtils.getId(this,
				"fanwei_err_text"));

		ImageView back = (ImageView) findViewById(ResourceUtils.getId(
				PayFailureActivity.this, "fanwei_back"));
		TextView text = (TextView) findViewById(ResourceUtils.getId(
				PayFailureActivity.this, "fanwei_title_text"));
		text.setText(getString(ResourceUtils.getString(
				PayFailureActivity.this, "fanwei_yeepay_title")));
		back.setOnClickListener(this);

		rebindBankCard.setOnClickListener(this);

		errText.setText(message);
	}

	@Override
	protected void initUI() {
		// Intent extras are read here; the zer extra holds the PayParam and the payurl extra is
		// used as the displayed message.
		orderParam = (PayParam) getIntent().getSerializableExtra("zer");
		message = getIntent().getStringExtra("payurl");
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ResourceUtils.getId(this, "fanwei_Rebind_bank_card")) {
			// The order is serialized at click time, and OrderSubmitter reports back through
			// mHandler, which onCreate sets after super.onCreate.
			new OrderSubmitter(this, BeanJsonUtils.toJson(orderParam), mHandler)
					.submit();
		} else if (id == ResourceUtils.getId(this, "fanwei_back")) {
			// The back icon only closes this screen; nothing is resubmitted.
			finish();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The same activity is passed twice: once held directly and once through a weak reference.
		mHandler = new PayFailureHandler(this, this);
	}

	@Override
	protected void portraitLayout() {
		setContentView(ResourceUtils.getLayout(this, "fan_pay_failure_layout"));
		initView();

	}
}
