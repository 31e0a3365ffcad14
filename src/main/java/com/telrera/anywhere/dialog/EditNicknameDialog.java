/*
 * Edits the nickname of a route history entry identified by its timestamp. The constructor reads
 * the Bundle, prefills the input and wires the buttons. Confirming writes the trimmed text through
 * RouteHistoryDao, posts TypeFlag.TYPE_ROUTES_CHANGED on the default EventBus and dismisses.
 * updateFromBundle points the same instance at another entry without rebuilding its views.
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
import com.telrera.anywhere.database.RouteHistoryDao;
import com.telrera.anywhere.database2.DatabaseManager;

import org.greenrobot.eventbus.EventBus;

public class EditNicknameDialog extends BaseDialog {
    private String nickname;
    /**
     * Key of the history row, read from the "timestamp" entry. Bundle.getLong gives 0 when that
     * entry is absent. saveNickname passes it as a decimal string, so 42 becomes "42".
     */
    private long timestamp;

    private EditText nicknameInput;

    public EditNicknameDialog(Context context, Bundle b) {
        super(context);
        readArguments(b);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_change_nickname, null);
        nicknameInput = view.findViewById(R.id.et_change_name);
        nicknameInput.setText(TextUtils.isEmpty(nickname) ? "" : nickname);
        // An empty or missing nickname leaves the field blank with the cursor at 0. Otherwise the
        // cursor sits after the last character.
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
        // The database goes back to DatabaseManager right after the single update call.
        SQLiteDatabase db = DatabaseManager.acquire();
        RouteHistoryDao.updateNickname(db, nicknameInput.getText().toString().trim(),
                String.valueOf(timestamp));
        DatabaseManager.release(db);
        // Route history edits post flag 101, while the location dialog posts 100.
        EventBus.getDefault().post(new TypeFlag(TypeFlag.TYPE_ROUTES_CHANGED));

        dismiss();
    }

    private void readArguments(Bundle b) {
        nickname = b.getString("nickname");
        timestamp = b.getLong("timestamp");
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
     * Replaces the nickname and timestamp that the next confirm will use, then refreshes the input
     * and the keyboard mode.
     */
    public void updateFromBundle(Bundle b) {
        nickname = b.getString("nickname");
        timestamp = b.getLong("timestamp");

        nickname = b.getString("nickname");
        nicknameInput.setText(TextUtils.isEmpty(nickname) ? "" : nickname);
        nicknameInput.setSelection(TextUtils.isEmpty(nickname) ? 0 : nickname.length());

        configureWindow();
    }
}
