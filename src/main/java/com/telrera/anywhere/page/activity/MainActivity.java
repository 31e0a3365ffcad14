/*
 * Main screen with three tabs in a RadioGroup. Each checked button picks one fragment class, and
 * FragmentChangeManager shows it in fl_main_content. On the first start, an agreement dialog must
 * be answered before the first-install flag is cleared.
 */
package com.telrera.anywhere.page.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;

import com.douuokai.cc.R;
import com.telrera.anywhere.abs.ui.TXBaseActivity;
import com.telrera.anywhere.constants.PrefKeys;
import com.telrera.anywhere.dialog2.AgreementDialog;
import com.telrera.anywhere.fragment.FragmentChangeManager;
import com.telrera.anywhere.fragment.MapTabFragment;
import com.telrera.anywhere.fragment.MineFragment;
import com.telrera.anywhere.fragment.MultiAppFragment;
import com.telrera.anywhere.util.PrefsUtil;

public class MainActivity extends TXBaseActivity implements RadioGroup.OnCheckedChangeListener {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initStatusBar();
        RadioGroup tabs = findView(R.id.rg_change_fragment);
        // The listener is set before check, so checking rb_map triggers onCheckedChanged and shows
        // the map tab at once. In the other order, no fragment would be shown at start.
        tabs.setOnCheckedChangeListener(this);
        tabs.check(R.id.rb_map);
        // The default true makes a missing key count as a first start. The flag is only written
        // false when the user agrees, so declining brings the dialog back on the next start.
        if (PrefsUtil.getBoolean(PrefKeys.PREF_IS_FIRST_TIME_INSTALL, true)) {
            showAgreement();
        }
    }

    /** On the first start: 同意 keeps the consent, 不同意 closes the app. */
    private void showAgreement() {
        AgreementDialog agreement = new AgreementDialog(this);
        // Not cancelable, so back or an outside touch cannot dismiss it without choosing one of
        // the two buttons.
        agreement.setCancelable(false);
        agreement.setPositiveButton((dialog, which) -> {
            PrefsUtil.put(PrefKeys.PREF_IS_FIRST_TIME_INSTALL, false);
            dialog.dismiss();
        });
        agreement.setNegativeButton((dialog, which) -> {
            dialog.dismiss();
            // finish ends this activity after the dialog is dismissed, and the flag stays unset.
            finish();
        });
        agreement.show();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The value stays null for any id outside the three tabs, and then the shown fragment is
        // left as it is.
        Class<? extends Fragment> tab = null;
        switch (checkedId) {
            case R.id.rb_map:
                tab = MapTabFragment.class;
                break;
            case R.id.rb_multiple:
                tab = MultiAppFragment.class;
                break;
            case R.id.rb_mine:
                tab = MineFragment.class;
                break;
            default:
                break;
        }
        if (tab != null) {
            FragmentChangeManager.getInstance().showFragment(tab, R.id.fl_main_content, getFragmentManager());
        }
    }
}
