/*
 * Shows the second WeChat binding option: a QR code loaded by Picasso from the URL in the
 * arguments, and a button that saves a poster of that code to the gallery. The button's tag
 * decides what a tap does. It is null while the image loads, true after QrCodeCallback reports
 * success, and false after a failure. A tap while true builds a screen-sized poster, with the QR
 * view's drawing cache centred above a red caption, and inserts it into MediaStore. A tap while
 * false starts the load again with the same callback.
 */
package com.galvafen.sdk.p.view.fragment.mcenter.mine.info.bind.wx;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.qld.xtj.android.R;
import com.galvafen.sdk.common.GalvaFenToast;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.galvafen.sdk.common.utils.DeviceUtils;
import com.galvafen.sdk.common.utils.LogUtils;
import com.galvafen.sdk.p.base.BaseFragment;
import com.galvafen.sdk.ui.util.ResIds;
import com.galvafen.sdk.p.utils.annotation.ViewInject;

/**
 * 微信绑定方案2--扫描微信二维码绑定
 */
public class Plan2Fragment extends BaseFragment implements View.OnClickListener {
    private static final String BIND_WX_NAME = "bind_wx_name";
    public static final String QR_URL = "qr_url";
    @ViewInject(R.id.qrImage)
    ImageView qrImage;

    @ViewInject(value = R.dimen.abc_dropdownitem_icon_width, setOnClick = true)
    Button saveButton;

    /**
     * One callback instance serves the first load and every retry, so each outcome rewrites the
     * same button's text and tag.
     */
    private Callback callback = new QrCodeCallback(this);

    public static Fragment newInstance(String qrUrl, String bindWxName) {
        Plan2Fragment fragment = new Plan2Fragment();
        Bundle bundle = new Bundle();
        bundle.putString(QR_URL, qrUrl);
        bundle.putString(BIND_WX_NAME, bindWxName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViews() {
        String qrUrl = getArguments().getString(QR_URL);
        Picasso.get().load(qrUrl).into(qrImage, callback);
    }

    @Override
    public int getLayoutId() {
        return R.drawable.abc_btn_radio_to_on_mtrl_015;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResIds.resolve(R.dimen.abc_dropdownitem_icon_width)) {
            Object tag = v.getTag();
            if (tag == null) {
                GalvaFenToast.showToastLong(getActivity(), "正在加载二维码！");
                return;
            }
            // The tag is a Boolean set by QrCodeCallback. True means the image loaded and can be
            // copied, and false means the last load failed, so the load is retried.
            if ((boolean) tag) {
                saveQrCode();
            } else {
                String qrUrl = getArguments().getString(QR_URL);
                Picasso.get().load(qrUrl).into(qrImage, callback);
            }
        }
    }

    /**
     * 保存二维码到本地相册。
     */
    private void saveQrCode() {
        try {
            Bitmap bitmap = buildQrBitmap(qrImage);
            if (bitmap != null) {
                //把二维码保存到本地相册
                String url = MediaStore.Images.Media.insertImage(getContext().getContentResolver(), bitmap, "demo", "demo_wx_scan_view");
                // insertImage returns the new image's content URI as a string, which is logged
                // here and then broadcast to the media scanner.
                LogUtils.d("二维码保存到本地的路径：" + url);

                //刷新相册数据库
                getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.parse(url)));

                GalvaFenToast.showToastLong(getActivity(), "保存成功！");
            }
        } catch (Exception e) {
            // Any exception from building, inserting or broadcasting lands here and shows the
            // save-failed toast.
            e.printStackTrace();
            GalvaFenToast.showToastLong(getActivity(), "保存失败，请自行截图保存后绑定！");
        }
    }

    /**
     * 根据传入的二维码图片控件构建二维码分享图.
     *
     * @param qrView 二维码图片控件
     * @return 构建的二维码分享图Bitmap
     */
    private Bitmap buildQrBitmap(View qrView) {
        int deviceWidth = DeviceUtils.Density.getWidth(getActivity());
        int deviceHeight = DeviceUtils.Density.getHeight(getActivity());
        String text = String.format("微信扫码/长按识别二维码，绑定”%s”", getArguments().getString(BIND_WX_NAME));

        // A full-screen ARGB_8888 bitmap takes 4 bytes a pixel, so a 1080 by 1920 screen needs
        // about 8.3 MB.
        Bitmap tempBitmap = Bitmap.createBitmap(deviceWidth, deviceHeight, Bitmap.Config.ARGB_8888); //生成位图
        Canvas canvas = new Canvas(tempBitmap);
        qrView.setDrawingCacheEnabled(true);
        qrView.buildDrawingCache(true);
        Bitmap qrBitmap = null;
        Bitmap drawingCache = qrView.getDrawingCache();
        if (drawingCache != null) {
            // The copy has to be made before setDrawingCacheEnabled(false), which destroys the
            // cached bitmap.
            qrBitmap = Bitmap.createBitmap(drawingCache);
            qrView.setDrawingCacheEnabled(false);
        }

        Paint textPaint = new Paint();
        textPaint.setColor(Color.parseColor("#ff0000"));
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(DeviceUtils.Density.sp2px(getContext(), 15.0F));

        // The QR image is scaled into a 250dp square whatever the source view's size, with a 40dp
        // gap left before the caption.
        int px250 = DeviceUtils.Density.dip2px(getActivity(), 250.0F);
        int px40 = DeviceUtils.Density.dip2px(getActivity(), 40.0F);

        Rect rect = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), rect);
        int textWidth = rect.width();
        int textHeight = rect.height();

        // qrTop is the top edge of the QR code. The stack of a 250dp code, a 40dp gap and the
        // text height is centred vertically. For example, a 1920 px height at density 3 with 40 px
        // text gives (1920-750-120-40)/2 = 505.
        int qrTop = (deviceHeight - px250 - px40 - textHeight) / 2;

        canvas.drawColor(Color.BLACK);
        // The destination square is centred horizontally. For example, a 1080 px width with a 750
        // px side gives a left edge of 165 and a right edge of 915.
        canvas.drawBitmap(qrBitmap, new Rect(0, 0, qrBitmap.getWidth(), qrBitmap.getHeight()),
                new Rect((deviceWidth - px250) / 2, qrTop, (deviceWidth - px250) / 2 + px250, qrTop + px250), null);

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float delta = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;

        float base = delta + (qrTop + px250 + px40);
        // Halving the width left after the measured text centres the caption, and integer division
        // drops any odd pixel.
        canvas.drawText(text, (deviceWidth - textWidth) / 2, base, textPaint);
        return tempBitmap;
    }
}
