/*
 * Shows one entry's details, whose id arrives in the Intent extra "id": initViews finds the views
 * and, when the id is non-empty, requestDetail posts a "house_detail" request handled by
 * MessageDetailCallback. onDetailLoaded expects response to be set already; it copies response's
 * "data" object into detailData, fills the text fields and contact icons, feeds the pictures to
 * the banner and decides whether contact details or a paid-access notice is shown. purchaseInfo
 * posts a "house_verify" request for the same entry with MessageInfoCallback as its handler.
 * detailData is shared by every display method, so none of them may run before onDetailLoaded has
 * set it.
 */
package com.quanevan.explorers.activity.book;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanevan.explorers.R;
import com.quanevan.explorers.util.ApiUrls;
import com.ixletro.engine.picker.BaseActivity2;
import com.ixletro.engine.request.json.JsonRequester;
import com.ixletro.engine.utils.DisplayUtil;
import com.ixletro.engine.utils.PreferencesUtil;
import com.ixletro.engine.utils.StringUtils;
import com.ixletro.engine.utils.ToastUtil;
import com.ixletro.engine.viewdao.SlideShowView;
import com.ixletro.engine.viewdao.WXTitle;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageMainActivity extends BaseActivity2 {
    private SlideShowView banner;
    ArrayList<String> picList;

    TextView contactText;
    private LinearLayout contactIconsArea;

    private JSONObject detailData;
    JSONObject response;
    String houseId;

    /**
     * Adds one HTML line for each non-empty field among phone, wechat and qq, in that order; with
     * visible true the value is included in green, for example "电话 :&nbsp; <font
     * color='#4daf7b'>123</font>   <br/>", otherwise only the label. With all three empty it
     * returns "".
     */
    final String buildContactHtml(boolean visible) {
        StringBuffer buffer = new StringBuffer();//存储拼接成的字符串
        if (!StringUtils.isEmpty(detailData.optString("phone"))) {
            buffer = buffer.append("电话 " + (visible ? ":&nbsp; <font color='#4daf7b'>" + detailData.optString("phone") + "</font>   <br/>" : "   <br/>"));
        }

        if (!StringUtils.isEmpty(detailData.optString("wechat"))) {
            buffer = buffer.append("微信 " + (visible ? ":&nbsp; <font color='#4daf7b'>" + detailData.optString("wechat") + "</font>   <br/>" : "   <br/>"));
        }
        if (!StringUtils.isEmpty(detailData.optString("qq"))) {
            buffer = buffer.append("QQ " + (visible ? "&nbsp;&nbsp;:&nbsp; <font color='#4daf7b'>" + detailData.optString("qq") + "</font>   <br/>" : "   <br/>"));
        }
        return buffer.toString();
    }

    /**
     * Whole-number price parsed from "price"; 0 when that field is empty.
     */
    private int price;
    /**
     * Raw "price1" text, which also forms the purchase notice.
     */
    private String priceText;
    /**
     * price1 as a BigDecimal, or null when price1 is empty; onDetailLoaded compares it with zero.
     */
    private BigDecimal priceValue;
    private TextView serverNumView;
    private TextView priceView;
    private TextView gradeView;
    private TextView cityView;
    private TextView ageView;
    private TextView verifyView;
    TextView priceNoticeView;

    /**
     * Expects "price" to be an integer string for parseInt and "price1" a decimal string for
     * BigDecimal.
     */
    private void showDetailFields() {
        String priceData = detailData.optString("price");
        priceText = detailData.optString("price1");
        if (!StringUtils.isEmpty(priceData)) {
            price = Integer.parseInt(priceData);
        } else {
            price = 0;
        }
        if (!StringUtils.isEmpty(priceText)) {
            priceValue = new BigDecimal(priceText);
        } else {
            priceValue = null;
        }
        // Only the text is set when a price exists; whether the notice is finally visible is
        // decided in onDetailLoaded.
        if (priceValue == null) {
            priceNoticeView.setVisibility(View.INVISIBLE);
        } else {
            priceNoticeView.setText(priceText + "金币索取联系方式");
        }

        serverNumView.setText(detailData.optString("server_num") + "");
        priceView.setText(price + "");
        gradeView.setText(detailData.optString("grade") + "");

        Drawable drawable = null;
        // Icons are drawn 15 dp square with 3 dp between icon and text, converted to pixels for
        // this screen.
        int size = DisplayUtil.dpToPx(this, 15.0F);
        int space = DisplayUtil.dpToPx(this, 3.0F);
        drawable = this.getResources().getDrawable(R.drawable.icon_city_location);
        drawable.setBounds(0, 0, size, size);
        cityView.setCompoundDrawables(drawable, null, null, null);
        cityView.setCompoundDrawablePadding(space);
        cityView.setText(detailData.optString("city_name") + "");
        drawable = this.getResources().getDrawable(R.drawable.icon_age);
        drawable.setBounds(0, 0, size, size);
        ageView.setCompoundDrawables(drawable, null, null, null);
        ageView.setCompoundDrawablePadding(space);
        ageView.setText("年龄" + detailData.optString("age") + "");
        verifyView.setText("   " + detailData.optString("verif_live"));

        // Icons are appended to contactIconsArea on every call.
        addContactIcons();
    }

    private void addContactIcons() {
        // Each icon gets 18 dp of right padding so the icons are spaced in a row, in phone,
        // wechat, qq order.
        int size = DisplayUtil.dpToPx(this, 18.0F);
        if (!StringUtils.isEmpty(detailData.optString("phone"))) {
            ImageView iconView = new ImageView(this);
            iconView.setPadding(0, 0, size, 0);
            iconView.setImageResource(R.drawable.icon_contact_phone);
            contactIconsArea.addView(iconView);
        }
        if (!StringUtils.isEmpty(detailData.optString("wechat"))) {
            ImageView iconView = new ImageView(this);
            iconView.setPadding(0, 0, size, 0);
            iconView.setImageResource(R.drawable.icon_contact_wechat);
            contactIconsArea.addView(iconView);
        }
        if (!StringUtils.isEmpty(detailData.optString("qq"))) {
            ImageView iconView = new ImageView(this);
            iconView.setPadding(0, 0, size, 0);
            iconView.setImageResource(R.drawable.icon_contact_qq);
            contactIconsArea.addView(iconView);
        }
    }

    /**
     * 请求详情
     */
    private void requestDetail() {
        JSONObject jsonObjectValue = new JSONObject();
        String uid = String.valueOf(PreferencesUtil.getData("uid", ""));
        // Without a uid only a toast appears; no progress dialog is shown and nothing is sent.
        if (StringUtils.isEmpty(uid)) {
            ToastUtil.showToast("请登录后使用");
        } else {
            try {
                jsonObjectValue.putOpt("v", "house_detail");
                jsonObjectValue.putOpt("uid", uid);
                jsonObjectValue.putOpt("house_id", houseId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The progress dialog appears before the asynchronous request is sent.
            showMessageDialog("正在获取详细信息!");
            JsonRequester mRequester = new JsonRequester();
            mRequester.request(ApiUrls.defaultUrl, jsonObjectValue, new MessageDetailCallback(this));
        }
    }

    /**
     * 购买信息
     */
    final void purchaseInfo() {
        JSONObject jsonObjectValue = new JSONObject();
        String uid = String.valueOf(PreferencesUtil.getData("uid", ""));
        if (StringUtils.isEmpty(uid)) {
            ToastUtil.showToast("请登录后使用");
        } else {
            try {
                jsonObjectValue.putOpt("v", "house_verify"); // 购买并获取信息
                jsonObjectValue.putOpt("uid", uid);
                jsonObjectValue.putOpt("house_id", houseId);
                // Differs from the detail request by its "v" value and this extra "m" field.
                jsonObjectValue.putOpt("m", "index");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            showMessageDialog("正在购买信息!");
            JsonRequester mRequester = new JsonRequester();
            mRequester.request(ApiUrls.defaultUrl, jsonObjectValue, new MessageInfoCallback(this));
        }
    }

    final void onDetailLoaded() {
        // 校验 有时可以直接显示
        detailData = response.optJSONObject("data");
        showDetailFields();
        JSONArray array = detailData.optJSONArray("pic");
        JSONArray newArray = new JSONArray();
        picList.clear();
        // Each picture's "pic" URL goes to picList and, wrapped as {"path": url}, to the banner
        // array at the same index; a missing "pic" array skips the loop.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject newObject = new JSONObject();
            try {
                String img = array.optJSONObject(i).optString("pic");
                newObject.putOpt("path", img);
                newArray.put(i, newObject);
                picList.add(img);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        //设置标题
        titleBar.setTitleText(detailData.optString("title"));
        // Contact lines are first built with their values only when v_sign is 1; the branch below
        // may rebuild them.
        contactText.setText(Html.fromHtml(buildContactHtml(detailData.optInt("v_sign") == 1)));//判断他是否具有查看联系方式的权限
        // A missing price counts as 0 here, the same as a zero price.
        int compareTo = priceValue == null ? 0 : priceValue.compareTo(BigDecimal.ZERO);
        // The notice is shown and contacts hidden only when v_sign is not 1 and price1 is present
        // and above zero; for example v_sign 0 with price1 "10" shows "10金币索取联系方式". In every other
        // case, including a zero price, the contacts are rebuilt with their values shown.
        if (!(detailData.optInt("v_sign") == 1
                || priceValue == null ||
                compareTo <= 0)) {
            priceNoticeView.setVisibility(View.VISIBLE);
            contactText.setVisibility(View.INVISIBLE);
        } else {
            priceNoticeView.setVisibility(View.INVISIBLE);
            contactText.setText(Html.fromHtml(buildContactHtml(true)));
        }
        // With no pictures the banner keeps whatever data it had.
        if (newArray.length() > 0) {
            banner.setData(newArray);
        }
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_house_detail);
        picList = new ArrayList<>();

        Intent intent = getIntent();
        houseId = intent.getStringExtra("id");


        titleBar = (WXTitle) findViewById(R.id.message_introduction_title);
        titleBar.setTitleText("信息详情");
        titleBar.setBackgroundResourceAt(1, R.drawable.btn_back_selector);
        titleBar.getTextView(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        banner = (SlideShowView) findViewById(R.id.message_banner);
        int screenWidth = DisplayUtil.getScreenWidth(this);
        // Keeps the banner at 16:9; a 1080-pixel-wide screen gives 1080 * 9 / 16 = 607 pixels
        // after integer division.
        int newHeight = screenWidth * 9 / 16;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, newHeight);
        banner.setLayoutParams(params);

        banner.setOnClickItem(new PhotoPreviewClickListener(this));

        serverNumView = (TextView) findViewById(R.id.message_intro1);
        priceView = (TextView) findViewById(R.id.message_price);
        gradeView = (TextView) findViewById(R.id.message_grade);
        cityView = (TextView) findViewById(R.id.message_city);
        ageView = (TextView) findViewById(R.id.message_age);
        verifyView = (TextView) findViewById(R.id.message_house_type);
        contactText = (TextView) findViewById(R.id.message_contact_text);
        contactIconsArea = (LinearLayout) findViewById(R.id.message_contact_icons_area);
        priceNoticeView = (TextView) findViewById(R.id.message_buy_notice);
        // Tapping the purchase notice goes to MessageMainRefreshListener.
        priceNoticeView.setOnClickListener(new MessageMainRefreshListener(this));

        // Without an id no request is made and the screen keeps its placeholder texts.
        if (!StringUtils.isEmpty(houseId)) {
            requestDetail();
        } else {
            ToastUtil.showToast("没有这条记录!");
        }
    }
}
