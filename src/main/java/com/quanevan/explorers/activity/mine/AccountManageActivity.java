/*
 * Shows the signed-in account: initView binds the text views, then sends two requests keyed by the
 * stored "uid" preference, one for the wallet balance and one for the profile, with results
 * handled by separate callback objects. The avatar flow runs openPhotoPicker, then
 * onActivityResult with request code 100 fills selectedPaths, and then uploadAvatar compresses and
 * posts the first path. Request code 250 carries an edited signature back from SignatureActivity
 * into signText. outload clears the stored login state and the gesture lock pattern, then returns
 * to MainActivity.
 */
package com.quanevan.explorers.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.quanevan.bslibrary.photosel.compress.ImageCompressor;
import com.quanevan.explorers.APPContext;
import com.quanevan.explorers.R;
import com.quanevan.explorers.activity.BaseActivity2;
import com.quanevan.explorers.activity.book.ActivityPhotograph;
import com.quanevan.explorers.activity.main.MainActivity;
import com.quanevan.explorers.util.ApiUrls;
import com.quanevan.explorers.util.StoragePaths;
import com.ixletro.engine.utils.PreferencesUtil;
import com.ixletro.engine.viewdao.WXTitle;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AccountManageActivity extends BaseActivity2 {

    /**
     * 可选择数量
     */
    private int maxSelectCount = 1;
    /**
     * 已选的图片路径
     */
    private ArrayList<String> selectedPaths = new ArrayList<>();


    private WXTitle titleBar;
    private TextView pointsText; // 积分
    TextView nicknameText; // 昵称
    TextView uidText; // UID
    TextView phoneText; // 手机号
    TextView signText; // 签名
    TextView emailText; // 邮箱
    TextView passwordText; // 密码
    TextView moneyText; // 余额
    TextView avatarText;
    String userId; // 用户ID

    /**
     * 读取文件转换为byte[]
     *
     * @param filePath 从哪个路径下读取文件
     * @return 返回byte[]
     */
    private byte[] readFileToBytes(String filePath) {
        // Reads the whole file in 1000-byte chunks into a growing buffer; a 2500-byte file is read
        // as 1000, 1000 and 500, then read returns -1. If the file can't be opened or read, the
        // exception is printed and null is returned.
        File f = null;
        byte[] bytes = null;
        try {
            f = new File(filePath);
            FileInputStream fis = new FileInputStream(f);
            ByteArrayOutputStream bos = new ByteArrayOutputStream(1000);
            byte[] b = new byte[1000];
            int n;
            while ((n = fis.read(b)) != -1) {
                bos.write(b, 0, n);
            }
            fis.close();
            bos.close();
            // toByteArray still works after close, because closing a ByteArrayOutputStream does
            // not discard its buffer.
            bytes = bos.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return bytes;
    }

    /**
     * 查询钱包
     */
    private void loadMoney() {
        Map<String, String> params = new HashMap<>();
        // The wallet query sends the stored id under "uid", while loadUserInfo sends the same
        // value under "id".
        params.put("uid", String.valueOf(PreferencesUtil.getData("uid", "")));
        // Both loads start back to back from initView, and each passes its own progress dialog to
        // the chained request.
        aq.progress(progressDialog("正在加载,请稍后!"))
                .ajax(ApiUrls.apiPrefixUrl + "get_money", params, JSONObject.class,
                        new MoneyQueryCallback(this));
    }

    /**
     * 获取用户信息
     */
    private void loadUserInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(PreferencesUtil.getData("uid", "")));
        aq.progress(progressDialog("正在加载,请稍后!"))
                .ajax(ApiUrls.apiPrefixUrl + "user_sel", params, JSONObject.class,
                        new UserInfoCallback(this));
    }

    @Override
    public void handleMessage(Message msg) {

    }



    @Override
    public void initView() {
        setContentView(R.layout.activity_account_manage);

        titleBar = (WXTitle) findViewById(R.id.title_bar);
        titleBar.setTitleText("账户管理");
        titleBar.setBackgroundResourceAt(1, R.drawable.title_back_selector);
        titleBar.getTextView(1).setOnClickListener(
                new CloseClickListener(this)); // 返回

        nicknameText = (TextView) findViewById(R.id.useraccount);
        uidText = (TextView) findViewById(R.id.accountid);
        phoneText = (TextView) findViewById(R.id.accountphone);
        signText = (TextView) findViewById(R.id.sign); // 签名
        emailText = (TextView) findViewById(R.id.accountemail);
        passwordText = (TextView) findViewById(R.id.accountpsw);

        moneyText = (TextView) findViewById(R.id.money);
        avatarText = (TextView) findViewById(R.id.textpic);
        pointsText = (TextView) findViewById(R.id.accountpoints);
        loadMoney();

        loadUserInfo();

        // LoginActivity starts this screen with "isclose" set to "1" after a login from its login
        // button, so the stored LoginActivity instance is finished here rather than left on the
        // back stack.
        if (getIntent().getStringExtra("isclose") != null
                && getIntent().getStringExtra("isclose").equals("1")) {
            LoginActivity.instance.finish();
        }
        avatarText.setOnClickListener(new OpenPayListener(this));

    }

    @Override
    public void initData() {

    }

    public void uploadAvatar() {
        final String postUrl = ApiUrls.apiPrefixUrl + "update_img";
        showLoading("提交数据，请稍候...", true);


        // The id is sent as a String and the avatar as an InputStream, which is why the map holds
        // Object values rather than String.
        Map<String, Object> params = new HashMap<String, Object>();
        try {
            params.put("id",
                    String.valueOf(PreferencesUtil.getData("uid", "")));
            // The first selected image is compressed into the image cache directory, the
            // compressed file is read back into memory, and the bytes are wrapped in a stream for
            // upload. selectedPaths must be non-empty here; onActivityResult fills it before
            // calling this method.
            params.put(
                    "avater",
                    new ByteArrayInputStream(readFileToBytes(ImageCompressor.compress(
                            getApplicationContext(),
                            new File(selectedPaths.get(0)),
                            StoragePaths.imageCacheDir, 60, false))));

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        aq.ajax(postUrl, params, JSONObject.class, new AvatarUploadCallback(this));
    }

    public void modificationEmail(View view) {
        startActivity(new Intent(this, UpdateEmailActivity.class));
    }

    public void modificationPSW(View view) {
        startActivity(new Intent(getApplicationContext(),
                ModificationPSWActivity.class));

    }

    public void modificationtouch(View view) {
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        // -11 tells LoginActivity.onLoginSuccess to set the "shelf" flag and open MainActivity
        // after a successful login.
        intent.putExtra("where", -11);
        startActivity(intent);

    }

    /**
     * 打开图片选择
     */
    private void openPhotoPicker() {
        Intent intent = new Intent(getApplicationContext(),
                ActivityPhotograph.class);
        intent.putExtra("dataList", selectedPaths);
        intent.putExtra("maxSel", maxSelectCount);
        // Request code 100 is matched in onActivityResult to handle the picker's result.
        startActivityForResult(intent, 100);
    }

    public void ChangePic(View view) {
        openPhotoPicker();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 250 && resultCode == RESULT_OK) {
            signText.setText(data.getStringExtra("sign"));
        }
        // The picked list replaces selectedPaths. The first image is previewed in image2 and then
        // uploaded, and any exception from either step is swallowed here.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            ArrayList<String> dataList = (ArrayList<String>) bundle
                    .getSerializable("dataList");
            if (dataList != null) {
                selectedPaths.clear();
                selectedPaths.addAll(dataList);
                try {
                    aq.id(R.id.image2)
                            .image(selectedPaths.get(0), false, true);
                    uploadAvatar();
                } catch (Exception e) {
                }
            }
        }

    }

    public void outload(View view) {
        // Logging out clears the login flag and the stored uid, so later requests keyed on "uid"
        // send an empty value.
        PreferencesUtil.putData("isloading", false);
        PreferencesUtil.putData("uid", "");
        this.finish();
        APPContext.getInstance().getLockManager().clearLockPattern();

        openActivity(MainActivity.class);

    }

    public void qianming(View view) {
        Intent intent = new Intent(getApplicationContext(),
                SignatureActivity.class);
        // The current signature is passed in for editing; request code 250 brings the edited text
        // back in onActivityResult.
        intent.putExtra("sign", signText.getText());
        startActivityForResult(intent, 250);
    }
}
