/*
 * Posts the activity's finishRunnable on its titleBar after 800 ms, the same step the registration
 * success path takes inline.
 */
package com.telrera.anywhere.page.activity;

class RegisterDelayedLaunch  implements Runnable{

    final RegisterActivity activity;
    RegisterDelayedLaunch(RegisterActivity activity){
        super();
        this.activity = activity;
    }

    @Override public void run() {
        activity.titleBar.postDelayed(activity.finishRunnable, 800L);
    }
}
