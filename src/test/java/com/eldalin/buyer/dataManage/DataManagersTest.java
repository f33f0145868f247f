/*
 * Exercises UserDataDM and RentDm against the server StandIn runs. Each request is handed a Reply
 * callback, which records which of the three callbacks fired and the ResponseMod it carried. await
 * polls until one has fired; the tests then check the recorded end, the result code or data, and
 * the login state UserDataDM reads back through app.
 */
package com.eldalin.buyer.dataManage;

import static org.junit.Assert.*;

import com.eldalin.buyer.AppTestBase;
import com.eldalin.buyer.net.RequestCallback;
import com.eldalin.buyer.net.ResponseMod;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

import standin.StandIn;

/**
 * The data managers against the stand-in server: the login state UserDataDM keeps, and the
 * replies the other managers turn into data.
 */
public class DataManagersTest extends AppTestBase {

    /** Records the one reply a data manager hands back; "fail" and "net" name the other two ends. */
    static class Reply implements RequestCallback {
        /**
         * Written last in each callback; AtomicReference.set publishes the earlier write to mod,
         * so once await sees a non-null end, mod is readable from the test thread.
         */
        final AtomicReference<String> end = new AtomicReference<>();
        ResponseMod mod;

        public void onFail(ResponseMod r) {
            mod = r;
            end.set("fail");
        }

        public void onNetError(ResponseMod r) {
            mod = r;
            end.set("net");
        }

        public void onSuccess(ResponseMod r) {
            mod = r;
            end.set("ok");
        }

        /**
         * Returns this so a call can be chained, as in code.await().end.get().
         */
        Reply await() throws Exception {
            waitFor(() -> end.get() != null);
            return this;
        }
    }

    @Test
    public void loginKeepsTokenAndUserUntilLogout() throws Exception {
        logIn();
        // The stored token must equal the token of the first sessions row on the server.
        assertEquals(StandIn.rows("sessions").get(0).get("token").getAsString(), UserDataDM.getToken(app));
        assertEquals("1", UserDataDM.getUserId(app));
        assertEquals(StandIn.SEEDED_PHONE, UserDataDM.getUserPhone(app));

        // Logging out clears the token and phone to empty strings, not null.
        UserDataDM.loginOut(app);
        assertEquals("", UserDataDM.getToken(app));
        assertEquals("", UserDataDM.getUserPhone(app));
    }

    @Test
    public void wrongPasswordIsRefusedAndLeavesNoToken() throws Exception {
        Reply reply = new Reply();
        new UserDataDM(app).login(reply, StandIn.SEEDED_PHONE, "not-the-password");
        reply.await();
        assertEquals("fail", reply.end.get());
        // A wrong password reaches onFail, not onNetError, and carries result code 10002.
        assertEquals(10002, reply.mod.getResultCode());
        assertEquals("", UserDataDM.getToken(app));
    }

    @Test
    public void registeredUserCanLogIn() throws Exception {
        String phone = "13712345678";
        Reply code = new Reply();
        new UserDataDM(app).sendCode(code, phone);
        assertEquals("ok", code.await().end.get());

        Reply reg = new Reply();
        // StandIn.captcha(phone) reads the code the server issued for sendCode, so registration
        // must follow that request.
        new UserDataDM(app).reg(reg, phone, "pass99", StandIn.captcha(phone));
        assertEquals("ok", reg.await().end.get());

        Reply login = new Reply();
        new UserDataDM(app).login(login, phone, "pass99");
        assertEquals("ok", login.await().end.get());
        assertEquals(StandIn.user(phone).get("id").getAsString(), UserDataDM.getUserId(app));
    }

    @Test
    public void rentTotalIsTheBalanceInMoneyForm() throws Exception {
        logIn();
        Reply reply = new Reply();
        new RentDm(app).refreshRentInOutCount(reply);
        reply.await();
        // The balance comes back in money form with a thousands separator, 7400 becoming "7,400".
        assertEquals("7,400", reply.mod.getDataMod());
    }
}
