/*
 * Edits the nickname of a saved location identified by its latitude and longitude. The constructor
 * reads the Bundle, prefills the input and wires the buttons. The positive button writes the
 * trimmed text through CollectionDao, posts TypeFlag.TYPE_POSITIONS_CHANGED on the default EventBus
 * and dismisses. updateFromBundle points the same instance at another location without
 * rebuilding its views.
 */
package com.telrera.anywhere.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.douuokai.cc.R;
import com.telrera.anywhere.abs.ui.BaseDialog;
import com.telrera.anywhere.bean.type.TypeFlag;
import com.telrera.anywhere.database.CollectionDao;
import com.telrera.anywhere.database2.DatabaseManager;

import org.greenrobot.eventbus.EventBus;

public class EditLocationNicknameDialog extends BaseDialog {
    private double latitude;
    private double longitude;
    private String nickname;

    private EditText nicknameInput;

    public EditLocationNicknameDialog(Context context, Bundle b) {
        super(context);
        readArguments(b);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_change_nickname, null);
        nicknameInput = view.findViewById(R.id.et_change_name);
        // A missing or empty nickname leaves the field blank with the cursor at 0. Otherwise the
        // cursor goes after the last character, for example position 4 for "Home".
        nicknameInput.setText(TextUtils.isEmpty(nickname) ? "" : nickname);
        nicknameInput.setSelection(TextUtils.isEmpty(nickname) ? 0 : nickname.length());

        configureWindow();

        addContent(view);

        setPositiveButton(new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                saveNickname();
            }

        });

        setNegativeButton(new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }

        });
    }

    private void saveNickname() {
        // Each acquired database is handed back to DatabaseManager right after the single update.
        SQLiteDatabase db = DatabaseManager.acquire();
        // Trimming stores "  Home " as "Home", and an all-space entry as an empty string.
        CollectionDao.updateNickname(db, nicknameInput.getText().toString().trim(),
                latitude, longitude);
        DatabaseManager.release(db);
        EventBus.getDefault().post(new TypeFlag(TypeFlag.TYPE_POSITIONS_CHANGED));

        dismiss();
    }

    private void readArguments(Bundle b) {
        // Bundle.getDouble yields 0.0 for absent keys, so a Bundle without coordinates sends 0.0,
        // 0.0 to the update.
        latitude = b.getDouble("latitude");
        longitude = b.getDouble("longitude");
        nickname = b.getString("nickname");
    }

    // Lets the soft keyboard show for the nickname input.
    private void configureWindow() {
        Window window = getWindow();
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Replaces the coordinates and text that the next confirm will use, then refreshes the input
     * and the keyboard mode.
     */
    public void updateFromBundle(Bundle b) {
        latitude = b.getDouble("latitude");
        longitude = b.getDouble("longitude");
        nickname = b.getString("nickname");

        nicknameInput.setText(TextUtils.isEmpty(nickname) ? "" : nickname);
        nicknameInput.setSelection(TextUtils.isEmpty(nickname) ? 0 : nickname.length());

        configureWindow();
    }
}
