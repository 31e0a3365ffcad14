/*
 * Builds a dialog that cannot be cancelled and shows a message from the caller beside a frame
 * animation. It inflates its own layout and hands it to BaseDialog through addContentView.
 */
package com.telrera.anywhere.ui.dialog.success;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.douuokai.cc.R;
import com.telrera.anywhere.dialog2.BaseDialog;

public class RegisterSuccessDialog extends BaseDialog {

    /**
     * 注册成功弹窗
     *
     * @param context 上下文
     * @param msg     提示文字
     */
    public RegisterSuccessDialog(Context context, String msg) {
        super(context);
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_register_success, null);
        TextView tv_hint = v.findViewById(R.id.tv_texthint);
        tv_hint.setText(msg);

        // The ImageView's drawable must be an AnimationDrawable, or the cast below throws
        // ClassCastException. Playback starts in the constructor, before the dialog is shown.
        ImageView iv_success = v.findViewById(R.id.iv_success);
        //启动动画
        AnimationDrawable animationDrawable = (AnimationDrawable) iv_success.getDrawable();
        animationDrawable.start();

        addContentView(v);
        setPositiveOnly();
        setNegativeOnly();

        //点击窗口外部不消失，取消键disable
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

}
