/*
 * Listener for the GetYanZheng request. Both outcomes dismiss the loading indicator first. Success
 * then shows a vibrating toast and closes the screen, while failure shows the given message and
 * leaves the screen open.
 */
package com.quanevan.explorers.activity.mine;

import com.ixletro.engine.request.json.ResponseListener;
import com.ixletro.engine.utils.ToastUtil;
import org.json.JSONObject;

class GetYanZhengResultCallback implements ResponseListener {

    private final GetYanZhengActivity getYanZhengActivity;

    GetYanZhengResultCallback(GetYanZhengActivity activity) {
        getYanZhengActivity = activity;
    }

    @Override
    public void onSuccess(JSONObject object) {

        getYanZhengActivity.dismissLoading();
        ToastUtil.showVibratingToast("获取成功！");
        getYanZhengActivity.finish();
    }

    @Override
    public void onFailure(JSONObject object, String message) {
        getYanZhengActivity.dismissLoading();
        ToastUtil.showVibratingToast(message);
    }
}
