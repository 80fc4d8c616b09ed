/*
 * Click handler for the signature screen's submit item; it only forwards to submitSignature, which
 * does the blank check and sends the request.
 */
package com.quanevan.explorers.activity.mine;

import android.view.View;

class SignatureSubmitListener implements View.OnClickListener {
    final SignatureActivity signatureActivity;

    SignatureSubmitListener(SignatureActivity signatureActivity) {
        this.signatureActivity = signatureActivity;
    }

    @Override
    public void onClick(View v) {
        this.signatureActivity.submitSignature();
    }
}
