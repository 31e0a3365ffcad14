/*
 * Shows the agreement text from the dialog_xy layout with three clickable spots, each opening
 * WebAct with no type extra, type 1 or type 2. The spots are the book titles 《…》 of agreementText
 * with zero-based numbers 1, 2 and 3: the service agreement, the privacy policy and the SDK notes.
 */
package com.telrera.anywhere.dialog2;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.douuokai.cc.R;
import com.telrera.anywhere.page.activity.WebAct;

public class AgreementDialog extends BaseDialog {
    public AgreementDialog(Context context) {
        super(context, R.layout.dialog_xy);
        initAgreementText();
    }

    /**
     * returns the range [start, end) of the book title 《…》 with the given zero-based number in the agreement text
     */
    private static int[] findBookTitleRange(int id) {
        int index = 0;
        int count = 0;
        // Each pass finds the next 《 and its 》 and moves index past it; for id 2 the third title is
        // found, and its range, brackets included, is returned.
        while (true) {
            int start = agreementText.indexOf("《", index);
            int end = (index = agreementText.indexOf("》", start) + 1);

            if (count++ == id)
                return new int[]{start, end};
        }
    }

    /**
     * Editing this text moves the clickable ranges, which are the book titles with zero-based
     * numbers 1, 2 and 3.
     */
    private static String agreementText = "欢迎使用百丽！ \n神翔是由【示例网络】开发、管理、运营的专注APP多开分身和模拟APP经纬度的实用工具行业的综合服务平台。\n根据《常见类型移动互联网应用程序必要个人信息范围规定》，本APP属于实用工具类，基本功能服务为“APP分身、分身后可重置APP名称、APP分身后可在内置地图模拟经纬度位置、APP分身后可在内置地图模拟经纬度位置移动、内容发布、内容浏览与搜索、登录、个性化推荐”需提供位置信息后，即可使用基本功能服务。\n请您在使用我们的服务前仔细阅读《软件服务协议》  和《软件隐私政策》。请您知悉，您同意隐私政策仅代表您已经了解应用提供的功能，以及功能运行所需要的必要个人信息(涉及第三方服务商信息收集情况请参考《第三方服务商说明书》，并不代表您已经同意我们可以收集您的非必要个人信息，  非必要个人信息会根据您使用我们APP过程中的授权情况单独征求您的意见。";

    private void initAgreementText() {
        TextView agreementView = contentView.findViewById(R.id.tv_xy);

        SpannableStringBuilder agreementSpans = new SpannableStringBuilder(agreementText);
        ClickableSpan span1 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // context is the field inherited from BaseDialog, captured by each span.
                Intent intent = new Intent(context, WebAct.class);
                context.startActivity(intent);
            }
        };
        int[] range = findBookTitleRange(1);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted at its edges.
        agreementSpans.setSpan(span1, range[0], range[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan span2 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, WebAct.class);
                // type tells WebAct which page to show; the first span sends no type extra.
                intent.putExtra("type", 1);
                context.startActivity(intent);
            }
        };
        range = findBookTitleRange(2);
        agreementSpans.setSpan(span2, range[0], range[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan span3 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, WebAct.class);
                intent.putExtra("type", 2);
                context.startActivity(intent);
            }
        };
        range = findBookTitleRange(3);
        agreementSpans.setSpan(span3, range[0], range[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        agreementView.setText(agreementSpans);
        // Without LinkMovementMethod, the ClickableSpans would be drawn but would not receive
        // taps.
        agreementView.setMovementMethod(LinkMovementMethod.getInstance());


    }

}
