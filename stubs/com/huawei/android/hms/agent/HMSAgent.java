/*
 * Stand-in for Huawei HMS Agent (com.huawei.*, not served here). There is no HMS service on this
 * host: sign-in hands back the account it was given with setSignInAccount (none by default, which
 * reports a failure code), and pay always reports "not available" — never paid. Results are
 * delivered on the main thread, as the agent does.
 */
package com.huawei.android.hms.agent;

import android.os.Handler;
import android.os.Looper;

import com.huawei.android.hms.agent.hwid.handler.SignInHandler;
import com.huawei.android.hms.agent.pay.handler.PayHandler;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.hwid.SignInHuaweiId;
import com.huawei.hms.support.api.pay.PayResultInfo;

public final class HMSAgent {
    /** Result code for "HMS is not available here" (the agent's not-initialised code). */
    public static final int HMS_NOT_AVAILABLE = -1000;

    private HMSAgent() {
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static final class Hwid {
        private static volatile SignInHuaweiId sAccount;

        private Hwid() {
        }

        /** The account signIn hands back (null: no account, sign-in fails). */
        public static void setSignInAccount(SignInHuaweiId account) {
            sAccount = account;
        }

        public static void signIn(boolean forceLogin, final SignInHandler handler) {
            final SignInHuaweiId account = sAccount;
            post(new Runnable() {
                @Override
                public void run() {
                    if (account != null) {
                        handler.onResult(0, account);
                    } else {
                        handler.onResult(HMS_NOT_AVAILABLE, null);
                    }
                }
            });
        }
    }

    public static final class Pay {
        private Pay() {
        }

        /** Never pays: always answers HMS_NOT_AVAILABLE with that code in the result info. */
        public static void pay(PayReq request, final PayHandler handler) {
            post(new Runnable() {
                @Override
                public void run() {
                    PayResultInfo info = new PayResultInfo();
                    info.setReturnCode(HMS_NOT_AVAILABLE);
                    info.setErrMsg("HMS not available");
                    handler.onResult(HMS_NOT_AVAILABLE, info);
                }
            });
        }
    }
}
