package me.garsavio.GarsavioDoctor.Modules;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;
import me.garsavio.GarsavioDoctor.Activities.Account.AccountFlow;
import me.garsavio.GarsavioDoctor.Modules.CoinModule.MyCoinActivity;
import me.garsavio.GarsavioDoctor.Modules.CoinModule.TaskListActivity;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.model.account.UserAccount;
import me.garsavio.testsupport.AppTestSupport;

/** Module screens as a logged-in user reaches them from the user center. */
@RunWith(RobolectricTestRunner.class)
public class ModuleScreensTest {

    private AppServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = AppTestSupport.startServer();
        Application app = RuntimeEnvironment.getApplication();
        UserAccount.getUser(app).logout();
        mServer.account.addUser("13800007777", "secret1");
        AccountFlow.logIn("13800007777", "secret1");
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void coinRowOpensMyCoinsWhichLeadsToTheTasks() throws Exception {
        AccountFlow.openUserCenter().findViewById(R.id.main_menu_coin_shop_rl).performClick();
        MyCoinActivity coins = AccountFlow.next(MyCoinActivity.class);
        // Opening the page clears the coin badge on the server.
        AppTestSupport.waitFor(() -> !mServer.receivedOn("/api/v8/user_center/clear_gold_coin_badge/").isEmpty(), 10000);
        assertFalse(mServer.receivedOn("/api/v8/user_center/clear_gold_coin_badge/").isEmpty());
        coins.findViewById(R.id.my_coin_check_task_tv).performClick();
        assertNotNull(AccountFlow.next(TaskListActivity.class));
    }
}
