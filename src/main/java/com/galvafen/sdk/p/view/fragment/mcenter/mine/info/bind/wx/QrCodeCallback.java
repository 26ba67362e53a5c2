/*
 * Picasso callback for Plan2Fragment's QR image. It sets the save button's text and its Boolean
 * tag, which Plan2Fragment.onClick reads to choose between saving and reloading. On error it also
 * puts a fallback resource into the image view.
 */
package com.galvafen.sdk.p.view.fragment.mcenter.mine.info.bind.wx;

import com.qld.xtj.android.galvafen.R;
import com.squareup.picasso.Callback;
import com.galvafen.sdk.ui.util.ResIds;

class QrCodeCallback implements Callback {
    final Plan2Fragment fragment;

    QrCodeCallback(Plan2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        fragment.saveButton.setText("保存到相册");
        fragment.saveButton.setTag(true);
    }

    @Override
    public void onError(Exception e) {
        fragment.saveButton.setText("重新获取");
        fragment.saveButton.setTag(false);
        fragment.qrImage.setImageResource(ResIds.resolve(R.color.tt_divider));
    }
}
