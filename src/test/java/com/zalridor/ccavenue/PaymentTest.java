/*
 * Checks the payment path end to end. PaymentActivity shows the package from its extras and starts
 * WebViewActivity with an order, and WebViewActivity fetches the key from Backend and posts. A
 * WebView shadow records the post, so the test can split the body with Backend.params and decrypt
 * the encrypted field with the backend's private key.
 */
package com.zalridor.ccavenue;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalridor.AppTest;
import com.zalridor.ccavenue.Utility.AvenuesParams;
import com.zalridor.ccavenue.Utility.Constants;
import com.zalridor.ccavenue.testotpappnew.WebViewActivity;
import com.zalridor.ui.activity.PaymentActivity;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

import javax.crypto.Cipher;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import core.gnext.com.gnext.R;
import stubs.Backend;

/**
 * Applies the recording shadow to every WebView in this class's tests.
 */
@Config(shadows = PaymentTest.PostRecordingWebView.class)
public class PaymentTest extends AppTest {

    /** Records what a web view posts, which ShadowWebView does not. */
    @Implements(WebView.class)
    public static class PostRecordingWebView extends ShadowWebView {
        static volatile String postedUrl;
        static volatile byte[] postedData;

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            // postedData is written before postedUrl, and both are volatile. So once waitFor sees
            // the URL on the test thread, the data is already visible.
            postedData = postData;
            postedUrl = url;
        }
    }

    @Test
    public void paymentPostsTheOrderWithTheAmountEncryptedForTheBackendsKey() throws Exception {
        // The package, amount and time extras become the three labels checked below, with the
        // amount shown as Rs. 3000.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class)
                .putExtra("amount", "3000").putExtra("time", "1 week").putExtra("package", "SOP Review Counselling");
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
        assertEquals("SOP Review Counselling", ((TextView) payment.findViewById(R.id.package_label)).getText().toString());
        assertEquals("Rs. 3000", ((TextView) payment.findViewById(R.id.price_label)).getText().toString());
        assertEquals("1 week", ((TextView) payment.findViewById(R.id.time_label)).getText().toString());

        payment.findViewById(R.id.makePayment).performClick();
        // Under Robolectric the click only records the started intent, so the test builds
        // WebViewActivity from it by hand.
        Intent order = shadowOf(payment).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("3000", order.getStringExtra(AvenuesParams.AMOUNT));
        // The fields are static, so they are cleared first; otherwise they could still hold a post
        // from an earlier test.
        PostRecordingWebView.postedUrl = null;
        Robolectric.buildActivity(WebViewActivity.class, order).setup();
        // doInBackground runs off the main thread, so the test polls until the shadow has seen the
        // post.
        waitFor(() -> PostRecordingWebView.postedUrl != null);

        assertEquals(Constants.TRANS_URL, PostRecordingWebView.postedUrl);
        Map<String, String> posted = Backend.params(new String(PostRecordingWebView.postedData, StandardCharsets.UTF_8));
        assertEquals(order.getStringExtra(AvenuesParams.ORDER_ID), posted.get(AvenuesParams.ORDER_ID));
        assertEquals(order.getStringExtra(AvenuesParams.REDIRECT_URL), posted.get(AvenuesParams.REDIRECT_URL));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        // Decryption with this private key succeeds only if WebViewActivity used the public key
        // the backend served. INR comes from the order, not from this test's extras.
        cipher.init(Cipher.DECRYPT_MODE, backend.rsaKeys.getPrivate());
        assertEquals("amount=3000&currency=INR", new String(
                cipher.doFinal(Base64.getDecoder().decode(posted.get(AvenuesParams.ENC_VAL))), StandardCharsets.UTF_8));
    }

    @Test
    public void paymentWithoutItsPackageShowsTheErrorDialog() {
        // Built with no extras, so nothing names the package, and the activity must show the
        // payment error dialog instead.
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class).setup().get();

        assertEquals(payment.getString(R.string.some_error_payment_title),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }
}
