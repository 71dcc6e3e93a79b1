/*
 * Drives the medicine page, opened by its action intent, against a fresh test server after signing
 * in. setUp seeds one goods item with a stock of three. The test adds two through the count dialog
 * and checks both the server cart and the bottom badge. It then tries two more, expects the stock
 * refusal, and follows the cart button to the cart list. tearDown stops the server started for
 * that test.
 */
package me.garsavio.askdoc.DoctorService;

import static me.garsavio.testsupport.AppTestSupport.visibleTexts;
import static me.garsavio.testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import appserver.AppServer;
import me.garsavio.askdoc.DoctorService.CloudPharmacy.MedicineDetailActivity;
import me.garsavio.askdoc.DoctorService.CloudPharmacy.ShoppingCartActivity;
import me.garsavio.askdoc.R;
import me.garsavio.testsupport.AppTestSupport;

/**
 * The pharmacy: a medicine a doctor's drug card names (ACTION_MEDICINE_DETAIL), put in the cart
 * by count within the stock, and the cart it leads to.
 */
@RunWith(RobolectricTestRunner.class)
public class PharmacyTest {

    /**
     * Started anew for each test; its askdocRest part holds the goods and the cart that the
     * screens read and write.
     */
    private AppServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = AppTestSupport.startServer();
        Flow.signIn();
        // The last argument, 3, is the stock that the second add of two runs into, since 2 + 2 = 4
        // is more than 3.
        mServer.askdocRest.addGoods("G100", "布洛芬缓释胶囊", 25, 3);
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    /** Chooses the count in the medicine's count dialog (it starts at one) and submits it. */
    private static void addToCart(MedicineDetailActivity detail, int count) throws InterruptedException {
        detail.findViewById(R.id.selected_medicine).performClick();
        // The dialog fragment is added after the click, so the test waits up to 5000 ms for its
        // tag before reading the view.
        assertTrue(waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag("update_count") != null, 5000));
        View dialog = ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("update_count")).getView();
        ViewGroup counter = (ViewGroup) dialog.findViewById(R.id.count_layout_change_button);
        // The count starts at one, so the child at index 2 of the counter is clicked count - 1
        // times: once for count 2, not at all for count 1.
        for (int i = 1; i < count; i++) {
            counter.getChildAt(2).performClick();
        }
        dialog.findViewById(R.id.submit_button).performClick();
    }

    @Test
    public void medicinesGoToTheCartWithinTheStock() throws Exception {
        Intent intent = new Intent("me.garsavio.GarsavioIntent.ACTION_MEDICINE_DETAIL")
                .putExtra("goods_code", "G100").putExtra("problem_id", "p1").putExtra("source", "drug_card");
        MedicineDetailActivity detail = Flow.openAction(intent);
        assertTrue(waitFor(() -> visibleTexts(detail).contains("布洛芬缓释胶囊"), 15000));

        addToCart(detail, 2);
        assertTrue(waitFor(() -> "2".equals(((android.widget.TextView) detail.findViewById(R.id.medicine_detail_bottom_good_number)).getText().toString()), 15000));
        // The server's cart line carries p1, the problem_id extra from the opening intent.
        assertEquals(2, mServer.askdocRest.cart().get(0).count);
        assertEquals("p1", mServer.askdocRest.cart().get(0).problemId);

        // Two more would pass the stock of three: refused, the cart keeps two.
        addToCart(detail, 2);
        assertTrue(waitFor(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()), 15000));
        assertEquals(2, mServer.askdocRest.cart().get(0).count);

        detail.findViewById(R.id.medicine_detail_bottom_shopping_cart_layout).performClick();
        // The cart click starts the shopping cart action; that started intent is picked up and
        // opened as the cart screen.
        ShoppingCartActivity cart = Flow.openAction(Flow.nextAction("me.garsavio.GarsavioIntent.ACTION_SHOPPING_CART"));
        assertTrue(waitFor(() -> Flow.texts(cart.findViewById(R.id.shopping_cart_content_list), new ArrayList<String>())
                .contains("布洛芬缓释胶囊"), 15000));
        // The list shows the count 2, not 4, because the refused add left the cart unchanged.
        assertTrue(Flow.texts(cart.findViewById(R.id.shopping_cart_content_list), new ArrayList<String>()).contains("2"));
    }
}
